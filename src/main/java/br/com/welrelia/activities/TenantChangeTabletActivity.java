/*
 * Shows a TenantChangeFragment in the center pane of the tablet layout with a slide animation.
 * Tapping the lMain layout runs the base class back handling, which depends on the LAST extra and
 * the current menu state.
 */
package br.com.welrelia.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;

import br.com.welrelia.R;
import br.com.welrelia.fragment.TenantChangeFragment;

public class TenantChangeTabletActivity extends DefaultFragmentTabletActivity {
	
	public void onCreate(Bundle savedInstanceState) {
		Log.v("TenantChangeActivity","TenantChangeActivity");
		
		// Assigned before super.onCreate so fragmentCenter is set for as long as the base class is
		// running; its onActivityResult forwards results to this fragment.
		this.fragmentCenter = new TenantChangeFragment();
		super.onCreate(savedInstanceState);
		FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
		fragmentTransaction.replace(R.id.fragment_center, fragmentCenter);
		fragmentTransaction.commit();
		
		((LinearLayout)this.findViewById(R.id.lMain)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				TenantChangeTabletActivity.this.onBackPressed();
			}
		});
	}
	
}
