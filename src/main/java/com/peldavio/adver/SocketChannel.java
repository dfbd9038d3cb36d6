/*
 * Binds ProtocolChannel to a connected socket. close() shuts the streams through super and then
 * the socket, and toString() returns null afterwards.
 */
package com.peldavio.adver;

import java.io.IOException;
import java.net.Socket;

public class SocketChannel extends ProtocolChannel {
    private Socket socket = null;

    public SocketChannel(Socket socket) throws IOException {
        // The stream getters throw IOException if the socket is closed or not connected.
        super(socket.getInputStream(), socket.getOutputStream(), socket.getInetAddress().getHostAddress());
        this.socket = socket;
    }

    @Override
    public void close() {
        super.close();
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (Exception e) {
        }
        socket = null;
    }

    @Override
    public String toString() {
        return socket == null ? null : socket.toString();
    }

}
