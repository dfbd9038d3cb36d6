package com.peldavio.library.system;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

public class AlarmUtil {
	
	/** 알람 설정 유틸 
	 * @param context - context 객체
	 * @param time - 설정할 시간(분)
	 * @param receiver - 알람이 오면 받을 receiver
	 * @param requestCode - 요청키(중복으로 설정시 사용)
	 * 

	 */
    public static void setAlarm (Context context, long time, Class receiver, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, receiver);
        // The PendingIntent matches by receiver class and requestCode, so distinct requestCodes
        // give independent alarms for one receiver.
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        
        // Any alarm already set for this receiver and requestCode is dropped first, so calling
        // again replaces rather than adds.
        am.cancel(sender);

        // Minutes to milliseconds, e.g. time 5 gives 1000*60*5 = 300000 ms, which is also the
        // repeat interval. The product is long because time is long.
        long interval = (1000*60*time);
        long startTime = System.currentTimeMillis() + interval; // define start time
        
        Calendar cal = Calendar.getInstance();
        // Minute and second are cleared but milliseconds and hour are kept, so the first trigger
        // moves back to the start of the hour of now+interval. With time 30 at 10:40 the first
        // alarm is 11:00; with time 5 at 10:40 it is 10:00, already past.
        cal.setTime(new Date(startTime)); // 분, 초를 0으로 맞춰 정시 단위로 변경
        cal.set(Calendar.MINUTE,0);
        cal.set(Calendar.SECOND, 0);
        
        am.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), interval, sender);
    }

    /** 알람 설정 유틸 
	 * @param context - context 객체
	 * @param interval - 반복 간격(밀리초)
	 * @param receiver - 알람이 오면 받을 receiver
	 * @param requestCode - 요청키(중복으로 설정시 사용)
	 * @param time - 첫 알람 시간(밀리초)
	 * 

	 */
    public static void setAlarmJoy (Context context, long interval, Class receiver, int requestCode, long time) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, receiver);
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        
        // Replaces any earlier alarm with the same receiver and requestCode before setting the new
        // one.
        am.cancel(sender);
        
        long startTime = time; // define start time
        
        // time is an absolute wall-clock time in milliseconds, not a delay; interval is in
        // milliseconds too.
        am.setRepeating(AlarmManager.RTC_WAKEUP, startTime, interval, sender);
    }
    
    /** 알람 설정 유틸 
	 * @param context - context 객체
	 * @param time - 설정할 시간(분)
	 * @param receiver - 알람이 오면 받을 receiver
	 */
	public static void setAlarm (Context context, long time, Class receiver) {
		// Uses requestCode 0, the same one the two-argument cancelAlarm clears.
		setAlarm(context, time, receiver, 0);
	}
 
	/** 등록된 해당 알람 취소
	 * @param context
	 * @param receiver
	 */
	public static void cancelAlarm (Context context, Class receiver) {
		cancelAlarm(context, receiver, 0);
	}
    
    public static void cancelAlarm (Context context, Class receiver, int requestCode) {
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, receiver);
        // Built the same way as in setAlarm so it matches and cancels that alarm.
        PendingIntent sender = PendingIntent.getBroadcast(context, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT);
        am.cancel(sender);
    }
    
}
