package br.com.welrelia.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import br.com.welrelia.R;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.fluiglib.core.analytics.AnalyticsController;
import br.com.welrelia.lgpd.LgpdUtilsKt;
import br.com.welrelia.utils.Utils;

import com.livefront.bridge.Bridge;

import timber.log.Timber;

/**
 *  Com essa Activity nos podemos trabalhar com FragmentMap em toda a aplicação
 *  Para trabalhar com ela temos que definir as telar passiveis de trocar
 *  seus fragments.
 *  Fragments que nao possam ter suas telas giradas nao devem ser incluidas dentro
 *  desta activity
 *  Cada fragment inserido dentro desta activity deve trabalhar o evento de receber uma 
 *  chamada de recriação de view.
 */
public abstract class DefaultFragmentTabletActivity extends AppCompatActivity{
	/**
	 * Set by subclasses before calling super.onCreate; onActivityResult forwards to it without a
	 * null check, so it must be non-null by then.
	 */
	protected Fragment fragmentCenter;
	protected Fragment fragmentSecondMenu;
	private String nameScreen = "";
	protected Boolean returnHome = false;
	protected int numAttempts = 0;

	protected final int MAIN_MENU =  0;
	protected final int SEARCH    =  1;
	protected final int FAVORITES =  2;
	
	
	
	protected int currentFragment = MAIN_MENU;
	
	protected boolean menuAux = false;
	protected boolean contextMenuShow = false;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bridge restores saved state before the theme and layout are applied, so subclasses see
		// restored fields once super.onCreate returns.
		Bridge.restoreInstanceState(this, savedInstanceState);
		Utils.onActivityCreateSetTheme(this);
		//Sem animacao entre as activities
		this.overridePendingTransition(0, 0);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.setContentView(R.layout.timeline);
		//Recebo variável de LAST para saber se retorno para home do proprio app ou não
		Intent intent = this.getIntent();
		if( intent != null ){
			Bundle bundle = intent.getExtras();
			if( bundle != null){
				if(bundle.get("LAST") != null){
					// A non-Boolean value under "LAST" would throw ClassCastException here; absent
					// or null keeps returnHome false.
					returnHome = (Boolean) bundle.get("LAST");
				}
			}
		}
		// Failures in the consent check are only logged so the screen still opens; the static flag
		// ensures the terms screen is shown at most once per process.
		try{
			if(!ApplicationWelrelia.consentTermsShowed){	
				if(LgpdUtilsKt.userNeedToAcceptTerms(this,((ApplicationWelrelia) this.getApplication()).getServerLoggued().getUniqueId())){
					LgpdUtilsKt.toConsentTerms(this);
					ApplicationWelrelia.consentTermsShowed = true;
				}
			}
		}catch (Exception e){
			Timber.e(e);
		}
	}
	
	protected void onResume(){
		// Runs before super.onResume so the right pane visibility matches the current orientation
		// before the activity is visible.
		this.setConfigurationFragments(this.getResources().getConfiguration());
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		AnalyticsController.logScreen(getNameScreen());
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		this.setConfigurationFragments(newConfig);
		super.onConfigurationChanged(newConfig);
	}
	/**
	 * The right pane is always hidden first and shown only when menuAux and contextMenuShow are
	 * both true; both orientation branches behave the same.
	 */
	protected void setConfigurationFragments(Configuration newConfig){
		try{
			// Layouts without fragment_right make this a null dereference, caught and logged
			// below.
			LinearLayout lRight = (LinearLayout) this.findViewById(R.id.fragment_right);
			lRight.setVisibility(LinearLayout.GONE);
			if(menuAux){
				if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
					if(this.contextMenuShow){
						lRight.setVisibility(LinearLayout.VISIBLE);
					}else{
						lRight.setVisibility(LinearLayout.GONE);
					}
				} else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
					if(this.contextMenuShow){
						lRight.setVisibility(LinearLayout.VISIBLE);
					}else{
						lRight.setVisibility(LinearLayout.GONE);
					}
				} 
			}
		}catch(Exception e){
			Timber.e(e);
		}
	}
	
	/**
	 * Shows the right pane if hidden, hides it if shown (where menuAux lets it show at all).
	 */
	public void toggleContextMenu(){
		this.contextMenuShow = !this.contextMenuShow;
		this.setConfigurationFragments(this.getResources().getConfiguration());
	}

	@Override
	public void onBackPressed() {
		// Search and favorites states consume back through subclass hooks instead of leaving the
		// screen.
		if(currentFragment == FAVORITES){
			this.onBackMenuFavorites();
		}else if(currentFragment == SEARCH ){
			this.onBackMenuSearch();
		}else{
			if(returnHome){//Caso abra esta página a partir do seu intent deverá retornar para home
				// First back press only shows a toast; every press after that sends the user to
				// the launcher, since numAttempts is never reset here.
				if(numAttempts==0){
					Utils.alertToast("", getString(R.string.pressBackAgain), this);
					numAttempts++;
				}else{
					Intent i = new Intent(Intent.ACTION_MAIN);
					i.addCategory(Intent.CATEGORY_HOME);
					i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i);
				}
			}else{
				// Subclasses returning true make back finish with RESULT_OK so the caller can
				// refresh.
				if( this.isNeedRefreshActivityParent()){
	                //setting custom result code
	                setResult(Activity.RESULT_OK);
	                //finish current activity
	                finish();
				}else{
					super.onBackPressed();
					this.overridePendingTransition(0, 0);
				}
			}
		}
	}
	
	protected void onBackMenuFavorites(){}
	protected void onBackMenuSearch(){}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are passed to super and also forwarded to the center fragment.
		super.onActivityResult(requestCode, resultCode, data);
		fragmentCenter.onActivityResult(requestCode, resultCode, data);
	}
	
	
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Bridge.saveInstanceState(this, outState);
	}

	public String getNameScreen() {
		return this.nameScreen;
	}

	public void setNameScreen(final String nameScreen) {
		this.nameScreen = nameScreen;
	}

	/**
	 * Default false; override to signal the parent should reload on back.
	 */
	public boolean isNeedRefreshActivityParent(){
		return false;
	}

}
