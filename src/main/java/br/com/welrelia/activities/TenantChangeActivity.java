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
		// Applies the slide-in animation as this activity opens.
		this.overridePendingTransition(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
		
		// A new fragment is added on each create, including after a restore.
		fragment = new TenantChangeFragment();
		this.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
	}

	
}
