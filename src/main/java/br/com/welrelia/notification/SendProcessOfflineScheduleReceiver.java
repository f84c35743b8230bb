package br.com.welrelia.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class SendProcessOfflineScheduleReceiver extends BroadcastReceiver {
	
   private static long timer;

	public SendProcessOfflineScheduleReceiver(Long timer) {
		SendProcessOfflineScheduleReceiver.timer = convertTimer(timer);
	}

	public SendProcessOfflineScheduleReceiver() {
	}
 
	@Override
	public void onReceive(Context context, Intent intent) {
		setAlarmManager(context, timer);
	}
	
	private static void setAlarmManager(Context context, long time) {
		try {
			Log.i("zzz","zzz ALARM_MANAGER " +time);
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			Intent startIntent = new Intent(context, SendProcessOfflineStartServiceReceiver.class);
			PendingIntent startPendingIntent = PendingIntent.getBroadcast(context, 0, startIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			
			if (time <= 0) {
				alarmManager.cancel(startPendingIntent);
			} else {
		        Calendar cal = Calendar.getInstance();
		        cal.add(Calendar.MILLISECOND, (int) time);
		        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), timer, startPendingIntent);
		    }
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Long convertTimer(Long timer) {
		return timer * 60000;
	}
}
