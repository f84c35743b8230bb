/*
 * Fragment base that drops its broadcast receiver when paused and starts background tasks by
 * number.
 */
package br.com.welrelia.fragment;

import android.content.BroadcastReceiver;

public abstract class NotificationBaseFragment extends AnimationBaseFragment {
	protected BroadcastReceiver broadcastReceiver = null;	
	
	@Override
	public void onPause() {
		super.onPause();

		// Unregistered from the application context and nulled, so a later pause skips it; it must
		// have been registered on that same context.
		if (broadcastReceiver != null) {

			fragmentActivity.getApplicationContext().unregisterReceiver(broadcastReceiver);

			broadcastReceiver = null;
		}
	}

	@Override
	public void onDestroy() {		
		super.onDestroy();
	}
	
	@Override
	protected void onBackGroundMethodException(Throwable exception,boolean isCatcher, int qtdTentativa,Object... args) {
		super.onBackGroundMethodException(exception, isCatcher, qtdTentativa, args);
	}
	
	public void runNotifications(int task) {
		this.runBackground("", false, false, task);
	}
}
