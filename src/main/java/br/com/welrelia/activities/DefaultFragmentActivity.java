/*
 * Base for the phone screens that host one fragment. On creation it reads the "LAST" flag and may
 * open the consent terms, and on start it logs the screen name set by the subclass. Back presses
 * depend on that flag, then on isNeedRefreshActivityParent, and otherwise take the normal path.
 */
package br.com.welrelia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import br.com.welrelia.R;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.fluiglib.core.analytics.AnalyticsController;
import br.com.welrelia.lgpd.LgpdUtilsKt;
import br.com.welrelia.utils.Utils;

import timber.log.Timber;

/**
 * Phone counterpart of DefaultFragmentTabletActivity: "LAST" makes back return home (press twice
 * to leave), the terms screen is shown once per process when needed, the screen name is logged.
 */
public class DefaultFragmentActivity extends BaseFragmentActivity {
	/**
	 * Logged in onStart, so it must be set before the first onStart; if it is never set, an empty
	 * name is logged.
	 */
	private String nameScreen = "";
	protected Boolean returnHome = false;
	/**
	 * Counts back presses while returnHome is set. It is never reset, so after the first press
	 * every further press sends the app home.
	 */
	protected int numAttempts = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.overridePendingTransition(0, 0);
		Intent intent = this.getIntent();
		if (intent != null && intent.getExtras() != null && intent.getExtras().get("LAST") != null) {
			returnHome = (Boolean) intent.getExtras().get("LAST");
		}
		try {
			// consentTermsShowed is static, so the check repeats on each screen until the terms
			// have been shown once in the process; any exception is only logged and the screen
			// opens anyway.
			if (!ApplicationWelrelia.consentTermsShowed) {
				if (LgpdUtilsKt.userNeedToAcceptTerms(this, ((ApplicationWelrelia) this.getApplication()).getServerLoggued().getUniqueId())) {
					LgpdUtilsKt.toConsentTerms(this);
					ApplicationWelrelia.consentTermsShowed = true;
				}
			}
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsController.logScreen(getNameScreen());
	}

	@Override
	public void onBackPressed() {
		if (returnHome) {
			if (numAttempts == 0) {
				Utils.alertToast("", getString(R.string.pressBackAgain), this);
				numAttempts++;
			} else {
				Intent i = new Intent(Intent.ACTION_MAIN);
				i.addCategory(Intent.CATEGORY_HOME);
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i);
			}
		} else if (this.isNeedRefreshActivityParent()) {
			setResult(Activity.RESULT_OK);
			finish();
		} else {
			super.onBackPressed();
			this.overridePendingTransition(0, 0);
		}
	}

	public String getNameScreen() {
		return this.nameScreen;
	}

	public void setNameScreen(final String nameScreen) {
		this.nameScreen = nameScreen;
	}

	public boolean isNeedRefreshActivityParent() {
		return false;
	}
}
