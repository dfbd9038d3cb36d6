/*
 * Static Android helpers that wrap system services (activity, package, connectivity, input method,
 * telephony), build intents for store pages, image cropping and music, register broadcast
 * receivers, and format or check small values such as times, e-mail addresses and phone numbers.
 * Most methods are independent and query the device again on every call. They share the public
 * static isDebug flag and the DEBUG tag, which decide whether Debug, memInfo and deviceInfo write
 * anything. The external storage watcher is the only instance state: startWatchingExternalStorage
 * must run before stopWatchingExternalStorage, because the latter unregisters the receiver the
 * former stores.
 */
package com.peldavio.library.system;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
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
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.util.List;
import java.util.Random;

public class Common {
	public static final boolean isFreeVersion = false;
	/**
	 * Durations in seconds: HOUR is 3600, MIN is 60 and DAY is 86400; intToStringTime splits a
	 * seconds count with HOUR and MIN.
	 */
	private static final int HOUR = 60 * 60;
	private static final int MIN = 60;
	private static final int DAY = HOUR * 24;
	/**
	 * Created on the first rand call and reused afterwards; since it is public and static, a
	 * generator a caller assigns beforehand is the one rand draws from.
	 */
	public static Random random = null;
	/**
	 * Returns a value from 0 to |i|-1; for example, with i = 6 and nextInt giving -13, -13 % 6 is
	 * -1 and abs makes it 1.
	 */
	public static int rand(int i)
	{
		if( random == null )
		{
			random = new Random();
		}
		// The remainder is taken before abs, so Integer.MIN_VALUE cannot make the result negative.
		// i must be nonzero.
		return Math.abs(random.nextInt()%i);
	}
	
	public static void keepScreenOn(Activity acitivity)
	{
		acitivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	/**
	 * Fetches every running service and compares each one's fully qualified class name exactly
	 * with className, returning the first match's ComponentName, or null when nothing matches.
	 */
	public static ComponentName isServiceExisted(Context context, String className) {

	     ActivityManager tmpActivityManager = (ActivityManager)
	     context.getSystemService(Context.ACTIVITY_SERVICE);

	     List<ActivityManager.RunningServiceInfo> serviceList =
	     tmpActivityManager.getRunningServices(Integer.MAX_VALUE);

	     if (!(serviceList.size() > 0)) {

	    return null;

	     }

	     for (int i = 0; i < serviceList.size(); i++) {

	    ActivityManager.RunningServiceInfo serviceInfo = serviceList.get(i);

	    ComponentName serviceName = serviceInfo.service;

	    if (serviceName.getClassName().equals(className)) {

	        return serviceName;

	    }

	     }

	     return null;

	}
	
	/**
	 * Logs at info level under the DEBUG tag only while isDebug is true; because the flag is
	 * public and not final, callers can switch logging at runtime.
	 */
	public static void Debug(String msg)
	{
		if( isDebug )
		{
			Log.i(DEBUG,msg);
		}
	}
	
	/**
	 * Same as the one-argument form, but passes the throwable so its stack trace is logged with
	 * the message.
	 */
	public static void Debug(String msg,Throwable th)
	{
		if( isDebug )
		{
			Log.i(DEBUG,msg,th);
		}
	}
	
	/**
	 * Math.random is in [0,1), and the product is truncated before min is added, so results run
	 * from min to max-1; for example, min 3, max 7 and random 0.99 give 3.96, then 3, then 6.
	 */
	public static int getRandomNumber(int min, int max){
		return (int)(Math.random()*(max-min))+min;
	}
	
	/**
	 * Result lies in [min, max) before rounding to float; no truncation happens here, unlike the
	 * int overload.
	 */
	public static float getRandomNumber(float min, float max){
		return (float)(min+(Math.random()*(max-min)));
	}
	
	
	/**
	 * Zero-pads to two digits for display: 7 becomes "07", while 12 is returned unchanged.
	 */
	public static String pad(int c) {
	    if (c >= 10)
	        return String.valueOf(c);
	    else
	        return "0" + String.valueOf(c);
	}
	
	public static void startMusicActivity(Activity act)
	{
		// Launches whatever activity handles the music player action; if none is installed,
		// startActivity throws ActivityNotFoundException.
		Intent intent = new Intent( "android.intent.action.MUSIC_PLAYER" );
		act.startActivity( intent );
	}
	
	/** Animation 생성 */
	public static TranslateAnimation getTransAnimation(
			int fromXDelta
			, int toXDelta
			, int fromYDelta
			, int toYDelta
			, int duration
			) {

		// The int constructor treats the deltas as absolute pixel offsets from the view's own
		// position; duration is in milliseconds.
		TranslateAnimation ta = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
		ta.setDuration(duration);

		return ta;
	}
	
	/** 패키지 아이디로 마켓 페이지를 가저옴*/
	public static Intent getIntentMarketPage(String package_id)
	{
		Intent intent = new Intent("android.intent.action.VIEW");
		// The package id is appended as is, so it must already be a valid query value for the
		// market: URI.
		intent.setData(Uri.parse("market://details?id="+package_id));
		return intent;
	}

	/** T store 상품 페이지 인텐트를 가져옴 */
	public static Intent getIntentTStorePage(Context context, String strProductID, String app_id)
	{
		// Returns null when there is no PackageManager or the store package is not installed,
		// since getLaunchIntentForPackage then gives null.
		PackageManager pm = context.getPackageManager();
		Intent intent = null;
		if (pm != null)
		{
			intent = pm.getLaunchIntentForPackage("com.skt.skaf.A000Z00040");

			if ( intent != null )
			{
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); 
				intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
				intent.setAction("COLLAB_ACTION");
				// The product id is wrapped into a path, for example "123" becomes
				// "PRODUCT_VIEW/123/0", and sent as bytes in the platform default charset.
				strProductID = "PRODUCT_VIEW/"+strProductID+"/0";
				intent.putExtra("com.skt.skaf.COL.URI", strProductID.getBytes());
				intent.putExtra("com.skt.skaf.COL.REQUESTER", app_id);
			}
		}
		return intent;
	}
	
	/**
	 * 카메라 옵션 디버깅
	 * @param param
	 */
	public static void displayCameraInfo(Camera.Parameters param)
	{
		// Everything goes through Debug, so this prints nothing unless isDebug is true.
		List<Camera.Size> picSizes = param.getSupportedPictureSizes();
		for( Camera.Size s : picSizes )
		{
			Debug(" picSize="+s.width+" "+s.height);
		}
		List<Camera.Size> sizes = param.getSupportedPreviewSizes();
		for( Camera.Size s : sizes )
		{
			Debug(" previewSize="+s.width+" "+s.height);
		}

		Debug("getSupportedAntibanding = "+param.getSupportedAntibanding());
		Debug("getSupportedColorEffects = "+param.getSupportedColorEffects());
		Debug("getSupportedFlashModes = "+param.getSupportedFlashModes());
		Debug("getSupportedFocusModes = "+param.getSupportedFocusModes());
		Debug("getSupportedPictureFormats = "+param.getSupportedPictureFormats());
		Debug("getSupportedPreviewFrameRates = "+param.getSupportedPreviewFrameRates());
		Debug("getSupportedPreviewFormats = "+param.getSupportedPreviewFormats());
		Debug("getSupportedSceneModes = "+param.getSupportedSceneModes());
		Debug("getSupportedWhiteBalance = "+param.getSupportedWhiteBalance());

	}
	
	private static final String DEBUG = "HUTOS";
	public static boolean isDebug = true;
	public static void clearApplicationCache(Context con, java.io.File dir){
		// A null dir means start at the application's cache directory; the method then recurses
		// into subdirectories, deleting files while leaving the directories themselves in place.
		if(dir==null) dir = con.getCacheDir();
		if(dir==null) return;
		java.io.File[] children = dir.listFiles();
		try{
			// listFiles gives null for an unreadable path, and any exception here, that
			// NullPointerException included, ends this level's loop silently; a nested call
			// catches its own failures, so its parent keeps going.
			for(int i=0;i<children.length;i++) {
				if(children[i].isDirectory())
					clearApplicationCache(con,children[i]);
				else
					children[i].delete();
			}
		}catch(Exception e){}
	}

	public static void getApplicationInDevice(Context activity){
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		final PackageManager pm = activity.getPackageManager();
		// Only activities that appear in the launcher are listed; each one's class name and label
		// are logged through Debug.
		List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(mainIntent, 0);
		int iend = resolveInfos.size();
		for( int i = 0 ; i < iend ; i++){
			ResolveInfo ri = resolveInfos.get(i);
			String pkgName = ri.activityInfo.applicationInfo.packageName;
			String className = ri.activityInfo.name;
			ComponentName cn = new ComponentName(pkgName, className);
			CharSequence title = ri.loadLabel(pm);
			Drawable icon = ri.activityInfo.loadIcon(pm);
			Debug("activity name : "+className);
			Debug("app name : "+title);
			if( (ri.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0){
				
			}
		}
	}
	
	public static PackageInfo getPackageInfo(Context context){
		PackageInfo pi = null;
		try {
			// Flags 0 means no extra sections such as activities or signatures are filled in; on
			// any failure the exception is logged and null is returned.
			pi =  context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			Debug("exception",e);
		}
		return pi;
	}
	
	public static boolean isExistPackage(Context con , String strPackage){
		boolean result = false;
		// Linear scan of all installed packages with a case-insensitive comparison, stopping at
		// the first match.
		List<PackageInfo> packs = con.getPackageManager().getInstalledPackages(0);
		for(int i = 0 ; i < packs.size() ; i++){
			String name = packs.get(i).packageName;
			if( name.equalsIgnoreCase(strPackage) ){
				result = true;
				break;
			}
		}
		return result;
	}
	
	public static void getApplicationInDevice2(Context activity){		
		// GET_UNINSTALLED_PACKAGES also lists packages removed but whose data was kept, so the
		// logged names can exceed what is currently installed.
		List<PackageInfo> appInfoList = activity.getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
		int jend = appInfoList.size();
		for( int j = 0 ; j < jend ; j++ ){
			PackageInfo pi = appInfoList.get(j);
			Debug("device 2's name : " + pi.packageName);
		}
	}
	
	/**
	 * 프로세스를 태운다 에러시 등등에 사용
	 * @param context
	 */
	public static void requestKillProcess(final Context context)
	{
		Debug("requestKillProcess start");
		// Build.VERSION.SDK is a string, so it is parsed before being compared with FROYO; older
		// releases restart the package at once.
		if ( Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO ) 
		{
		    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		    am.restartPackage(context.getPackageName());			
		} 
		else 
		{
			(new Thread(new Runnable() {
				
				@Override
				public void run() {
					ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
					String name = context.getApplicationInfo().processName;

					// Polls until the process goes to background, restarts it and ends, yielding
					// between polls.
					while(true)
					{
						List<RunningAppProcessInfo> list = am.getRunningAppProcesses();
						for ( RunningAppProcessInfo process : list) 
						{
							Debug("requestKillProcess name : " + process.processName);
							if ( process.processName.equals(name))
							{
								Debug("requestKillProcess is my program");
								// Importance numbers grow as a process matters less, so this holds
								// once the process is background or lower, not while it is visible
								// or in the foreground.
								if (process.importance >= RunningAppProcessInfo.IMPORTANCE_BACKGROUND)
								{
									Debug("requestKillProcess importance equals so kill it");
									am.restartPackage(context.getPackageName());
									return;
								} else {
									Debug("requestKillProcess importance not equals");
								}
								// Our process was found but is still in the foreground, so
								// scanning the rest of the list is pointless; the loop yields and
								// polls again.
								break;
							}
						}
						Thread.yield();
					}
				}
			}, "Process Killer")).start();					
		} 
	}
	
	/**
	 * C2DM 등록 시작
	 * @param context
	 */
	public static void startC2dm(Context context){
		Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
		// The PendingIntent built from an empty intent lets the service identify the calling
		// application; the sender extra names the account allowed to push.
		registrationIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
		registrationIntent.putExtra("sender", "sender@example.com");
		context.startService(registrationIntent);
	}
	
	/**
	 * C2DM 등록 해제
	 * @param context
	 */
	public static void stopC2dm(Context context){
		Intent unregIntent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
		// Unregistration identifies the application the same way as startC2dm but sends no sender.
		unregIntent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), 0));
		context.startService(unregIntent);
	}
	
	public static Intent getCropIntent(String path) {
		// The path is turned into a file: Uri and passed to the Uri overload.
		return getCropIntent(Uri.fromFile(new File(path)));
	}
	
	public static Intent getCropIntent(Uri uri) {
		// Asks the crop activity for a square 130 by 130 image and, with return-data set, for the
		// bitmap in the result intent rather than in a file.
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
	 * byte 배열 객체를 bitmap에 전달한다
	 * @param buff
	 * @return
	 */
	public static Bitmap decodeBitmap(byte[] buff){
		Bitmap bitmap = null;
		try{
			// decodeByteArray returns null for bytes that are not a decodable image, and any
			// thrown exception also leaves null.
			bitmap = buff == null ? null : BitmapFactory.decodeByteArray(buff, 0, buff.length);
		}catch(Exception e){
		}
		return bitmap;
	}
	
	/** byte[]로 부터 drawable 개체를 생성한다.
	 * @param buff
	 * @return BitmapDrawable
	 */
	public static BitmapDrawable decodeBitmapDrawable(byte[] buff) {
		if (buff == null) {
			return null;
		}
		
		BitmapDrawable bmpDrawable = null;
		// If decoding throws, the exception is swallowed and null is returned.
		try {
			Bitmap bitmap = BitmapFactory.decodeByteArray(buff, 0, buff.length);
			bmpDrawable = new BitmapDrawable(bitmap);
		} catch (Exception e) {
		}
		return bmpDrawable;
	}

	public static void hideInputFromWindow(Context context, View v){
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The view only supplies the window token whose keyboard is hidden.
		imm.hideSoftInputFromWindow(v.getWindowToken(),0);
	}
	
	public static void showInputFromWindow(Context context, View v){
		InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);      
		// toggleSoftInput flips the current keyboard state, so calling this while the keyboard is
		// already shown can hide it.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
	
	public static void stopBackgroundService(Context con, ServiceConnection conn) {
		// Must receive the same ServiceConnection passed to startBackgroundService.
		con.unbindService(conn);
	}
	
	/**
	 * 백그라운드 서비스를 실행
	 * @param con
	 * @param cls
	 * @param conn
	 * @return
	 */
	public static boolean startBackgroundService(Context con, Class cls, ServiceConnection conn) {
		Intent i = new Intent(con, cls);
		// BIND_AUTO_CREATE creates the service if it is not running; false means the bind could
		// not be made and no connection callback will arrive.
		return con.bindService(i, conn, Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * 브로드 캐스트 리시버를 등록
	 * @param context
	 * @param action IntentFilter에 추가할 액션
	 * @param receiver 브로드 캐스트 리시버 객체
	 */
	public static void registerReceiver(Context context, String action, BroadcastReceiver receiver) {
		// Each call builds a new single-action filter; the same receiver object must later be
		// given to unregisterReceiver.
		IntentFilter filter = new IntentFilter();        
		filter.addAction(action);    
		context.registerReceiver(receiver, filter);
	}
	
	/**
	 * 브로드 캐스트 리시버를 등록
	 * @param context
	 * @param action IntentFilter에 추가할 액션
	 * @param category
	 * @param receiver 브로드 캐스트 리시버 객체
	 */
	public static void registerReceiver(Context context, String action, String category, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();        
		filter.addAction(action);    
		filter.addCategory(category);
		context.registerReceiver(receiver, filter);
	}
	
	/**
	 * 브로드 캐스트 리시버를 등록
	 * @param context
	 * @param actions IntentFilter에 추가할 액션들
	 * @param receiver 브로드 캐스트 리시버 객체
	 */
	public static void registerReceiver(Context context, String[] actions, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		// The receiver is triggered by a broadcast with any one of the listed actions.
		for(int i=0; i < actions.length; i++) {
			filter.addAction(actions[i]);    
		}
		context.registerReceiver(receiver, filter);
	}
	
	 /**
     * 브로드캐스트 리시버 해제
     * @param context
     * @param receiver
     */
    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
    	context.unregisterReceiver(receiver);
    }

	/** 접속된 네트워크 명을 가져 온다.
	 * @param con context 객체
	 * @return "WIFI" - WIFI 접속 상황 "MOBILE" - 모바일 네트워크로 접속 상황 "not" - 네트워크가 접속되지 않은 상황
	 * @throws Exception 에러 발생시.
	 */
	public static String activeNetName (Context con) throws Exception
    {
		ConnectivityManager manager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null with no active network, which gives "not" too.
		if (ni != null && ni.isConnectedOrConnecting())
		{
		    // The type name is "WIFI" or "MOBILE", as documented above.
		    return ni.getTypeName();
		}
		return "not";
    }

	public static boolean isMobile(Context con) {
		ConnectivityManager manager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isCon = false;
		try {
			// getNetworkInfo gives null on devices without that network type; the resulting
			// exception is caught and reported as false.
			isCon = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
		} catch (Exception e) {
		}
		return isCon;
	}    
	
	public static boolean isWifi(Context con) {
		ConnectivityManager manager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isCon = false;
		try {
			isCon = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting();
		} catch (Exception e) {
		}
		return isCon;
	}    
	

	BroadcastReceiver mExternalStorageReceiver;
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;
	/**
	 * MEDIA_MOUNTED sets both flags, MEDIA_MOUNTED_READ_ONLY only the availability flag, and any
	 * other state clears both.
	 */
	void updateExternalStorageState() {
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
	    // The media broadcasts carry the storage's file: path, which a filter matches only with
	    // that scheme.
	    filter.addDataScheme("file");
	    con.registerReceiver(mExternalStorageReceiver, filter);
	    // Reading the state once right after registering makes the flags correct before the first
	    // mount or removal broadcast arrives.
	    updateExternalStorageState();
	}
	void stopWatchingExternalStorage(Context con) {
	    // Unregistering a receiver that was never registered throws IllegalArgumentException, so
	    // this must follow startWatchingExternalStorage.
	    con.unregisterReceiver(mExternalStorageReceiver);
	}
	
	public static final int RESULT_SUCCESS = 0;
	public static final int RESULT_FAIL = 1;
	
	public static void memInfo()
	{
		if( isDebug )
		{
			// Java heap figures come from Runtime and native heap figures from android.os.Debug,
			// all in bytes; Log.d is called directly, but the isDebug check still applies.
			Log.d(DEBUG,"### freeMemory : " + java.lang.Runtime.getRuntime().freeMemory());
			Log.d(DEBUG,"### maxMemory : " + java.lang.Runtime.getRuntime().maxMemory());
			Log.d(DEBUG,"### totalMemory : " + java.lang.Runtime.getRuntime().totalMemory());

			Log.d(DEBUG,"### getNativeHeapFreeSize : "+android.os.Debug.getNativeHeapFreeSize());
			Log.d(DEBUG,"### getNativeHeapAllocatedSize : "+android.os.Debug.getNativeHeapAllocatedSize());
			Log.d(DEBUG,"### getNativeHeapSize : "+android.os.Debug.getNativeHeapSize());
		}
	}
	
	public static void deviceInfo()
	{
		if( isDebug )
		{
			Log.d(DEBUG,"BOARD: " + Build.BOARD);
			Log.d(DEBUG,"BRAND: " + Build.BRAND);
			Log.d(DEBUG,"CPU_ABI: " + Build.CPU_ABI );
			Log.d(DEBUG,"DEVICE: " + Build.DEVICE);
			Log.d(DEBUG,"DISPLAY: " + Build.DISPLAY);
			Log.d(DEBUG,"FINGERPRINT: " + Build.FINGERPRINT);
			Log.d(DEBUG,"HOST: " + Build.HOST);
			Log.d(DEBUG,"ID: " + Build.ID);
			Log.d(DEBUG,"MANUFACTURER: " + Build.MANUFACTURER);
			Log.d(DEBUG,"MODEL: " + Build.MODEL);
			Log.d(DEBUG,"PRODUCT: " + Build.PRODUCT);
			Log.d(DEBUG,"TAGS: " + Build.TAGS);
			Log.d(DEBUG,"TIME: " + Build.TIME);
			Log.d(DEBUG,"TYPE: " + Build.TYPE);
			Log.d(DEBUG,"USER: " + Build.USER);
			Log.d(DEBUG,"VER CODENAME : " + Build.VERSION.CODENAME);
			Log.d(DEBUG,"VER INCREMENTAL : " + Build.VERSION.INCREMENTAL);
			Log.d(DEBUG,"VER RELEASE : " + Build.VERSION.RELEASE);
			Log.d(DEBUG,"VER SDK : " + Build.VERSION.SDK);
			Log.d(DEBUG,"VER SDK_INT : " + Build.VERSION.SDK_INT);
		}
	}
	
	public static void phoneInfo(Context con)
	{
		// Every value passes through Debug, so nothing is logged while isDebug is false.
		TelephonyManager tm = (TelephonyManager)con.getSystemService(Context.TELEPHONY_SERVICE);
		Debug("getLineNumber() : " + tm.getLine1Number());
		Debug("getDeviceId() : "+tm.getDeviceId());
		Debug("getNetworkCountry() " + tm.getNetworkCountryIso());
		Debug("getNeworkOperator() " + tm.getNetworkOperator());
		Debug("getNeworkOperatorName() " + tm.getNetworkOperatorName());
		Debug("getSubscriberid() " + tm.getSubscriberId());
	}
	
	/**
	 * time is in seconds; for example, 3725 gives 1 hour, then 125 seconds remain, which is 2
	 * minutes and 5 seconds, so "1시간2분5초"; the hour part is dropped below 3600, while minutes and
	 * seconds always appear, so 3600 gives "1시간0분0초".
	 */
	public static String intToStringTime(int time){
        StringBuffer sb = new StringBuffer();
        int h = 0;
        if((time/HOUR)>0){
        	h = time/HOUR;
        	sb.append(h).append("시간");
        }
        int secondsPastHour = time%HOUR;
        int minute = 0;
        if((secondsPastHour/MIN)>0){
        	minute = secondsPastHour/MIN;
        }
        int second = secondsPastHour%MIN;
        sb.append(minute).append("분").append(second).append("초");
        return sb.toString();
	}
	
	public static boolean isValidateEmail(String mail ){
		boolean result = false;		
		// Only checks that both '@' and '.' occur after the first character, in either order:
		// "a.b@c" passes and "@a.b" fails; a null mail throws.
		int atpos = mail.indexOf("@");		
		int dotpos = mail.indexOf(".");		
		if((mail.length() > 0) && (atpos > 0) && (dotpos > 0) ){
			result = true;
		}
		return result;
	}
	
	public static boolean isValidatePhone(String phoneNumber) {
		boolean result = false;
		// The two length tests together accept exactly 11 characters, so "01012345678" passes and
		// a 10-character number fails.
		if ( null != phoneNumber 
				&& phoneNumber.length() > 10 
				&& phoneNumber.length() <= 11) {
			// Only the first two characters are parsed, and a non-digit among them throws
			// NumberFormatException.
			int preNum = Integer.parseInt(phoneNumber.substring(0, 1));
			int preNum2 = Integer.parseInt(phoneNumber.substring(1, 2));
			if ( preNum == 0 && preNum2 == 1) {
				result = true;
			}
		}
		return result;
	}
}
