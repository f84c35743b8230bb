package br.com.welrelia.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.fluiglib.core.enums.MethodType;
import br.com.welrelia.utils.Constants;
import br.com.welrelia.ws.object.GroupCountAlertReturn;
import br.com.welrelia.ws.service.CallRelease;

import java.util.Collection;

public class SearchNotificationsStartServiceReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if (Constants.IS_RUNNING) {
			try {
				AsyncNotification task = new AsyncNotification(context);
				task.execute();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
	
	private class AsyncNotification extends AsyncTask<Void, Void, Void> {
		
		private Intent intentReturn = new Intent("br.com.welrelia.searchNotifications");
		private int countNotifications = 0;
		private Context context;
		
		public AsyncNotification(Context context) {
			this.context = context;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			Collection<GroupCountAlertReturn> notifications;
			try {
				ServerInformation server = ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued();
				if (server != null) {
					notifications = CallRelease.getCountGroupedUnreadAlerts(context, MethodType.CACHE_NO, server.getUrl(), true, "", "");
					if (notifications != null) {
						countNotifications = 0;
						for (GroupCountAlertReturn groupCount : notifications) {
							countNotifications += groupCount.getQuantity().intValue();
						}
					}
				}
			} catch (Exception e) {
				countNotifications = -1;
				e.printStackTrace();
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (countNotifications != -1) {
				sendBroadcastCustom(context, countNotifications);
			}
		}
		
		private void sendBroadcastCustom(Context context, Integer countNotifications) {
			intentReturn.putExtra("COUNT_NOTIFICATIONS", countNotifications);
			context.sendBroadcast(intentReturn);
		}
	}
}
