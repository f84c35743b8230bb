package br.com.welrelia.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import br.com.welrelia.R;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.fluiglib.core.analytics.AnalyticsController;
import br.com.welrelia.lgpd.LgpdUtilsKt;
import br.com.welrelia.utils.Utils;

import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.livefront.bridge.Bridge;

/**
 *  Com essa Activity nos podemos trabalhar com FragmentMap em toda a aplicação
 *  Para trabalhar com ela temos que definir as telar passiveis de trocar
 *  seus fragments.
 *  Fragments que nao possam ter suas telas giradas nao devem ser incluidas dentro
 *  desta activity
 *  Cada fragment inserido dentro desta activity deve trabalhar o evento de receber uma 
 *  chamada de recriação de view.
 */
public class OldDefaultFragmentActivity extends SlidingFragmentActivity {
	private String nameScreen = "";
	protected Boolean returnHome = false;
	protected int numAttempts = 0;

	protected final int MAIN_MENU =  0;
	protected final int SEARCH    =  1;
	protected final int FAVORITES =  2;

	protected int currentFragment = MAIN_MENU;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bridge.restoreInstanceState(this, savedInstanceState);
		Utils.onActivityCreateSetTheme(this);

		//Recebo variável de LAST para saber se retorno para home do proprio app ou não
		Intent intent = this.getIntent();
		if( intent != null ){
			Bundle bundle = intent.getExtras();
			if( bundle != null){
				if(bundle.get("LAST") != null){
					returnHome = (Boolean) bundle.get("LAST");
				}else{
					// Without "LAST", the "toggleMenu" extra decides returnHome, defaulting to
					// false when absent.
					returnHome = bundle.getBoolean("toggleMenu");
				}
				
			}
		}

		try{
			if(!ApplicationWelrelia.consentTermsShowed){
                // Prefixing "" turns the unique id into a String for the consent check.
                if(LgpdUtilsKt.userNeedToAcceptTerms(this,"" + ((ApplicationWelrelia) this.getApplication()).getServerLoggued().getUniqueId())){
					LgpdUtilsKt.toConsentTerms(this);
					ApplicationWelrelia.consentTermsShowed = true;
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	

	

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

	public boolean onSearchRequested() {
		return false;
	}

	@Override
	public void onBackPressed() {
		try{
			// Subclasses can send the user to the start screen instead of the double-press exit.
			if(returnHome){//Caso abra esta página a partir do seu intent deverá retornar para home
				if (this.isNeedLoadInitialScreen()) {
					this.startActivity(Utils.getIntentStart(this, null));
				}else{
					if(numAttempts==0){
						Utils.alertToast("", getString(R.string.pressBackAgain), this);
						numAttempts++;
					}else{
						Intent i = new Intent(Intent.ACTION_MAIN);
						i.addCategory(Intent.CATEGORY_HOME);
						// CLEAR_TASK with NEW_TASK drops this task's activities when going to the
						// launcher.
						i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
					}
				}
			}else{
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
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	/**
	 * Logs the screen on every call, so setting the name also records an analytics view.
	 */
	public void setNameScreen(final String nameScreen) {
		this.nameScreen = nameScreen;
		AnalyticsController.logScreen(nameScreen);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// super is not called, so only Bridge-managed state is saved.
		Bridge.saveInstanceState(this, outState);
	}

	public String getNameScreen() {
		return this.nameScreen;
	}

	protected boolean isNeedLoadInitialScreen(){
		return false;
	}

	public boolean isNeedRefreshActivityParent(){
		return false;
	}


}
