/*
 * Prints the byte length of a fixed text under the platform's default charset. It then prints the
 * length of the text's compressed form, and the byte length of that output after a round trip
 * through a String.
 */
package com.peldavio.library.util;

public class TestSample
{
    /** main */
    public static void main(String[] args) throws Exception
    {
        String cont = "\ub09c \u3141\u3147\ub9ac\uba38\u3163\ub7ec\ubbf8\ub0ad\ub7ec\u3163\u314f\u3141\ub108\uc774\ub77c\u3163";
        System.out.println(cont.getBytes().length);
        
        
        byte[] compressed = Compression.compress(cont.getBytes(), 3);
        System.out.println(compressed.length);
        
        // Decoding arbitrary compressed bytes as text can replace invalid sequences, so the length
        // printed next may differ from the compressed length above.
        String compressedText = new String(compressed);
        System.out.println(compressedText);
        System.out.println(compressedText.getBytes().length);
    }
}
