/*
 * Binds the stream base class to a connected TCP socket, taking the socket's streams and peer
 * address and closing the socket along with them.
 */
package com.peldavio.adver;

import java.io.IOException;
import java.net.Socket;

public class OnTCPSocket extends OnBaseSocket {
	private Socket sock = null;
	
	public OnTCPSocket(Socket s) throws IOException	{
		//Connected session...
		super(s.getInputStream(), s.getOutputStream(), s.getInetAddress().getHostAddress());
		
		this.sock = s;
	}
	
	@Override
	public void close() {
		super.close();
		
		try { if (null != sock) sock.close(); } catch (Exception e) {}
		sock = null;
	}
	
	@Override
	public boolean isConnected() {
		// Reports true until close clears the socket; it does not probe the connection.
		return (null != sock);
	}
	
	@Override
	public String toString() {
		return (null == sock) ? null : sock.toString();
	}
	
	public void setSoTimeout(int timeout) throws IOException {
		sock.setSoTimeout(timeout);
	}
}
