/*
 * Static helpers for the socket protocol. Ints travel as four big-endian bytes, and reads loop
 * until the requested byte count arrives. Sockets get one timeout for connecting and reading, and
 * log prints timestamped lines to standard output. The static stopped flag is shared by every
 * reader and makes readFully return early once set.
 */
package com.peldavio.adver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class NetUtils {

    public static boolean stopped = false;

    public static Random random = null;

    public static SimpleDateFormat logFormat = null;

    public static SimpleDateFormat dateFormat = null;

    private static SimpleDateFormat altFormat = null;

    private static String cachedText = null;

    public static int readInt(InputStream sin) throws IOException {
        // Reads exactly four bytes and decodes them; for example, 00 00 0B B9 gives 3001.
        return bytesToInt(readBytes(sin, 4));
    }

    // Big-endian 4-byte decode
    public static int bytesToInt(byte[] buffer) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            int shift = (4 - 1 - i) * 8;
            // unsignedByte returns a long, and += narrows each sum back to int. A high first byte
            // therefore yields a negative result, so FF FF FF FF decodes to -1.
            value += (unsignedByte(buffer[i]) << shift);
        }
        return value;
    }

    public static long unsignedByte(byte b) {
        long v = b;
        // Maps -128..-1 to 128..255; for example, (byte) 0xC7, which is -57, becomes 199.
        if (v < 0) {
            v += 256;
        }
        return v;
    }

    public static String formatNow(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static Socket connectSocket(String host, int port, int timeout) throws IOException {
        InetSocketAddress sockaddr = new InetSocketAddress(host, port);
        Socket socket = new Socket();
        socket.connect(sockaddr, timeout);
        // The same millisecond value also bounds each later read, which then throws
        // SocketTimeoutException.
        socket.setSoTimeout(timeout);
        return socket;
    }

    public static void writeInt(OutputStream sout, int value) throws IOException {
        sout.write(intToBytes(value));
    }

    public static void log(String message) {

        // The format is created on first use and reused for every later line.
        if (logFormat == null) {
            logFormat = new SimpleDateFormat("[yyyy/MM/dd HH:mm:ss] ");
        }

        System.out.println(NetUtils.formatNow(logFormat) + message);
    }

    // Big-endian 4-byte encode
    public static byte[] intToBytes(int value) {
        byte[] buffer = new byte[4];

        for (int i = 0; i < 4; i++) {
            int offset = (buffer.length - 1 - i) * 8;
            buffer[i] = (byte) ((value >>> offset) & 0xFF);
        }
        return buffer;
    }

    public static byte[] readBytes(InputStream sin, int length) throws IOException {
        byte[] buffer = null;
        // The chunk buffer is capped at 2048 bytes while the result is always the full length. A
        // length of 5000 takes at least three reads: 2048, 2048 and 904 bytes.
        if (length <= 2048) {
            buffer = new byte[length];
        } else {
            buffer = new byte[2048];
        }

        return readFully(sin, length, buffer);
    }

    // Reads totalLen bytes in chunks of buff's size; returns early once stopped is set
    public static byte[] readFully(InputStream sin, int totalLen, byte[] buff) throws IOException {
        byte[] ret = new byte[totalLen];
        int len = 0;
        int readSum = 0;
        int rsize = 0;
        while (!stopped) {
            rsize = totalLen - readSum;
            if (rsize > buff.length) {
                rsize = buff.length;
            }
            len = sin.read(buff, 0, rsize);
            // End of stream before the full count throws, while a zero-byte read just loops. If
            // stopped is set, the array is returned with its unread tail left as zeros.
            if (len < 0) {
                throw new IOException("Read Zero!!!");
            }
            System.arraycopy(buff, 0, ret, readSum, len);
            readSum += len;
            if (readSum >= totalLen) {
                break;
            }
        }
        return ret;
    }
}
