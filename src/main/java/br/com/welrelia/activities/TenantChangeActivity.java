/*
 * Shows a TenantChangeFragment as the whole content view, without a title bar, using a
 * slide-in-from-top entry animation.
 */
package br.com.welrelia.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import br.com.welrelia.R;
import br.com.welrelia.fragment.TenantChangeFragment;

public class TenantChangeActivity extends BaseFragmentActivity {
	
	private TenantChangeFragment fragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v("TenantChangeActivity","TenantChangeActivity");
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Replaces the default window transition with the slide in from top and out to bottom
		// pair.
		this.overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
		
		// A new fragment is added on first create; after a restore the restored one is reused.
		if (savedInstanceState == null) {
			fragment = new TenantChangeFragment();
			this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		} else {
			fragment = (TenantChangeFragment) this.getSupportFragmentManager().findFragmentById(android.R.id.content);
		}
	}

	
}
