/*
 * Phone screen that hosts one DraftFragment in the content view and passes every activity result
 * on to it.
 */
package br.com.welrelia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import br.com.welrelia.fragment.DraftFragment;

/**
 * Drafts and pending items (phone); DraftFragmentTabletActivity on tablets.
 */
public class DraftFragmentActivity extends DefaultFragmentActivity {

	private DraftFragment fragment;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setNameScreen("Drafts");
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// After recreation the fragment manager has already restored the DraftFragment, so it is
		// looked up instead of adding a second one on top.
		if (savedInstanceState != null) {
			fragment = (DraftFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
		}
		if (fragment == null) {
			fragment = new DraftFragment();
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// DraftFragment starts its screens from the activity: their results are its own.
		super.onActivityResult(requestCode, resultCode, data);
		// fragment is assigned in onCreate on both paths, so it is not null here once the activity
		// has been created.
		fragment.onActivityResult(requestCode, resultCode, data);
	}
}
