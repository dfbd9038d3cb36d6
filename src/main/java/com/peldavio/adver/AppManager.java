/*
 * Reports app usage to the server: sendUserInfo reads the device's Android ID and the app version
 * name, then passes them with the caller's app id and region to Network.APP_LOGIN. getInstance
 * lazily creates a shared instance, though the report method itself is static.
 */
package com.peldavio.adver;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;

public class AppManager {
	private static AppManager instance;
	
	public static AppManager getInstance()
	{
		if(instance == null) instance = new AppManager();
		
		return instance;
		
	}
	
	/**application에 대한 이용자 정보를 서버로 보내준다.
	 * @param context
	 * @param appId	APPID
	 * @param region 지역명
	 */
	public static void sendUserInfo(Context context, String appId, String region)
	{
		String device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		String ver = null;
		try {
			// If the version lookup fails, ver stays null and the report is still sent.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			ver = packageInfo.versionName;
			AdverCommon.Debug("ver : " + packageInfo.versionName + "/" + device_id);
		} catch (Exception e) {
			AdverCommon.Debug("exception", e);
		}
		
		Network.APP_LOGIN(appId, region, ver, device_id);
	}
	
}
