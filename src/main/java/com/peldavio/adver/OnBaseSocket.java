/*
 * Wraps a pair of byte streams in a length-prefixed wire format: ints, longs, MS949 strings and
 * byte blocks go out as a size header followed by the body, and files are streamed in 10 KB
 * chunks. Subclasses supply the connection check and the streams. Both peers must call matching
 * Read and Write methods in the same order, since only these headers mark where one value ends.
 * The Step and SkipStep pairs add a one-int reply from the receiver, so a file can be skipped when
 * sizes match or resumed from the receiver's current length.
 */
package com.peldavio.adver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/*
 * 모든 Type에 대한 InputStream, OutputStream Utility Class 입니다. 업무에 맞게 확장하세요!!!
 */
public abstract class OnBaseSocket {
	private byte[] buf = null;
	private OutputStream os = null;
	private InputStream is = null;
	private String ip = null;
	/**
	 * Flag that is only stored and returned through isOtherSessionSave and setOtherSessionSave;
	 * nothing here reads it.
	 */
	private boolean other_session_save = false;
	
	public OnBaseSocket(InputStream is, OutputStream os, String ip) {
		this.os = os;
		this.is = is;
		this.ip = ip;
		
		this.other_session_save = false;
	}
	
	/**
	 * InputStream, OutputStream 종료!!
	 */
	public void close() {
		// Each close is wrapped separately so a failure on the input side still lets the output
		// stream close, and nulling both fields afterwards makes a repeated close do nothing.
		try { if (null != is) is.close(); } catch (Exception e) {}
		try { if (null != os) os.close(); } catch (Exception e) {}
		
		os = null; is = null;
	}
	
	/*
	 * isConnected Socket이 연결된 상태 확인..
	 */
	public abstract boolean isConnected();
	
	/*
	 * getHost IP Address...
	 */
	public void setIP(String ip) {
		this.ip = ip;
	}
	
	public String getIP() {
		return ip;
	}
	
	/*
	 * InputStream, byte[] read, readData for binary, readString Utils
	 */
	public long Skip(long n) throws IOException {
		return is.skip(n);
	}
	
	public void Flush() throws IOException {
		os.flush();
	}
	
	public byte[] Read(int size) throws IOException {
		// The 2 KB buffer is allocated on the first call and handed to OnCommon.getNetworkData on
		// every later call, so it belongs to this instance.
		if (buf == null)
			buf = new byte[2 * 1024]; //2K Bytes
		return OnCommon.getNetworkData(is, size, buf);
	}
	
	public int Read(byte[] b, int off, int len) throws IOException {
		return is.read(b, off, len);
	}
	
	//Integer Long String ...
	public int ReadInt() throws IOException {
		return OnCommon.ReadInt(is);
	}
	
	public long ReadLong() throws IOException {
		return OnCommon.ReadLong(is);
	}
	
	public String ReadString() throws IOException {
		// The header is read first as OnCommon.INT_SIZE bytes and decoded with MemToInt; it gives
		// the number of MS949 bytes that follow, not the number of characters.
		byte[] buf = OnCommon.getNetworkData(is, OnCommon.INT_SIZE);
		int size = OnCommon.MemToInt(buf);
		
		if (size == 0)
			return "";
			
		// Anything above 102400 bytes is refused before the body is read, so a corrupt header
		// cannot request a huge buffer.
		if (size > 100 * 1024) //100Kbyte 까지만...
			throw new IOException("ReadString over Size");
			
		buf = OnCommon.getNetworkData(is, size);
		
		return new String(buf, 0, size, "MS949");
	}
	
	public byte[] ReadBytes() throws IOException {
		int size = ReadInt();
		if (size < 0)
			throw new IOException("ReadBytes invalid Size");
		
		byte fb[] = new byte[10 * 1024]; //10K Bytes
		// The initial capacity is capped at one chunk, so a large announced size does not reserve
		// memory before the data arrives.
		ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.min(size, fb.length));
		int total_size = 0;
		
		while (total_size < size) {
			// Each read asks for at most the 10240-byte chunk or what remains; for size 25000,
			// full reads would be 10240, 10240 and 4520 bytes. A read may return less, and the
			// loop simply repeats until the total is reached.
			int len = is.read(fb, 0, Math.min(fb.length, size - total_size));
			if (len < 0)
				throw new IOException("Read Zero!!!");
			
			bos.write(fb, 0, len);
			total_size += len;
		}
		
		return bos.toByteArray();
	}
	
	public void ReadBytes4File(String filename) throws IOException {
		ReadBytes4FileWithChmod(filename, null);
	}
	
	public void ReadBytes4FileWithChmod(String filename, String mode) throws IOException {
		//파일생성이 먼저... 
		File file = new File(filename);
		
		try {
			if (mode == null) {
				// Failures while creating the folder are swallowed here; if the folder is really
				// missing, opening the FileOutputStream below throws instead.
				file.getParentFile().mkdirs();
			} else {
				OnCommon.mkdirsWithChmod(file.getParent(), mode);
			}
		} catch (Exception e) {}
		
		int size = ReadInt();
		FileOutputStream fos = null;
		int read_size = 0;
		int total_size = 0;
		byte fb[] = new byte[10 * 1024]; //10K Bytes
		
		try {
			try {
				fos = new FileOutputStream(file);
			} catch (IOException e) {
				throw e;
			}
			
			// The global OnCommon.STOP_REQUEST flag is checked before each chunk; once it is set,
			// the loop ends and the method returns normally with only the bytes written so far.
			while (!OnCommon.STOP_REQUEST) {
				read_size = size - total_size;
				if (read_size > fb.length) read_size = fb.length;
				
				int len = is.read(fb, 0, read_size);
				if (len < 0)
					throw new IOException("Read Zero!!!");
					
				fos.write(fb, 0, len);
				
				total_size += len;
				
				if (total_size >= size)
					break;
			}
		} catch (IOException e) {
			// Deleting on any read or write error removes the partially written file before the
			// exception is passed on.
			try { file.delete(); } catch (Exception ee) {} //파일생성이 실패하면 Throw되므로... 파일이 있을수잇다.
			throw e;
		} finally {
			try { fos.flush(); } catch (Exception e) {}
			try { fos.close(); } catch (Exception e) {}
		}
		
		//Local mode...
		if (mode != null) {
			// The mode is applied only after the file is fully written and closed.
			OnCommon.chmod(file, mode);
		}
	}
	
	/**
	 * Performs the same transfer as ReadBytes4FileWithChmod, but returns the size header read from
	 * the stream.
	 */
	public int ReadBytes4FileForSize(String filename, String mode) throws IOException {
		//파일생성이 먼저... 
		File file = new File(filename);
		
		try {
			if (mode == null) {
				file.getParentFile().mkdirs();
			} else {
				OnCommon.mkdirsWithChmod(file.getParent(), mode);
			}
		} catch (Exception e) {}
		
		int size = ReadInt();
		FileOutputStream fos = null;
		int read_size = 0;
		int total_size = 0;
		byte fb[] = new byte[10 * 1024]; //10K Bytes
		
		try {
			try {
				fos = new FileOutputStream(file);
			} catch (IOException e) {
				throw e;
			}
			
			while (!OnCommon.STOP_REQUEST) {
				read_size = size - total_size;
				if (read_size > fb.length) read_size = fb.length;
				
				int len = is.read(fb, 0, read_size);
				if (len < 0)
					throw new IOException("Read Zero!!!");
					
				fos.write(fb, 0, len);
				
				total_size += len;
				
				if (total_size >= size)
					break;
			}
		} catch (IOException e) {
			try { file.delete(); } catch (Exception ee) {} //파일생성이 실패하면 Throw되므로... 파일이 있을수잇다.
			throw e;
		} finally {
			try { fos.flush(); } catch (Exception e) {}
			try { fos.close(); } catch (Exception e) {}
		}
		
		//Local mode...
		if (mode != null) {
			OnCommon.chmod(file, mode);
		}
		
		return size;
	}
	
	/*
	 * 로컬 파일 크기가 다르면 1을 보내고 파일을 받고, 같으면 0을 보낸다.
	 */
	public int ReadBytes4FileForStep(String filename) throws IOException {
		//파일생성이 먼저... 
		File file = new File(filename);
		int size = ReadInt();
		FileOutputStream fos = null;
		int read_size = 0;
		int total_size = 0;
		byte fb[] = new byte[10 * 1024]; //10K Bytes
		
		//같은버전(크기비교)는 받을수 없다.
		if (file == null || file.length() != size) {
			// The reply must go out before any content is read, because the peer sends the body
			// only after receiving this 1.
			WriteInt(1);
			
			//파일생성이 실패하면 Throw되므로... 파일이 있을수있다.
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (Exception e) {}
			
			try {
				try {
					fos = new FileOutputStream(file);
				} catch (IOException e) {
					throw e;
				}
				
				while (!OnCommon.STOP_REQUEST) {
					read_size = size - total_size;
					if (read_size > fb.length) read_size = fb.length;
					
					int len = is.read(fb, 0, read_size);
					if (len < 0)
						throw new IOException("Read Zero!!!");
						
					fos.write(fb, 0, len);
					
					total_size += len;
					
					if (total_size >= size)
						break;
				}
			} catch (IOException e) {
				try { file.delete(); } catch (Exception ee) {}
				throw e;
			} finally {
				try { fos.flush(); } catch (Exception e) {}
				try { fos.close(); } catch (Exception e) {}
			}
		} else {
			WriteInt(0);
			size = 0; //같아서 다운로드받을 필요없음.
		}
		
		return size;
	}
	
	/*
	 * Write Functions
	 */
	public void Write(byte[] b) throws IOException {
		os.write(b);
	}
	
	public void Write(byte[] b, int off, int len) throws IOException {
		os.write(b, off, len);
	}
	
	public void WriteProtocol(int d) throws IOException {
		WriteInt(d);
	}
	
	// Writes an int to the socket connection.
	public void WriteInt(int d) throws IOException {
		OnCommon.WriteInt(os, d);
	}
	
	// Writes a long to the socket connection.
	public void WriteLong(long d) throws IOException {
		OnCommon.WriteLong(os, d);
	}
	
	// Writes a String to the socket connection.
	public void WriteString(String d) throws IOException {
		// A null string is sent as a zero length, which ReadString turns into an empty string, so
		// null and "" arrive alike.
		if (d == null) {
			os.write(OnCommon.IntToMem(0));
			return;
		}
		
		byte[] buf = d.getBytes("MS949");
		
		os.write(OnCommon.IntToMem(buf.length));
		os.write(buf);
	}
	
	// Writes a byte array to the socket connection.
	public void WriteBytes(byte[] buf) throws IOException {
		if (buf == null) {
			os.write(OnCommon.IntToMem(0));
			return;
		}
		
		os.write(OnCommon.IntToMem(buf.length));
		os.write(buf);
	}
	
	//Stream 으로...
	public void WriteBytes4File(String filename) throws IOException {
		File file = new File(filename);
		
		if (!file.exists()) {
			// A missing file is sent as length 0, which the receiving methods handle like an empty
			// file.
			os.write(OnCommon.IntToMem(0));
			return;
		}
		
		// The length is cast to int, so this header assumes the file size fits in an int.
		os.write(OnCommon.IntToMem((int) file.length()));
		
		FileInputStream fis = null;
		byte fb[] = new byte[10 * 1024];
		
		try {
			fis = new FileInputStream(file);
			
			while (true) {
				int len = fis.read(fb, 0, fb.length);
				if (len == -1) break;
				os.write(fb, 0, len);
			}
		} finally {
			try { os.flush(); } catch (Exception e) {}
			try { fis.close(); } catch (Exception e) {}
		}
	}
	
	public void WriteBytes4FileSkipStep(String filename) throws IOException {
		File file = new File(filename);
		
		if (!file.exists()) {
			os.write(OnCommon.IntToMem(0));
			return;
		}
		
		int filelength = (int)file.length();
		os.write(OnCommon.IntToMem(filelength));
		
		// The peer answers with the length it already holds, as ReadBytes4FileSkipStep does. For a
		// 30000-byte file and a reply of 12000, the first 12000 bytes are skipped and 18000 are
		// sent.
		int skip = ReadInt();
		// A negative reply, or one equal to the full length, means nothing is sent after the
		// header.
		if (skip < 0 || skip == filelength)
			return;
			
		FileInputStream fis = null;
		byte fb[] = new byte[10 * 1024];
		
		try {
			fis = new FileInputStream(file);
			
			if (skip > 0)
				fis.skip(skip);
				
			while (true) {
				int len = fis.read(fb, 0, fb.length);
				if (len == -1) break;
				os.write(fb, 0, len);
			}
		} finally {
			try { os.flush(); } catch (Exception e) {}
			try { fis.close(); } catch (Exception e) {}
		}
	}
	
	public int ReadBytes4FileSkipStep(String filename) throws IOException {
		File file = new File(filename);
		
		int size = ReadInt();
		int seek = 0;
		
		// An existing file resumes after its length; a missing one starts from 0 with its folder
		// and an empty file created first.
		if (file != null && file.exists()) {
			seek = (int)file.length();
		} else {
			//파일생성이 실패하면 Throw되므로... 파일이 있을수있다.
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (Exception e) {}
		}
		
		WriteInt(seek);
		
		// When the local copy is already at least as long as the announced size, no content is
		// expected and 0 is returned.
		if (seek < 0 || seek >= size)
			return 0;
			
		FileOutputStream fos = null;
		int read_size = 0;
		int total_size = 0;
		byte fb[] = new byte[10 * 1024]; //10K Bytes
		
		try {
			try {
				total_size = 0;
				// From here on, size holds only the remaining byte count, which is what the method
				// returns; with 30000 announced and 12000 on disk, it becomes 18000.
				size -= seek;
				
				// The file is opened in append mode so the new bytes land after the part kept from
				// an earlier attempt.
				fos = new FileOutputStream(file, true);
			} catch (IOException e) {
				throw e;
			}
			
			while (!OnCommon.STOP_REQUEST) {
				read_size = size - total_size;
				if (read_size > fb.length) read_size = fb.length;
				
				int len = is.read(fb, 0, read_size);
				if (len < 0)
					throw new IOException("Read Zero!!!");
					
				fos.write(fb, 0, len);
				
				total_size += len;
				
				if (total_size >= size)
					break;
			}
		} catch (IOException e) {
			// A failed transfer keeps the part already received, so the next call resumes after it.
			throw e;
		} finally {
			try { fos.flush(); } catch (Exception e) {}
			try { fos.close(); } catch (Exception e) {}
		}
		
		return size;
	}
	
	/*
	 * 파일 크기를 보내고, 상대가 1을 보내면 파일 내용을 보낸다.
	 */
	public void WriteBytes4FileStep(String filename) throws IOException {
		File file = new File(filename);
		
		if (!file.exists()) {
			os.write(OnCommon.IntToMem(0));
			return;
		}
		
		os.write(OnCommon.IntToMem((int) file.length()));
		
		int step = ReadInt();
		// Any reply other than 1, including the 0 from a receiver whose file has the same length,
		// ends the exchange after the size header.
		if (step != 1)
			return;
			
		FileInputStream fis = null;
		byte fb[] = new byte[10 * 1024];
		
		try {
			fis = new FileInputStream(file);
			
			while (true) {
				int len = fis.read(fb, 0, fb.length);
				if (len == -1) break;
				os.write(fb, 0, len);
			}
		} finally {
			try { os.flush(); } catch (Exception e) {}
			try { fis.close(); } catch (Exception e) {}
		}
	}
	
	public InputStream getInputStream() {
		return is;
	}
	
	public OutputStream getOutputStream() {
		return os;
	}
	
	public boolean isOtherSessionSave() {
		return other_session_save;
	}
	
	public void setOtherSessionSave(boolean session_save) {
		this.other_session_save = session_save;
	}
}
