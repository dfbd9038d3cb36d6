/*
 * Wraps a pair of streams, writing ints and length-prefixed strings and reading ints through
 * NetUtils. After close() both streams are null, so the channel cannot be used again.
 */
package com.peldavio.adver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class ProtocolChannel {
    private byte[] buffer = null;

    private OutputStream outputStream = null;

    private InputStream inputStream = null;

    private String remoteHost = null;

    private boolean closed = false;

    public ProtocolChannel(InputStream sin, OutputStream sout, String remoteHost) {
        this.outputStream = sout;
        this.inputStream = sin;
        this.remoteHost = remoteHost;
        this.closed = false;
    }

    public void close() {
        // Each stream is closed in its own try, so a failure on the input still lets the output
        // close.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (Exception e) {
        }
        try {
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (Exception e) {
        }

        outputStream = null;
        inputStream = null;
    }

    public void writeInt(int value) throws IOException {
        NetUtils.writeInt(outputStream, value);
    }

    // Length-prefixed string in MS949 encoding
    public void writeString(String value) throws IOException {

        if (value == null) {
            // Null is sent as a zero length with no bytes, the same as an empty string, so the
            // reader cannot tell them apart. The length counts MS949 bytes, not characters: "ver"
            // goes out as 00 00 00 03 followed by its three bytes.
            outputStream.write(NetUtils.intToBytes(0));
        } else {
            byte[] strBytes = value.getBytes("MS949");
            outputStream.write(NetUtils.intToBytes(strBytes.length));
            outputStream.write(strBytes);
        }
    }

    public int readInt() throws IOException {
        return NetUtils.readInt(inputStream);
    }

}
