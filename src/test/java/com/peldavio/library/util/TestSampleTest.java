/*
 * Runs TestSample.main with System.out captured. It compares the four printed lines with values
 * recomputed here: the sample's byte length, the length of its level-3 compressed form, that form
 * as a string, and that string's byte length. It then inflates the compressed bytes to check that
 * they restore the sample.
 */
package com.peldavio.library.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.zip.Inflater;

import org.junit.Test;

public class TestSampleTest {

	@Test
	public void mainPrintsLengthsOfSampleAndItsDeflatedBytes() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The output is swapped back in the finally block, so later tests print normally even if
		// main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			TestSample.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		byte[] sample = "\ub09c \u3141\u3147\ub9ac\uba38\u3163\ub7ec\ubbf8\ub0ad\ub7ec\u3163\u314f\u3141\ub108\uc774\ub77c\u3163".getBytes();
		byte[] compressed = Compression.compress(sample, 3);
		String shown = new String(compressed);
		assertEquals(sample.length + "\n" + compressed.length + "\n" + shown + "\n" + shown.getBytes().length + "\n",
				printed.toString());

		// A plain Inflater must restore the sample exactly and report that it finished, so
		// Compression.compress has to produce standard zlib data.
		Inflater inflater = new Inflater();
		inflater.setInput(compressed);
		byte[] inflated = new byte[sample.length];
		assertEquals(sample.length, inflater.inflate(inflated));
		assertTrue(inflater.finished());
		assertArrayEquals(sample, inflated);
	}
}
