/*
 * Client for an advertising server in which every public call opens a fresh TCP connection through
 * getSocket2, writes a protocol code followed by its fields, reads the reply and closes the socket
 * in a finally block via disconnect. The work runs inside an AsyncTask so the caller's thread
 * never blocks on the network. Calls that return data post a Message to the caller's Handler. Its
 * what is the packet type echoed by the server, or the request's own IProtocol constant when an
 * exception occurs. Its obj holds the parsed bean, array or list, or null. Report calls only wait
 * for a one-int acknowledgement and log any failure.
 */
package com.peldavio.adver;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.peldavio.adver.bean.AdverBean;
import com.peldavio.adver.bean.CollectionBean;
import com.peldavio.adver.bean.NoticeBean;
import com.peldavio.library.system.Common;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

public class Network {

	/**
	 * Both values are read once, when the class is initialised, so setting adver.host or
	 * adver.port afterwards has no effect. Integer.getInteger falls back to the default when the
	 * property is missing or not a valid int.
	 */
	public static final String HOST2 = System.getProperty("adver.host", "203.0.113.78");
	public static final int PORT2 = Integer.getInteger("adver.port", 52050);

	/**
	 * Reports an appearance event: writes the app id, the region, the literal string "ver" and the
	 * int when, then relays the server's result code. The handler must not be null, because it is
	 * used both on success and in the catch block.
	 */
	public static void COLLECTION_APPEAR(final Handler handler, final String appid, final String region, final int when) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				int result;
				try {
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_COLLECTION_APPEAR);
					sock.WriteString(appid);
					sock.WriteString(region);
					sock.WriteString("ver");
					sock.WriteInt(when);

					int pt = sock.ReadInt();
					result = sock.ReadInt();
					Common.Debug("open : " + result);
					// Here arg1 carries the server's result code as is, and obj holds the same
					// value boxed as an Integer. This differs from the ad and collection calls,
					// where arg1 only signals that the exchange finished.
					Message obj = handler.obtainMessage(pt, result, 0, result);
					handler.sendMessage(obj);

				} catch (Exception e) {
					Common.Debug("exception"+e);
					// A connection or read failure is reported as result 1 under the request's own
					// code, because no packet type was received from the server.
					Message obj = handler.obtainMessage(IProtocol.PT_COLLECTION_APPEAR, 1, 0);
					handler.sendMessage(obj);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}

	/**
	 * Fire-and-forget report of a failed ad, identified by the bean's seq and ad type; the outcome
	 * never reaches the caller.
	 */
	public static void ADVER_ERROR(final AdverBean bean, final String errorMsg) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				try {
					Common.Debug("adver : "+bean.toString());
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_ADVER_ERROR);
					sock.WriteInt(bean.getSeq());
					sock.WriteInt(bean.getAdverType());
					sock.WriteString(errorMsg);

					// The single reply int is discarded. Reading it keeps the connection open
					// until the server has answered, so the report is not cut off by an early
					// close.
					sock.ReadInt();
				} catch (Exception e) {
					Common.Debug("exception"+e);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}

	public static void ADVER_VIEW(final AdverBean bean) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				try {
					Common.Debug("adver : "+bean.toString());
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_ADVER_VIEW);
					sock.WriteInt(bean.getSeq());
					sock.WriteInt(bean.getAdverType());

					sock.ReadInt();
				} catch (Exception e) {
					Common.Debug("exception"+e);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}

	public static void ADVER_CLICK(final AdverBean bean) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				try {
					Common.Debug("touch : "+bean.toString());
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_ADVER_CLICK);
					sock.WriteInt(bean.getSeq());
					sock.WriteInt(bean.getAdverType());

					sock.ReadInt();
				} catch (Exception e) {
					Common.Debug("exception"+e);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}

	public static void ADVER_TOUCH(final AdverBean bean) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				try {
					Common.Debug("adver : "+bean.toString());
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_ADVER_TOUCH);
					sock.WriteInt(bean.getSeq());
					sock.WriteInt(bean.getAdverType());

					sock.ReadInt();
				} catch (Exception e) {
					Common.Debug("exception"+e);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}

	/**
	 * Requests one ad for the app and region. The reply is the packet type, a result code and,
	 * only when the result is 0, the type, etc1 and etc2, in that order. No seq is read, so the
	 * bean keeps its default seq.
	 */
	public static void ADVER(final Handler handler, final String appid, final String region) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				String etc1, etc2;
				Message obj;
				try {
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_ADVER);
					sock.WriteString(appid);
					sock.WriteString(region);

					int pt = sock.ReadInt();

					int result = sock.ReadInt();
					AdverBean ad = null;
					if(result == 0){
						int type = sock.ReadInt();
						etc1 = sock.ReadString();
						etc2 = sock.ReadString();

						ad = new AdverBean();
						ad.setEtc1(etc1);
						ad.setEtc2(etc2);
						ad.setAdverType(type);
						Common.Debug(ad.toString());
					}
					// arg1 is 1 whenever the exchange completed, even when the result was nonzero
					// and ad is still null. A handler therefore treats arg1 0 as a failed exchange
					// and a null obj with arg1 1 as no ad.
					obj = handler.obtainMessage(pt, 1, 0, ad);
					handler.sendMessage(obj);

				} catch (Exception e) {
					Common.Debug("exception"+e);
					obj = handler.obtainMessage(IProtocol.PT_ADVER, 0, 0);
					handler.sendMessage(obj);

				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}

	/**
	 * Same request as ADVER under PT_ADVER2. On result 0 the reply carries seq, type, etc1, etc2,
	 * etc3 and the touch-count int.
	 */
	public static void ADVER2(final Handler handler, final String appid, final String region) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				Message obj;
				try {
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_ADVER2);
					sock.WriteString(appid);
					sock.WriteString(region);

					int pt = sock.ReadInt();

					int result = sock.ReadInt();
					AdverBean ad = null;
					if(result == 0){
						ad = new AdverBean();
						// These reads must follow the exact order the server writes the fields.
						// Swapping any two would misread the rest of the stream, because ints and
						// strings are taken positionally.
						ad.setSeq(sock.ReadInt());
						ad.setAdverType(sock.ReadInt());
						ad.setEtc1(sock.ReadString());
						ad.setEtc2(sock.ReadString());
						ad.setEtc3(sock.ReadString());
						ad.setUseTouchCount(sock.ReadInt());
						Common.Debug(ad.toString());
					}
					obj = handler.obtainMessage(pt, 1, 0, ad);
					handler.sendMessage(obj);

				} catch (Exception e) {
					Common.Debug("exception"+e);
					obj = handler.obtainMessage(IProtocol.PT_ADVER2, 0, 0);
					handler.sendMessage(obj);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}



	/**
	 * Fire-and-forget login record sending app id, region, version and device id. The
	 * acknowledgement is read and dropped, and errors are only logged.
	 */
	public static void APP_LOGIN(final String appid, final String region, final String ver, final String device_id) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				try {
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_APP_LOGIN);
					sock.WriteString(appid);
					sock.WriteString(region);
					sock.WriteString(ver);
					sock.WriteString(device_id);

					sock.ReadInt();
				} catch (Exception e) {
					Common.Debug("exception"+e);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}

	/**
	 * Same reply layout as ADVER2, but the request also sends the version and the device id after
	 * the region.
	 */
	public static void ADVER3(final Handler handler, final String appid, final String region, final String ver, final String device_id) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				Message obj;
				try {
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_ADVER3);
					sock.WriteString(appid);
					sock.WriteString(region);
					sock.WriteString(ver);
					sock.WriteString(device_id);

					int pt = sock.ReadInt();

					int result = sock.ReadInt();
					AdverBean ad = null;
					if(result == 0){
						ad = new AdverBean();
						ad.setSeq(sock.ReadInt());
						ad.setAdverType(sock.ReadInt());
						ad.setEtc1(sock.ReadString());
						ad.setEtc2(sock.ReadString());
						ad.setEtc3(sock.ReadString());
						ad.setUseTouchCount(sock.ReadInt());
						Common.Debug(ad.toString());
					}
					obj = handler.obtainMessage(pt, 1, 0, ad);
					handler.sendMessage(obj);

				} catch (Exception e) {
					Common.Debug("exception"+e);
					obj = handler.obtainMessage(IProtocol.PT_ADVER3, 0, 0);
					handler.sendMessage(obj);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}


	/**
	 * Extends ADVER3's reply with etc4, read between etc3 and the touch count. A server that omits
	 * it would shift the touch-count read onto the wrong bytes.
	 */
	public static void ADVER4(final Handler handler, final String appid, final String region, final String ver, final String device_id) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				Message obj;
				try {
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_ADVER4);
					sock.WriteString(appid);
					sock.WriteString(region);
					Common.Debug("locale : "+region);
					sock.WriteString(ver);
					sock.WriteString(device_id);

					int pt = sock.ReadInt();

					int result = sock.ReadInt();
					AdverBean ad = null;
					if(result == 0){
						ad = new AdverBean();
						ad.setSeq(sock.ReadInt());
						ad.setAdverType(sock.ReadInt());
						ad.setEtc1(sock.ReadString());
						ad.setEtc2(sock.ReadString());
						ad.setEtc3(sock.ReadString());
						ad.setEtc4(sock.ReadString());
						ad.setUseTouchCount(sock.ReadInt());
						Common.Debug(ad.toString());
					}
					obj = handler.obtainMessage(pt, 1, 0, ad);
					handler.sendMessage(obj);

				} catch (Exception e) {
					Common.Debug("exception"+e);
					obj = handler.obtainMessage(IProtocol.PT_ADVER4, 0, 0);
					handler.sendMessage(obj);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}


	/**
	 * Fetches a notice: on result 0 it reads its type, title and content, then the attached image,
	 * and posts the NoticeBean or null with arg1 1.
	 */
	public static void notice(final Handler handler, final String appid, final String region, final String ver, final String filePath) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				Message obj;
				Common.Debug("11111111111111");
				try {
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_NOTICE);
					sock.WriteString(appid);
					sock.WriteString(region);
					sock.WriteString(ver);

					Common.Debug("22222222222222");

					int pt = sock.ReadInt();

					int result = sock.ReadInt();
					NoticeBean notice = null;
					if(result == 0){
						notice = new NoticeBean();
						notice.setNoticeType(sock.ReadInt());
						notice.setNoticeTitle(sock.ReadString());
						notice.setNoticeContent(sock.ReadString());
						// filePath is joined without a separator, so it must end with one. For
						// example, "/data/app/files/" gives "/data/app/files/notice.png", while
						// "/data/app/files" gives "/data/app/filesnotice.png".
						notice.setFilePath(filePath + "notice.png");
						// The path is handed to ReadBytes4FileForStep at this point in the reply,
						// after the three text fields, so the image data is consumed last.
						sock.ReadBytes4FileForStep(notice.getFilePath());
						Common.Debug(notice.toString());
					}
					obj = handler.obtainMessage(pt, 1, 0, notice);
					handler.sendMessage(obj);

				} catch (Exception e) {
					Common.Debug("exception"+e);
					obj = handler.obtainMessage(IProtocol.PT_NOTICE, 0, 0);
					handler.sendMessage(obj);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}

	/**
	 * Fetches a flat list of promoted apps. On result 0 the reply holds a count, then for each app
	 * its name, URL, package name, store id and icon data, in that order.
	 */
	public static void Collection(final Handler handler, final String appid, final String region, final String ver, final String filePath) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				Message obj;
				Common.Debug("11111111111111");
				try {
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_COLLECTION);
					sock.WriteString(appid);
					sock.WriteString(region);
					sock.WriteString(ver);

					Common.Debug("22222222222222");

					int pt = sock.ReadInt();

					int result = sock.ReadInt();
					CollectionBean[] collection = null;
					if(result == 0){
						// A count of 0 yields an empty array with arg1 1. A negative count makes
						// the array allocation throw, which lands in the catch block and posts a
						// failure message.
						int cnt = sock.ReadInt();
						collection = new CollectionBean[cnt];
						for(int i=0;i<cnt;i++){
							collection[i] = new CollectionBean();
							collection[i].setAppname(sock.ReadString());
							collection[i].setAppurl(sock.ReadString());
							collection[i].setPakageName(sock.ReadString());
							// The icon path is built from the name before the store id is read. If
							// iconPath rejects a name, the whole list is abandoned and a failure
							// message is posted instead of a partial array.
							collection[i].setFilePath(iconPath(filePath, collection[i].getAppname()));
							collection[i].setTstoreAppId(sock.ReadString());
							sock.ReadBytes4FileForStep(collection[i].getFilePath());
						}
					}
					obj = handler.obtainMessage(pt, 1, 0, collection);
					handler.sendMessage(obj);

				} catch (Exception e) {
					Common.Debug("exception"+e);
					obj = handler.obtainMessage(IProtocol.PT_COLLECTION, 0, 0);
					handler.sendMessage(obj);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}


	/**
	 * Same as Collection but under PT_COLLECTION2. Each app also carries an int location, read
	 * after the store id and before the icon data.
	 */
	public static void Collection2(final Handler handler, final String appid, final String region, final String ver, final String filePath) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				Message obj;
				try {
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_COLLECTION2);
					sock.WriteString(appid);
					sock.WriteString(region);
					sock.WriteString(ver);

					int pt = sock.ReadInt();

					int result = sock.ReadInt();
					CollectionBean[] collection = null;
					if(result == 0){
						int cnt = sock.ReadInt();
						Common.Debug("collection count : "+cnt);
						collection = new CollectionBean[cnt];
						for(int i=0;i<cnt;i++){
							collection[i] = new CollectionBean();
							collection[i].setAppname(sock.ReadString());
							collection[i].setAppurl(sock.ReadString());
							collection[i].setPakageName(sock.ReadString());
							collection[i].setFilePath(iconPath(filePath, collection[i].getAppname()));
							collection[i].setTstoreAppId(sock.ReadString());
							collection[i].setAppLocation(sock.ReadInt());
							sock.ReadBytes4FileForStep(collection[i].getFilePath());
						}
					}
					obj = handler.obtainMessage(pt, 1, 0, collection);
					handler.sendMessage(obj);

				} catch (Exception e) {
					Common.Debug("exception"+e);
					obj = handler.obtainMessage(IProtocol.PT_COLLECTION2, 0, 0);
					handler.sendMessage(obj);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}

	/**
	 * Fetches apps grouped into categories, keyed by app id and an int market code. It posts a
	 * list of lists, with one inner list per category in the order received.
	 */
	public static void CollectionNEW(final Handler handler, final String appid, final int market_code, final String ver, final String filePath) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				OnTCPSocket sock = null;
				Message obj;
				try {
					sock = getSocket2();
					sock.WriteInt(IProtocol.PT_COLLECTION_NEW);
					sock.WriteString(appid);
					sock.WriteInt(market_code);

					int pt = sock.ReadInt();

					int result = sock.ReadInt();

					ArrayList<ArrayList<CollectionBean>> data = null;
					if(result == 0){
						data = new ArrayList<ArrayList<CollectionBean>>();

						// Unlike the array in Collection, an ArrayList accepts a negative count
						// here. The loop simply does not run, and an empty outer list is posted
						// with arg1 1.
						int cnt = sock.ReadInt(); //collection category count;
						Common.Debug("collection count : "+cnt);
						for(int i=0;i<cnt;i++){
							ArrayList<CollectionBean> collectionArray = new ArrayList<CollectionBean>();
							int cnt2 = sock.ReadInt();
							for(int j=0;j<cnt2;j++){
								CollectionBean collection = new CollectionBean();
								collection.setAppname(sock.ReadString());
								collection.setAppurl(sock.ReadString());
								collection.setPakageName(sock.ReadString());
								collection.setFilePath(iconPath(filePath, collection.getAppname()));
								collection.setTstoreAppId(sock.ReadString());
								collection.setAppLocation(sock.ReadInt());
								// Each app repeats its category name, so every inner list carries
								// the name on its own items rather than in a separate header.
								collection.setCategoryName(sock.ReadString());
								sock.ReadBytes4FileForStep(collection.getFilePath());

								collectionArray.add(collection);
							}
							data.add(collectionArray);
						}
					}
					obj = handler.obtainMessage(pt, 1, 0, data);
					handler.sendMessage(obj);

				} catch (Exception e) {
					Common.Debug("exception"+e);
					obj = handler.obtainMessage(IProtocol.PT_COLLECTION_NEW, 0, 0);
					handler.sendMessage(obj);
				}finally{
					Network.disconnect(sock);
				}
				return null;
			}
		}.execute();
	}

	/**
	 * Builds filePath + name + ".png" and rejects any name whose resolved file would fall outside
	 * filePath's directory. Example: with filePath "/sdcard/icons/", the base resolves to
	 * "/sdcard/icons/", so "game" gives "/sdcard/icons/game.png" and passes. "../x" resolves to
	 * "/sdcard/x.png", which does not start with the base, so it throws.
	 */
	private static String iconPath(String filePath, String name) throws IOException
	{
		String path = filePath + name + ".png";
		// Appending ".png" and taking the parent gives the directory part of filePath, whether or
		// not it ends with a separator. "/sdcard/icons/" and "/sdcard/icon" resolve to
		// "/sdcard/icons" and "/sdcard" respectively.
		String basePath = new File(filePath + ".png").getAbsoluteFile().getParentFile().getCanonicalPath();
		// The trailing separator stops a sibling such as "/sdcard/icons2/a.png" from matching the
		// base "/sdcard/icons". A root base like "/" already ends with one and is left unchanged.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!new File(path).getCanonicalPath().startsWith(basePath)) {
			throw new IOException("invalid app name : " + name);
		}
		return path;
	}

	/**
	 * Opens a new connection on every call, with no pooling or reuse. Any connect failure
	 * propagates as an exception into the caller's catch block.
	 */
	public static OnTCPSocket getSocket2() throws Exception
	{
		Socket socket = OnCommon.getSocket(HOST2, PORT2, 7000); // 연결 타임아웃.
		return new OnTCPSocket(socket);

	}


	/**
	 * The null check covers the case where getSocket2 threw before sock was assigned, which the
	 * finally blocks reach with sock still null. Each close is followed by a request for garbage
	 * collection.
	 */
	public static void disconnect(OnTCPSocket sock)
	{
		if(sock != null)
		{
			sock.close();
			System.gc();
		}
	}

}
