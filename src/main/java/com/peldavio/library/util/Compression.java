/*
 * Deflates a whole byte array in one call at the given level and returns the compressed bytes.
 */
package com.peldavio.library.util;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public class Compression
{
    /** compress : deflates data at the given level (0-9) */
    public static byte[] compress(byte[] data, int level)
    {
        Deflater deflater = new Deflater(level);
        deflater.setInput(data);
        deflater.finish();
        // The buffer starts at the input's length and grows if the output turns out larger.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        byte[] buf = new byte[1024];
        while(!deflater.finished())
        {
            // deflate returns how many bytes it put in buf, so each pass copies only that many
            // until finish's input is flushed.
            bos.write(buf, 0, deflater.deflate(buf));
        }
        // Frees the deflater's native memory before returning.
        deflater.end();
        return bos.toByteArray();
    }
}
