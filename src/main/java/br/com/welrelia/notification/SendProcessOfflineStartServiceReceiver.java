package br.com.welrelia.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.async.ProcessesSendAsyncTask;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.utils.Constants;

public class SendProcessOfflineStartServiceReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Constants.IS_RUNNING) {
			try {
				AsyncSendProcess task = new AsyncSendProcess(context);
				task.execute();
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
	}
	
	/**
	 * Task assíncrona para enviar os processos Offline.
	 */
	private class AsyncSendProcess extends AsyncTask<Void, Void, Void> {
		
		private Context context;
		
		public AsyncSendProcess(Context context) {
			this.context = context;
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			try {
				ServerInformation server = ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued();
				if (server != null) {
					new ProcessesSendAsyncTask(context, true).execute();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
