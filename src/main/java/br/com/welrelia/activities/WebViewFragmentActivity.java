/*
 * Hosts one web view fragment in the activity's content area and picks the fragment's concrete
 * type from the intent extras. It also passes activity results and back presses through to that
 * fragment. On recreation it reuses the fragment the fragment manager already attached instead of
 * adding a second one. onStart logs the chosen screen name to analytics. A back press asks the
 * attached social fragment whether data changed, so the caller can be told to refresh.
 */
package br.com.welrelia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.Fragment;

import br.com.welrelia.enums.ECMType;
import br.com.welrelia.fluiglib.core.analytics.AnalyticsController;
import br.com.welrelia.fragment.webview.WebViewFragmentArticle;
import br.com.welrelia.fragment.webview.WebViewFragmentDefault;
import br.com.welrelia.fragment.webview.WebViewFragmentDocumentExternal;
import br.com.welrelia.fragment.webview.WebViewFragmentSocial;

/**
 * Classe responsável em implementar uma activity para que seja possível instanciar o fragment
 *
 */
public class WebViewFragmentActivity extends BaseFragmentActivity {

	private WebViewFragmentDefault webViewFragment;
	private String nameScreen = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before any content is added, which is why this runs
		// before the fragment transaction below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Default when there are no extras or neither key is present: a social fragment with its
		// own analytics screen name.
		webViewFragment = new WebViewFragmentSocial();
		nameScreen = "Social image visualization";

		if (getIntent() != null && getIntent().getExtras() != null) {
			Bundle extras = getIntent().getExtras();
			// ECM_TYPE is checked before ENABLE_ACTIONS and wins when both are present; it also
			// clears the screen name, so onStart logs an empty name for document and article
			// views.
			if (extras.get("ECM_TYPE") != null) {
				if (((ECMType) extras.get("ECM_TYPE")).equals(ECMType.DOCUMENT_EXTERNAL)) {
					webViewFragment = new WebViewFragmentDocumentExternal();
				} else {
					webViewFragment = new WebViewFragmentArticle();
				}
				nameScreen = "";
			} else if (extras.get("ENABLE_ACTIONS") != null) {
				// Whether ENABLE_ACTIONS is true or false, the fragment ends up a
				// WebViewFragmentSocial, because that is also the default set above; a non-Boolean
				// value would throw ClassCastException.
				if ((Boolean) extras.get("ENABLE_ACTIONS")) {
					webViewFragment = new WebViewFragmentSocial();
				}
			}
		}

		// After a configuration change the fragment manager has already restored the fragment, so
		// the instance created above is dropped and the field points at the one on screen.
		Fragment existing = savedInstanceState != null
				? getSupportFragmentManager().findFragmentById(android.R.id.content) : null;
		if (existing instanceof WebViewFragmentDefault) {
			webViewFragment = (WebViewFragmentDefault) existing;
		} else {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, webViewFragment).commit();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go only to the hosted fragment; super is not called.
		webViewFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		// If the social fragment reports modified data, the caller gets RESULT_OK with
		// REFRESH_DATA set to true; otherwise it is a normal back with the exit animation turned
		// off.
		if (isNeedRefreshActivityParent()) {
			Intent intent = new Intent();
			intent.putExtra("REFRESH_DATA", true);
			setResult(Activity.RESULT_OK, intent);
			finish();
		} else {
			super.onBackPressed();
			overridePendingTransition(0, 0);
		}
	}
	
	/**
	 * Plain back navigation for the fragment to call, skipping both the refresh check and the
	 * transition override.
	 */
	public void back() {
		super.onBackPressed();
	}

	/**
	 * Lets the fragment end the activity with a result intent it builds itself.
	 */
	public void finalizePost(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsController.logScreen(nameScreen);
	}

	/**
	 * Reads the fragment actually attached to the content container, not the field; any other
	 * fragment type, no fragment, or an exception yields false.
	 */
	public boolean isNeedRefreshActivityParent() {
		boolean isDataModified = false;
		Fragment fragment;
		try {
			fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
			if (fragment instanceof WebViewFragmentSocial) {
				isDataModified = ((WebViewFragmentSocial) fragment).isDataModified();
			} else {
				isDataModified = false;
			}
		} catch (Exception e) {
			isDataModified = false;
			e.printStackTrace();
		}
		return isDataModified;
	}
}
