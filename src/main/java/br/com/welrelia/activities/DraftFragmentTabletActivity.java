/*
 * Shows the drafts list in the center pane of the shared tablet layout and logs analytics under
 * the screen name "Drafts".
 */
package br.com.welrelia.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import br.com.welrelia.R;
import br.com.welrelia.fragment.DraftFragment;

/**
 * Obs.: Solução Tablet
 */
public class DraftFragmentTabletActivity extends DefaultFragmentTabletActivity {

	public void onCreate(Bundle savedInstanceState) {
		this.fragmentCenter = new DraftFragment();
		setNameScreen("Drafts");
		super.onCreate(savedInstanceState);
		// This must run after super.onCreate, because that call sets the timeline layout holding
		// the fragment_center container.
		FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.fragment_center, fragmentCenter);
		fragmentTransaction.commit();
	}

}
