/*
 * Collects unrelated static Android helpers for the ad code: time and number formatting, a shared
 * Random, debug logging gated by isDebug under one tag, store and crop intents, package and
 * service lookups, network checks, receiver and service-binding wrappers, bitmap decoding and
 * device diagnostics. Most methods keep no state and take a Context only to reach system services.
 * The exception is the instance-level storage watcher. startWatchingExternalStorage registers a
 * receiver that refreshes the two availability flags through updateExternalStorageState.
 * stopWatchingExternalStorage must later be called with the same Context to unregister that
 * receiver.
 */
package com.peldavio.adver;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AdverCommon 
{
	public static final boolean isFreeVersion = true;
	/**
	 * Same value as IProtocol.PT_ADVER.
	 */
	public static final int PT_ADVER = 2000;

	public final static int RESULT_SUCCESS = 0;
	public final static int RESULT_FAIL = 1;

	private static final String DEBUG = "GEE";
	/**
	 * Created on the first call to rand and reused after that; it is public and non-final, so
	 * other code can replace it.
	 */
	public  static Random random = null;
	/**
	 * Gates Debug, memInfo and deviceInfo; it starts true and, being non-final, can be switched
	 * off at runtime.
	 */
	public static boolean    isDebug = true;


	/**
	 * Watcher state for one instance. Both flags start false and change only through
	 * updateExternalStorageState.
	 */
	BroadcastReceiver mExternalStorageReceiver;
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;

	/**
	 * Time units counted in seconds.
	 */
	private static final int HOUR = 60*60;
	private static final int DAY = 60*60*24;
	private static final int MIN = 60;
	
	/**
	 * Splits a count of seconds into hours, minutes and seconds. The hours part is written only
	 * when it is at least one, while minutes and seconds are always written, even as zero. charChk
	 * picks Korean unit suffixes, otherwise h, m and s. Example: 3725 with charChk false gives
	 * 3725/3600 = 1 hour, remainder 125, 125/60 = 2 minutes and 125%60 = 5 seconds, so "1h 2m 5s";
	 * 59 gives "0m 59s".
	 */
	public static String intToStringTime(int time, boolean charChk)
	{
		StringBuffer sb = new StringBuffer();
		int hour = 0;
		int min  = 0;
		int sec  = 0;
		
		int temp = 0;
		if(charChk) {
			if( time / HOUR > 0 )
			{
				hour = time / HOUR;
				sb.append(hour).append("시간 ");
			}

			// Remainder after whole hours, so the minutes below never exceed 59.
			temp = time % HOUR;

			if( temp / MIN > 0)
			{
				min = temp / MIN;
			}
			
			sec = temp % MIN;
			sb.append(min).append("분 ").append(sec).append("초");	
		}
		else {
			if( time / HOUR > 0 )
			{
				hour = time / HOUR;
				sb.append(hour).append("h ");
			}
			
			temp = time % HOUR;
	
			if( temp / MIN > 0)
			{
				min = temp / MIN;
			}
			
			sec = temp % MIN;
			sb.append(min).append("m ").append(sec).append("s");
		}
		return sb.toString();
	}
	
	/**
	 * Reduces a random int modulo seed through the shared Random; a seed of zero makes the modulo
	 * throw ArithmeticException.
	 */
	public static int rand(int seed)
	{
		if(random == null) random = new Random();
		return Math.abs(random.nextInt()) % seed;
	}
	
	/**
	 * Logs at info level under the shared tag only while isDebug is true; the overload below also
	 * passes a throwable, so its stack trace is logged.
	 */
	public static void Debug(String str)
	{
		if(isDebug)
			Log.i(DEBUG, str);
	}
	public static void Debug(String str, Throwable tr)
	{
		if(isDebug)
			Log.i(DEBUG, str, tr);
	}
	
	/**
	 * Zero-pads to two digits, for example 7 gives "07" and 12 stays "12".
	 */
	public static String pad(int c) 
	{
		return (c >= 10) ? String.valueOf(c) : "0" + String.valueOf(c);
	}
	/**
	 * Deltas are absolute pixel offsets and duration is in milliseconds; the caller still sets
	 * fill behaviour and starts the animation.
	 */
	public static TranslateAnimation getTransAnimation(int fromXDelta, int toXDelta, int fromYDelta, int toYDelta, int duration)
	{
		TranslateAnimation ta = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		ta.setDuration(duration);
		return ta;
	}
	
	/**
	 * Builds a view intent for a store details page using the market scheme. Starting it throws
	 * ActivityNotFoundException when no installed app handles that scheme.
	 */
	public static Intent getIntentMarketPage(String package_id)
	{
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + package_id));
		
		return intent;
	}
	
	/**
	 * 
	 * @param context
	 * @param strProductID
	 * @param app_id
	 * @return Intent
	 */
	public static Intent getIntentTStorePage(Context context, String strProductID, String app_id)
	{
		// Returns an intent for a product page in one specific store app, or null when that app
		// has no launch intent, which is how callers learn it is not installed. The launch intent
		// is reused with its class and action replaced. The product path is sent as bytes, with
		// the caller's app id as requester.
		PackageManager pm = context.getPackageManager();
		if(pm != null) {
			Intent intent =  pm.getLaunchIntentForPackage("com.skt.skaf.A000Z00040");
			if(intent != null) {
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.setClassName("com.skt.skaf.A000Z00040","com.skt.skaf.A000Z00040.A000Z00040");
				intent.setAction("COLLAB_ACTION");
				intent.putExtra("com.skt.skaf.COL.URI", ("PRODUCT_VIEW/" + strProductID + "/0").getBytes());
				intent.putExtra("com.skt.skaf.COL.REQUESTER", app_id);
				return intent; // Intent 리턴
			}
		}
		
		return null;
	}

	/**
	 * 디바이스 내에 있는 카메라의 정보를 보여준다.
	 * @param param
	 */
	public static void displayCameraInfo(Camera.Parameters param)
	{
		// Only logs; nothing in the given Parameters is changed, and output appears only while
		// isDebug is true because every line goes through Debug.
		List<Camera.Size> picSizes = param.getSupportedPictureSizes();
		Iterator<Camera.Size> it = picSizes.iterator();
		Camera.Size size;
		while(it.hasNext())
		{
			size = it.next();
			Debug(" picSize=" + size.width + " " + size.height);
		}
		List<Camera.Size> previewSizes = param.getSupportedPreviewSizes();
		it = previewSizes.iterator();
		while(it.hasNext())
		{
			size = it.next();
			Debug(" previewSize=" + size.width + " " + size.height);
		}
		Debug("getSupportedAntibanding = " + param.getSupportedAntibanding());
		Debug("getSupportedColorEffects = " + param.getSupportedColorEffects());
		Debug("getSupportedFlashModes = " + param.getSupportedFlashModes());
		Debug("getSupportedFocusModes = " + param.getSupportedFocusModes());
		Debug("getSupportedPictureFormats = " + param.getSupportedPictureFormats());
		Debug("getSupportedPreviewFrameRates = " + param.getSupportedPreviewFrameRates());
		Debug("getSupportedPreviewFormats = " + param.getSupportedPreviewFormats());
		Debug("getSupportedSceneModes = " + param.getSupportedSceneModes());
		Debug("getSupportedWhiteBalance = " + param.getSupportedWhiteBalance());
	}
	
	/**
	 * 특정 경로의 하위 파일들을 지운다.
	 * @param context
	 * @param dir
	 */
	public static void clearApplicationCache(Context context, File dir){
	    // A null dir means start at the app cache directory. The method recurses into
	    // subdirectories and deletes files, but leaves the directories themselves in place.
	    if(dir==null) dir = context.getCacheDir();
	    if(dir==null) return;

	    // listFiles returns null for a non-directory or unreadable path; the loop then throws, and
	    // the empty catch swallows that and any failure part-way through, leaving the rest.
	    File[] children = dir.listFiles();
	    try{
	        for(int i=0;i<children.length;i++)
	            if(children[i].isDirectory())
	                clearApplicationCache(context, children[i]);
	            else children[i].delete();
	    }
	    catch(Exception e){}
	}

	/**
	 * 대충 디바이스 내에 설치된 애플리케이션 이름을 가져온다.
	 * @param activity
	 */
	public static void getApplicationInDevice(Context activity)
	{
		// Queries launcher activities and logs each class name and label through Debug; nothing is
		// returned, so the debug log is the only output.
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

		final PackageManager pm = activity.getPackageManager();

		List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(mainIntent, 0);
		
		int iend = resolveInfos.size();
		
		for(int i = 0; i < iend; i++)
		{
			ResolveInfo ri = resolveInfos.get(i);
			String pkgName = ri.activityInfo.applicationInfo.packageName;
			String className = ri.activityInfo.name;
			
			ComponentName cn = new ComponentName( pkgName, className);
			
			CharSequence title = ri.loadLabel(pm);
			
			Drawable icon = ri.activityInfo.loadIcon(pm);
			
			Debug("activity name : " + className );
			Debug("app name : " + title);
			
			if((ri.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) >0) {
				
			}else {
				
			}			
		}
	}

	//install check
	// 설치여부 확인
	public static boolean isExistPackage(Context context, String strPackage) {
		// Scans installed packages linearly and matches names ignoring case; a null strPackage
		// never matches, since equalsIgnoreCase returns false for null.
		boolean chk = false;

		List<PackageInfo> packs = context.getPackageManager().getInstalledPackages(0);

		for (int i = 0; i < packs.size(); i++) {

			if (packs.get(i).packageName.equalsIgnoreCase(strPackage)) {
				chk = true;
				break;
			}

		}

		return chk; // 설치여부 반환

	}
	
	
	/**
	 * 대충 디바이스 내에 설치된 애플리케이션 이름을 가져온다.
	 * @param context
	 */
	public static void getApplicationInDevice2(Context context)
	{
		// GET_UNINSTALLED_PACKAGES also lists packages removed with their data kept, so more names
		// can appear than in isExistPackage's scan.
		List<PackageInfo> appInfoList = context.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		
		int jend = appInfoList.size();
		int j = 0;
		for (j = 0; j < jend; j++)
		{
			PackageInfo pi = appInfoList.get(j);
			Debug("device 2's name : " + pi.packageName);
		}
	}
	
	/**
	 *  프로세스를 죽인다.
	 * @param context
	 */
	public static void requestKillProcess(final Context context)
	{
		Debug("requestKillProcess start");
		// Build.VERSION.SDK is the API level as a string. Below 8, restartPackage is called
		// straight away; otherwise a thread polls until the process ranks as background or lower,
		// calls it then and ends.
		if(Integer.parseInt(Build.VERSION.SDK) < 8) {
			ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(context.getPackageName());
		}
		else {
			// There is no sleep or timeout between polls, only Thread.yield, so the thread keeps
			// polling until the importance test passes.
			new Thread(new Runnable() {
				
				public void run() {
					ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
					String name = context.getApplicationInfo().processName;
					// Each break only leaves the inner for loop; the thread ends once restartPackage
					// is called.
					while(true)
					{
						List<ActivityManager.RunningAppProcessInfo> list = 	am.getRunningAppProcesses();
						for(ActivityManager.RunningAppProcessInfo i : list)
						{
							Debug("requestKillProcess name : " + i.processName);
							// ApplicationInfo.processName equals the package name unless the
							// manifest names another process.
							if(i.processName.equals(name)) {
								Debug("requestKillProcess is my program");
								// kill only once the process has gone to the background
								if(i.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
									Debug("requestKillProcess importance equals so kill it");
									am.restartPackage(context.getPackageName());	
									return;
								}
								else {
									Debug("requestKillProcess importance not equals");
								}
								break;
							}
						}
						Thread.yield();
					}
				}
			}, "Process Killer").start();
		}
	}
	
	/**
	 * c2dm으로 부터 아이디를 발급받는다.
	 * @param context
	 */
	public static void startC2dm(Context context) {
		// Registration is asynchronous: the id arrives later as a registration broadcast, not as a
		// return value. The PendingIntent identifies the calling app, and the sender extra names
		// the account allowed to push.
		Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
		registrationIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(),0));  //boilerplate
		registrationIntent.putExtra("sender", "push-sender@mail.example");
		context.startService(registrationIntent); 
	}
	
	/**
	 * c2dm을 중지시킨다.
	 * @param context
	 */
	public static void stopC2dm(Context context){
	    // Carries the same app-identifying PendingIntent as startC2dm; unregistering needs no
	    // sender.
	    Intent unregIntent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
	    unregIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(),0)); 
	    context.startService(unregIntent);
	}
	
	/**
	 * 크롭 Intent 생성
	 * @param path
	 * @return
	 */
	public static Intent getCropIntent(String path) 
	{
		// Wraps the path as a file: URI and delegates to the Uri overload.
		return getCropIntent(Uri.fromFile(new File(path)));
	}
	
	public static Intent getCropIntent(Uri uri)
	{
		// Requests a square 130 by 130 crop at aspect 1:1 with scaling. return-data asks for the
		// cropped bitmap in the result intent's extras rather than in a saved file.
		Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/jpeg");
        intent.putExtra("outputX", 130);
        intent.putExtra("outputY", 130);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        
        return intent;
	}
	
	/**
	 *  Bitmap 디코딩
	 * @param buff
	 * @return
	 */
	 public static Bitmap decodeBitmap(byte[] buff)
   {
   	Bitmap bitmap = null;

   	try {
			// decodeByteArray returns null rather than throwing for bytes it cannot decode, so a
			// null buffer and bad data both give null.
			bitmap = buff == null ? null : BitmapFactory.decodeByteArray(buff, 0, buff.length);
		} catch (Exception e) {
		}
   	
   	return bitmap;
   }
	 
	 /**
	  * Bitmap 디코딩후 BitmapDrawable 생성
	  * @param buff
	  * @return BitmapDrawable
	  */
	 public static BitmapDrawable decodeBitmapDrawable(byte[] buff)
   {
   	// Unlike decodeBitmap there is no null check: a null buffer throws inside the try and gives a
   	// null result. Undecodable bytes give a null bitmap, and a drawable wrapping it is still
   	// returned.
   	BitmapDrawable drawable = null;
   	Bitmap bitmap;
   	try {
   		bitmap = BitmapFactory.decodeByteArray(buff, 0, buff.length);
   		drawable = new BitmapDrawable(bitmap);
   	} catch (Exception e) 
   	{
   	}
   	
   	return drawable;
   }	 
	
	public static void hideInputFromWindow(Context context, View v)
	{
		// The window token identifies which window's keyboard to hide, so v must be attached to a
		// window.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
	public static void showInputFromWindow(Context context, View v)
	{
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is explicitly hidden, for example by
		// hideInputFromWindow.
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);		
	}

	public static void stopBackgroundService(Context con,  ServiceConnection conn)
	{
		// conn must be the ServiceConnection passed to startBackgroundService; unbindService
		// throws IllegalArgumentException for one that is not bound.
		con.unbindService(conn);
	}
	
	/**
	 * 특정 서비스를 백그라운드로 실행한다.
	 * @param con
	 * @param cls
	 * @param conn
	 */
	public static boolean startBackgroundService(Context con,  Class cls, ServiceConnection conn)
	{
		Intent i = new Intent(con, cls);
		// BIND_AUTO_CREATE creates the service if needed and keeps it alive while bound; the
		// result is false when the service cannot be found or bound.
		return con.bindService(i, conn, Context.BIND_AUTO_CREATE);
	}

	
	/**
	 * ACTION을 등록할때 쓰는 함수
	 * @param context
	 * @param action
	 * @param receiver
	 */
	public static void registerReceiver(Context context, String action, BroadcastReceiver receiver)
	{
		// Each overload builds a fresh filter and registers on the given context, so that same
		// context must be passed to unregisterReceiver later.
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);

		context.registerReceiver(receiver, filter);
	}
	public static void registerReceiver(Context context, String action, String category, BroadcastReceiver receiver)
	{
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		// An intent matches only if the filter lists every category the intent carries, so this
		// lets intents carrying this category through.
		filter.addCategory(category);

		context.registerReceiver(receiver, filter);
	}
	public static void registerReceiver(Context context, String[] actions, BroadcastReceiver receiver)
	{
		IntentFilter filter = new IntentFilter();
		// An empty array registers a filter with no actions, which matches no broadcast.
		for(int i = 0; i < actions.length; i++)
		{
			filter.addAction(actions[i]);
		}
		context.registerReceiver(receiver, filter);
	}
	
	public static void unregisterReceiver(Context context, BroadcastReceiver receiver)
	{
		context.unregisterReceiver(receiver);
	}
	
	/**
	 * 현재 접속된 네트워크명을 가져온다.
	 * @param con
	 * @return 
	 * @throws Exception
	 */
	public static String activeNetName(Context con) throws Exception
	{
		ConnectivityManager manager = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active; the NullPointerException
		// then reaches the caller through the throws clause. Otherwise the result is the type
		// name, such as WIFI or MOBILE, or "not" while the network is disconnected.
		NetworkInfo ni = manager.getActiveNetworkInfo();
		return ni.isConnectedOrConnecting() == true ? ni.getTypeName() : "not";
	}
	
	public static boolean isMobile(Context con)
	{
		ConnectivityManager manager = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isCon = false;
		try {
			// getNetworkInfo returns null on devices without this network type; the catch turns
			// that into false. isWifi below works the same way.
			isCon = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		} catch (Exception e) {}
		
		return isCon;
	}
	public static boolean isWifi(Context con)
	{
		ConnectivityManager manager = (ConnectivityManager)con.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isCon = false;
		try {
			isCon = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		} catch (Exception e) {}
		
		return isCon;
	}
	
	/**
	 * 화면을 항상 켜놓는다.
	 * @param acitivity
	 */
	public static void keepScreenOn(Activity acitivity)
	{
		// Lasts only while this activity's window is shown; nothing here clears the flag.
		acitivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}	

	/**
	 * 특정 서비스가 실행 되고 있는지 여부 판단
	 * @param context
	 * @param className
	 * @return
	 */
	public static ComponentName isServiceExisted(Context context, String className) {
		// Returns the running service's component rather than a boolean, matching the fully
		// qualified class name across all packages, and null when nothing matches. On recent
		// platforms getRunningServices lists only the caller's own services.
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		List<ActivityManager.RunningServiceInfo> serviceList = am.getRunningServices(Integer.MAX_VALUE);

		if (serviceList.size() <= 0) {
		    return null;
		}

		for (int i = 0; i < serviceList.size(); i++) {
			ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);		
		    ComponentName serviceName = serviceInfo.service;
		    if (serviceName.getClassName().equals(className) == true ) {
		        return serviceName;
		    }
		}
		return null;
	}
	/*
	 *  SD카드가 존재할 경우 SD카드 여부를 검사한다.
	 */
	void updateExternalStorageState() {
	    // Mounted means readable and writable, read-only mounted means readable only, and every
	    // other state clears both flags.
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        mExternalStorageAvailable = mExternalStorageWriteable = true;
	    } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        mExternalStorageAvailable = true;
	        mExternalStorageWriteable = false;
	    } else {
	        mExternalStorageAvailable = mExternalStorageWriteable = false;
	    }
	}
	void startWatchingExternalStorage(Context con) {
		// The receiver recomputes state from Environment instead of reading the intent's action,
		// so any matched broadcast just triggers a refresh.
		mExternalStorageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.i("test", "Storage: " + intent.getData());

				updateExternalStorageState();
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		// The media broadcasts carry the volume as a file: URI, which only a filter with that scheme
		// matches.
		filter.addDataScheme("file");
		con.registerReceiver(mExternalStorageReceiver, filter);
		// Runs once after registering, so the flags are correct before the first broadcast
		// arrives.
		updateExternalStorageState();
	}

	void stopWatchingExternalStorage(Context con) {
		// Needs the receiver registered by startWatchingExternalStorage on this same context;
		// otherwise the unregister call fails.
		con.unregisterReceiver(mExternalStorageReceiver);
	}

	
	public static void memInfo()
	{
		// Logs only while isDebug is true, as the other debug helpers do.
		if(isDebug)
		{
			// freeMemory and totalMemory describe the current Java heap and maxMemory its limit;
			// the Debug values below cover the native heap. All are in bytes.
			Log.d(DEBUG, "### freeMemory : " + Runtime.getRuntime().freeMemory());
			Log.d(DEBUG, "### maxMemory : " + Runtime.getRuntime().maxMemory());
			Log.d(DEBUG, "### totalMemory : " + Runtime.getRuntime().totalMemory());
			
			Log.d(DEBUG, "### getNativeHeapFreeSize : " + Debug.getNativeHeapFreeSize());
			Log.d(DEBUG, "### getNativeHeapAllocatedSize : " + Debug.getNativeHeapAllocatedSize());
			Log.d(DEBUG, "### getNativeHeapSize : " + Debug.getNativeHeapSize());	
		}
	}
	
	public static void deviceInfo()
	{
		if(isDebug) {
			// Dumps the Build constants; VERSION.SDK is the string form of SDK_INT.
			Log.d(DEBUG, "BOARD: " + Build.BOARD);
			Log.d(DEBUG, "BRAND: " + Build.BRAND);
			Log.d(DEBUG, "CPU_ABI: " + Build.CPU_ABI);
			Log.d(DEBUG, "DEVICE: " + Build.DEVICE);
			Log.d(DEBUG, "DISPLAY: " + Build.DISPLAY);
			Log.d(DEBUG, "FINGERPRINT: " + Build.FINGERPRINT);
			Log.d(DEBUG, "HOST: " + Build.HOST);
			Log.d(DEBUG, "ID: " + Build.ID);
			Log.d(DEBUG, "MANUFACTURER: " + Build.MANUFACTURER);
			Log.d(DEBUG, "MODEL: " + Build.MODEL);
			Log.d(DEBUG, "PRODUCT: " + Build.PRODUCT);
			Log.d(DEBUG, "TAGS: " + Build.TAGS);
			Log.d(DEBUG, "TIME: " + Build.TIME);
			Log.d(DEBUG, "TYPE: " + Build.TYPE);
			Log.d(DEBUG, "USER: " + Build.USER);

			Log.d(DEBUG, "VER CODENAME : " + Build.VERSION.CODENAME);
			Log.d(DEBUG, "VER INCREMENTAL : " + Build.VERSION.INCREMENTAL);
			Log.d(DEBUG, "VER RELEASE : " + Build.VERSION.RELEASE);
			Log.d(DEBUG, "VER SDK : " + Build.VERSION.SDK);
			Log.d(DEBUG, "VER SDK_INT : " + Build.VERSION.SDK_INT);
		}		
	}	
	

	/**
	 * Does the same split as the two-argument version with charChk true, but the Korean suffixes
	 * have no spaces between the parts. For example, 3725 gives 1, 2 and 5, each followed by its
	 * suffix.
	 */
	public static String intToStringTime(int time)
	{
		StringBuffer sb = new StringBuffer();
		int hour = 0;
		int min  = 0;
		int sec  = 0;
		
		int temp = 0;

		if( time / HOUR > 0 )
		{
			hour = time / HOUR;
			sb.append(hour).append("시간");
		}

		temp = time % HOUR;

		if( temp / MIN > 0)
		{
			min = temp / MIN;
		}
		
		sec = temp % MIN;
		sb.append(min).append("분").append(sec).append("초");
		return sb.toString();
	}	
	
	// 이메일 유효성 체크
	public static boolean isValidateEmail(String mail){
		
		// Checks only that '@' and '.' each occur after the first character. The dot may come
		// before the '@', so "a.b@c" passes, and a null mail throws NullPointerException.
		if(mail.length() > 0 && mail.indexOf("@")>0 && mail.indexOf(".")>0 ){
			//@랑 .있는지 여부 확인
			return true;
		}else{
			return false;
		}

	}
	
	/**
	 * 전화번호 확인
	 */
	public static boolean isValidatePhone(String phone){
		boolean chk = false;
		
		if(phone == null) return false;
		
		// Only a length of exactly 11 passes this range check.
		if(phone.length() > 10 && phone.length() <=11){ chk=true; }else{
			return false;
		}

		// Only the first two characters are parsed, and they must be '0' and '1', as in
		// "01012345678". A non-digit there throws NumberFormatException, and later characters are
		// not checked.
		int preNum = Integer.parseInt(phone.substring(0,1)); //맨 앞자리 0인지
		int preNum2 = Integer.parseInt(phone.substring(1,2)); //2번째 1인지 확인
		
		if(preNum == 0 && preNum2 == 1){ chk=true; }else{ chk = false; }
		
		return chk;
	}
	
}
