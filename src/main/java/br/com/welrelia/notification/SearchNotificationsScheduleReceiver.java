package br.com.welrelia.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

public class SearchNotificationsScheduleReceiver extends BroadcastReceiver {
	
	public static long REPEAT_TIME = 1000 * 60 * 10;
		
	@Override
	public void onReceive(Context context, Intent intent) {
		setAlarmManager(context, REPEAT_TIME);
	}
	
	private static void setAlarmManager(Context context, long time) {
		try {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent startIntent = new Intent(context, SearchNotificationsStartServiceReceiver.class);
			PendingIntent startPendingIntent = PendingIntent.getBroadcast(context, 0, startIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			
			if (time <= 0) {
				alarmManager.cancel(startPendingIntent);
			} else {
		        Calendar cal = Calendar.getInstance();
		        cal.add(Calendar.MILLISECOND, (int) time);
		        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), REPEAT_TIME, startPendingIntent);
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
