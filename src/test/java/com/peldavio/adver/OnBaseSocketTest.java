/*
 * Checks the resumable file download of OnBaseSocket against an in-memory stream: a size encoded
 * by OnCommon.IntToMem, then the content bytes, which may be fewer than the size. Each test builds
 * a socket through the helper, calls ReadBytes4FileSkipStep with a file path, and reads the file
 * back to compare.
 */
package com.peldavio.adver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The resumable download, fed from a byte stream: the announced size, then the bytes.
 */
public class OnBaseSocketTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Writes the encoded size first and the raw bytes after it. Because the two are set apart, a
	 * stream that ends short of its announced size can be built.
	 */
	private static OnBaseSocket socket(int size, String bytes) throws IOException {
		ByteArrayOutputStream in = new ByteArrayOutputStream();
		in.write(OnCommon.IntToMem(size));
		in.write(bytes.getBytes());
		// isConnected is forced to true because both streams are in memory, and the output stream
		// is simply discarded.
		return new OnBaseSocket(new ByteArrayInputStream(in.toByteArray()), new ByteArrayOutputStream(), "peer") {
			@Override
			public boolean isConnected() {
				return true;
			}
		};
	}

	@Test
	public void downloadIntoANewFolderCreatesIt() throws Exception {
		File file = new File(temp.getRoot(), "new/icon.png");

		// The parent folder "new" does not exist yet, so the call must create it and return the 3
		// bytes it wrote.
		assertEquals(3, socket(3, "abc").ReadBytes4FileSkipStep(file.getPath()));
		assertArrayEquals("abc".getBytes(), Files.readAllBytes(file.toPath()));
	}

	@Test
	public void droppedResumeKeepsTheBytesReceived() throws Exception {
		File file = temp.newFile("icon.png");
		// The file already holds "ab" and the size is 5, so only the byte "c" arrives before the
		// stream ends.
		Files.write(file.toPath(), "ab".getBytes());

		try {
			socket(5, "c").ReadBytes4FileSkipStep(file.getPath());
			fail("the stream ended before the 5 bytes");
		} catch (IOException dropped) {
		}
		// After the failure, the file must keep "ab" plus the "c" that was received.
		assertArrayEquals("abc".getBytes(), Files.readAllBytes(file.toPath()));
	}
}
