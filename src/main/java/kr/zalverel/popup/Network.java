/*
 * Fetches popup settings and then popup image files over a TCP protocol, each request on its own
 * AsyncTask. POPUP sends request 10 with a group key and region, reads a message id and result,
 * and on success stores project settings in the PopupManager singleton and builds an ImageData
 * list scaled for ChangeResolution.resolution. Outcomes reach the caller as Messages on the given
 * Handler. Unless the popup mode is POPUP_TYPE_1, POPUP then stores the list and starts the image
 * step, which sends request 11 for each file name and writes each file under
 * PopupManager.FILE_PATH.
 */
package kr.zalverel.popup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.syvitro.TalkingSiroLite.InitMain;
import com.peldavio.adver.OnCommon;
import com.peldavio.adver.OnTCPSocket;
import com.peldavio.library.system.Common;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;

public class Network {
	public static final int RESULT_FAIL = 0;
	public static final int RESULT_SUCCESS = 1;
	
	/**
	 * The popup.host and popup.port system properties override the defaults.
	 */
	public final static String HOST = System.getProperty("popup.host", "203.0.113.75");
	public final static int PORT = Integer.getInteger("popup.port", 8081);
	
	/**
	 * Static scratch arrays shared by every call: the base size as width and height, and each
	 * object's x, y, width and height.
	 */
	private static final int[] base_size_int = new int[2];
	private static final int[] obj_size_int = new int[4];
	
	public static void POPUP(final Handler handler, final String groupKey, final String region, final Context context)
	{
		new AsyncTask<Void, Void, Void>()
		{
			@Override
			protected Void doInBackground(Void... params)
			{
				OnTCPSocket sock = null;

				try
				{
					sock = getSocket();
					// Request code 10 and two strings; the reply starts with a message id and a
					// result code.
					sock.WriteInt(10);
					sock.WriteString(groupKey);		
					sock.WriteString(region);	
					
					int pt = sock.ReadInt();
					int result = sock.ReadInt();
					PopupManager popupManager =  PopupManager.getInstance();
					ArrayList<ImageData> data = new ArrayList<ImageData>();
					
					// Any result other than RESULT_SUCCESS skips the body, and the handler still
					// gets an empty list under the message id.
					if(result == RESULT_SUCCESS) {
						
						// These reads must follow the order in which the server writes its fields.
						int prj_key 			= sock.ReadInt();
						String prj_name 		= sock.ReadString();
						int screen_mode 			= sock.ReadInt();
						String base_size			= sock.ReadString();
						int close_time			= sock.ReadInt();
						int active_day			= sock.ReadInt();
						int banner_type			= sock.ReadInt();
						int object_count		= sock.ReadInt();		

						Common.Debug("object_count : " + object_count);
						// The base size comes as width x height, so "800x480" gives 800 and 480; a
						// string without two parts throws, and the catch below reports failure.
						String[] base_size_string = base_size.split("x");
						
						for(int i=0; i<base_size_int.length; i++) {
							base_size_int[i] = Integer.parseInt(base_size_string[i]);
						}
						
						popupManager.setPrj_key(prj_key);
						popupManager.setPrj_name(prj_name);
						popupManager.setWindowMode(screen_mode);
						popupManager.setPopupMode(banner_type);
						popupManager.setPopup_mode_day(active_day);
						
						Common.Debug("CommonClass.resolution : " + ChangeResolution.resolution);
						
						// With 1024x600 chosen, a base of 800x480 becomes 1000 by 614, since
						// 480*1.28 is 614.4.
						if(ChangeResolution.resolution == ChangeResolution.RESOLUTION_1024x600)
						{
							popupManager.setBase_Width(ChangeResolution.resolution_1024x600_width(base_size_int[0]));
							popupManager.setBase_height(ChangeResolution.resolution_1024x600_height(base_size_int[1]));
						} else if(ChangeResolution.resolution == ChangeResolution.RESOLUTION_1280x720) {
							popupManager.setBase_Width(ChangeResolution.resolution_1280x720_width(base_size_int[0]));
							popupManager.setBase_height(ChangeResolution.resolution_1280x720_height(base_size_int[1]));
						} else if(ChangeResolution.resolution == ChangeResolution.RESOLUTION_1280x800) {
							popupManager.setBase_Width(ChangeResolution.resolution_1280x800_width(base_size_int[0]));
							popupManager.setBase_height(ChangeResolution.resolution_1280x800_height(base_size_int[1]));
						} else {
							popupManager.setBase_Width(base_size_int[0]);
							popupManager.setBase_height(base_size_int[1]);
						}
						
						popupManager.setObj_total_count(object_count);
						popupManager.setClose_time(close_time);
						for(int i=0; i<object_count; i++) {
							int item_no		= sock.ReadInt();		
						   	Common.Debug("item_no : " + item_no);
							int obj_type 		= sock.ReadInt();	
							String obj_value 	= sock.ReadString();
							String link_url  	= sock.ReadString();
							int close_yn	 	= sock.ReadInt();
							int img_position 	= sock.ReadInt();
							String obj_size  	= sock.ReadString();
							// The size comes as "x,y,width,height"; more than four parts overruns
							// obj_size_int and throws, which the catch reports as failure.
							String[] obj_size_string = obj_size.split(",");
				
							popupManager.setEventNumber(item_no);
							
							for(int j=0; j<obj_size_string.length; j++) {
								obj_size_int[j] = Integer.parseInt(obj_size_string[j]);
							}
							
							ImageData image = new ImageData();
							
							image.setObj_type(obj_type);
							image.setOrderIndex(i);
							// Positions use the same factors as sizes: x scales like a width and y
							// like a height.
							if(ChangeResolution.resolution == ChangeResolution.RESOLUTION_1024x600) {
								image.setWidth(ChangeResolution.resolution_1024x600_width(obj_size_int[2])); 
								image.setHeight(ChangeResolution.resolution_1024x600_height(obj_size_int[3]));
								image.setPosition_x(ChangeResolution.resolution_1024x600_width(obj_size_int[0]));
								image.setPosition_y(ChangeResolution.resolution_1024x600_height(obj_size_int[1]));
							} else  if(ChangeResolution.resolution == ChangeResolution.RESOLUTION_1280x720) {
								image.setWidth(ChangeResolution.resolution_1280x720_width(obj_size_int[2])); 
								image.setHeight(ChangeResolution.resolution_1280x720_height(obj_size_int[3]));
								image.setPosition_x(ChangeResolution.resolution_1280x720_width(obj_size_int[0]));
								image.setPosition_y(ChangeResolution.resolution_1280x720_height(obj_size_int[1]));
							} else  if(ChangeResolution.resolution == ChangeResolution.RESOLUTION_1280x800) {
								image.setWidth(ChangeResolution.resolution_1280x800_width(obj_size_int[2])); 
								image.setHeight(ChangeResolution.resolution_1280x800_height(obj_size_int[3]));
								image.setPosition_x(ChangeResolution.resolution_1280x800_width(obj_size_int[0]));
								image.setPosition_y(ChangeResolution.resolution_1280x800_height(obj_size_int[1]));
							}else {
								image.setWidth(obj_size_int[2]); 
								image.setHeight(obj_size_int[3]);
								image.setPosition_x(obj_size_int[0]);
								image.setPosition_y(obj_size_int[1]);
							}	
								
						
							
							boolean isClose = (close_yn == 1);
							boolean isLink = false;
							
							if("".equals(link_url))
							{
								isLink = false;
							}
							else
							{
								isLink = true;
								image.setUrl(link_url);
							}
							
							// Close takes priority over link: close_yn 1 gives type 2 even with a
							// URL, a non-empty URL alone gives 1, and neither gives 0.
							if(isClose) {
								image.setType(2);
							} else if(isLink) {
								image.setType(1);
							} else {
								image.setType(0);
							}
							
							// For text objects obj_value is the text itself; otherwise it is a
							// file name that POPUP_IMAGE later fetches.
							if(obj_type == PopupManager.OBJECT_TYPE_TEXT){
								image.setTextValue(obj_value);
							} else {
								image.setimageFileName(obj_value);
							}
							
							data.add(image);
							Common.Debug(image.toString());
						}
					}

					Message obj = handler.obtainMessage(pt, RESULT_SUCCESS, 0, data);
					handler.sendMessage(obj);
					
					if(PopupManager.getInstance().getPopupMode() != PopupManager.POPUP_TYPE_1) {
						// The image step reads this list, which the handler may not have stored yet.
						popupManager.setImageData(data);
						Thread.sleep(1000);
						PopupManager.getInstance().getPopupImageData(context);
					}
				}
				catch(Exception e)
				{
					   Common.Debug("exception" , e);
					   Common.Debug("소켓 타임 아웃 이냐??" , e);
					   
					// Any exception sends message 10 with RESULT_FAIL and no list, and finally
					// still closes the socket.
					Message obj = handler.obtainMessage(10, RESULT_FAIL, 0);
					handler.sendMessage(obj);
				}
				finally
				{
					disconnect(sock);
				}
				
				return null;
			}
		}.execute();
	}
	
	public static void POPUP_IMAGE(final Handler handler, final Context context)
	{
		new AsyncTask<Void, Void, Void>()
		{
			@Override
			protected Void doInBackground(Void... params)
			{
				PopupManager popupManager =  PopupManager.getInstance();
				OnTCPSocket sock = null;
				// The image step's message, also when there is no image file to fetch.
				int pt = 11;
				try
				{
					Common.Debug("총 갯수 :  " + popupManager.getObj_total_count());
					
					// Files are fetched in list order; entries without a file name, such as text
					// objects, are skipped.
					for(int i=0; i<popupManager.getImageData().size(); i++) {	
						
						if(popupManager.getImageData().get(i).getimageFileName() != null && 
								!"".equals(popupManager.getImageData().get(i).getimageFileName())) {
							Common.Debug("현재 받는 파일은  :  " + popupManager.getImageData().get(i).getimageFileName());
							
							// One connection per file: the previous one is closed first, the last in finally.
							disconnect(sock);
							sock = getSocket();
							sock.WriteInt(11);	//사진 데이터 요청
							sock.WriteString(popupManager.getImageData().get(i).getimageFileName());
							// The reply's message id replaces pt, so the handler gets the id of
							// the last file fetched.
							pt = sock.ReadInt();
							sock.ReadBytes4File(resolveInFolder(PopupManager.FILE_PATH, popupManager.getImageData().get(i).getimageFileName()));
						}												
					}
					
				
					
					// The completion flag is set only after the success message has been sent.
					Message obj = handler.obtainMessage(pt, RESULT_SUCCESS, 0, 1);
					handler.sendMessage(obj);
					
					popupManager.setImageIsComplete(true);
				}
				catch(Exception e)
				{
					 Common.Debug("exception" , e);
					   Common.Debug("소켓 타임 아웃 이냐??" , e);
					   // On failure the calling activity is replaced by InitMain, so context must
					   // be an Activity or the cast throws.
					   Intent in = new Intent(context, InitMain.class);
					   context.startActivity(in);
					   ((Activity)context).finish();
					Message obj = handler.obtainMessage(11, RESULT_FAIL, 0, context);
					handler.sendMessage(obj);
				}
				finally
				{
					disconnect(sock);
				}
				return null;
			}
		}.execute();
	}
	
	/**
	 * Joins base and name as plain strings, so base must end with a separator. Both paths are made
	 * canonical, and the target must lie strictly below the folder: with base "/data/pop/",
	 * "a.png" returns "/data/pop/a.png", while "../x.png" resolves to "/data/x.png" and throws.
	 * The path returned is the joined one, not the canonical one.
	 */
	private static String resolveInFolder(String base, String name) throws IOException
	{
		String path = base + name;
		File dir = new File(base.length() == 0 ? "." : base).getCanonicalFile();
		File target = new File(path.length() == 0 ? "." : path).getCanonicalFile();
		if(!target.getPath().startsWith(dir.getPath() + File.separator))
		{
			throw new IOException("Invalid file name: " + name);
		}
		return path;
	}
	
	public static OnTCPSocket getSocket()
			throws Exception
	{
		Socket socket = OnCommon.getSocket(HOST, PORT, 7000);
		return new OnTCPSocket(socket);
	}
	
	/**
	 * Does nothing for null, so it can be called on a socket that was never opened, as in the
	 * first pass of the image loop.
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
