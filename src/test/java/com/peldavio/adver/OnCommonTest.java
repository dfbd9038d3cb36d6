/*
 * Exercises OnCommon's file helpers, its re-decoding of text and its two web fetches. The fetch
 * test runs a small HTTP/1.0 server on a free port. For each request line, the first reply stops
 * after "abc" and holds the connection open, and later replies send "abcdef". The test expects
 * each fetch to keep only the three bytes it received.
 */
package com.peldavio.adver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class OnCommonTest {
	/** Under target/ and named from there, so its paths are relative to the working directory. */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder(new File("target"));

	@Test
	public void fileHelpersKeepTheDataAndTellFailure() throws Exception {
		File file = temp.newFile("a.txt");
		Files.write(file.toPath(), "abc".getBytes());

		// Copying onto the path of an existing directory is expected to return false and leave the
		// source file unchanged.
		assertFalse(OnCommon.copyFile(file.getPath(), temp.getRoot().getPath()));
		assertArrayEquals("abc".getBytes(), Files.readAllBytes(file.toPath()));
		// Moving into a folder that does not exist is expected to return false.
		assertFalse(OnCommon.moveFile(file.getPath(), temp.getRoot().getPath() + "/missing/a.txt"));

		// saveFileWithChmod is expected to create the missing folder "new" and write the bytes
		// with mode 700.
		String relative = temp.getRoot().getPath() + "/new/b.txt";
		assertTrue(OnCommon.saveFileWithChmod(relative, "abc".getBytes(), "700"));
		assertArrayEquals("abc".getBytes(), Files.readAllBytes(new File(relative).toPath()));
	}

	@Test
	public void toUtf8ReadsLatin1CarriedBytesAsUtf8() {
		String text = "\ud55c\uae00 caf\u00e9";

		// The UTF-8 bytes are read back as ISO-8859-1, one char per byte. ToUTF_8 must turn that
		// string back into the original text.
		assertEquals(text, OnCommon.ToUTF_8(new String(text.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1)));
	}

	@Test
	public void timeoutAfterBodyBytesDoesNotSendTheBodyAgain() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		try (ServerSocket server = new ServerSocket(0)) {
			// The first answer for a path stops after "abc" and holds the connection; later ones
			// give the whole body.
			Set<String> asked = ConcurrentHashMap.newKeySet();
			Thread web = new Thread(() -> {
				try {
					while (true) {
						Socket client = server.accept();
						new Thread(() -> {
							try (Socket c = client) {
								// The first line of the request decides which answer is sent: the
								// set's add returns true only the first time a given line arrives.
								boolean first = asked.add(new BufferedReader(new InputStreamReader(c.getInputStream())).readLine());
								c.getOutputStream().write(("HTTP/1.0 200 OK\r\n\r\n" + (first ? "abc" : "abcdef")).getBytes());
								// For the first answer, the server keeps reading until the client
								// closes. The client therefore sees a stalled body rather than the
								// end of the stream.
								while (first && c.getInputStream().read() != -1) {
								}
							} catch (Exception e) {
							}
						}).start();
					}
				} catch (Exception closed) {
				}
			});
			web.start();
			String url = "http://127.0.0.1:" + server.getLocalPort();

			ByteArrayOutputStream file = new ByteArrayOutputStream();
			// getWebFile runs on its own thread, so getWebFileAndSize can fetch the other path at
			// the same time.
			FutureTask<Boolean> got = new FutureTask<Boolean>(() -> OnCommon.getWebFile(url + "/file", null, file));
			new Thread(got).start();
			ByteArrayOutputStream sized = new ByteArrayOutputStream();
			// The size call is expected to return 3, the count of bytes it got before the stall.
			assertEquals(3, OnCommon.getWebFileAndSize(url + "/sized", null, sized));
			// getWebFile is expected to report failure while its output holds only "abc", with no
			// second copy of the body.
			assertFalse(got.get());

			assertEquals("abc", file.toString());
			assertEquals("abc", sized.toString());
		}
	}
}
