package br.com.welrelia.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import br.com.welrelia.utils.Utils;

import com.livefront.bridge.Bridge;

/**
 * Base of the single-fragment screens: the server's theme, and state kept through Bridge.
 */
public class BaseFragmentActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bridge brings back the state it stored for this activity in onSaveInstanceState.
		Bridge.restoreInstanceState(this, savedInstanceState);
		// The theme must be set before any content view is inflated, or it does not apply.
		Utils.onActivityCreateSetTheme(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Called after super so Bridge records this activity's state alongside the platform's.
		Bridge.saveInstanceState(this, outState);
	}
}
