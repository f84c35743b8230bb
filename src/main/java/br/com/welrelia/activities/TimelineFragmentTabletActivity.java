/*
 * Chooses the tablet timeline's center fragment from the launching intent: MyMessagesFragment when
 * the intent carries a data Uri or asks for MY_MESSAGES, otherwise SharePlaceFragment. For
 * messages it sets menuAux and fills the right pane with a SecondMenuFragment. From then on the
 * base class shows or hides that pane according to contextMenuShow.
 */
package br.com.welrelia.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import br.com.welrelia.R;
import br.com.welrelia.enums.IntentType;
import br.com.welrelia.enums.MenuActionType;
import br.com.welrelia.fragment.MyMessagesFragment;
import br.com.welrelia.fragment.SharePlaceFragment;
import br.com.welrelia.fragment.TimeLineFragment;
import br.com.welrelia.fragment.menu.SecondMenuFragment;

/**
 * Obs.: Solução Tablet
 */
public class TimelineFragmentTabletActivity extends DefaultFragmentTabletActivity {
	private TimeLineFragment timelineFragment;
	private MenuActionType menuActionType = null;

	public void onCreate(Bundle savedInstanceState) {

		IntentType intentType = IntentType.SHAREPLACE;
		if(this.getIntent() != null){
			if(this.getIntent().getData() == null){
				Bundle extras = this.getIntent().getExtras();
				if(extras!=null){
					// The extra is cast straight to IntentType here. A missing key gives null,
					// which falls back to SHAREPLACE below.
					intentType = (IntentType) extras.get("INTENT_TYPE");
					if(extras.get("MENU_ACTION_TYPE")!=null){
						menuActionType = (MenuActionType) extras.get("MENU_ACTION_TYPE");
					}
				}
			}else{
				intentType = IntentType.MY_MESSAGES;
			}
		}

		if (intentType == null) {
			intentType = IntentType.SHAREPLACE;
		} 
		// Assigned before the switch so that any other IntentType value keeps SharePlaceFragment.
		this.fragmentCenter = new SharePlaceFragment();
		switch (intentType) {
			case SHAREPLACE:
				this.fragmentCenter = new SharePlaceFragment();
				break;
			case MY_MESSAGES:
				this.fragmentCenter = new MyMessagesFragment();
				// menuAux lets the base setConfigurationFragments make the right pane visible
				// while contextMenuShow is on; without it the pane stays hidden.
				this.menuAux = true;
				break;
			default:
				break;
		}
		
		this.setNameScreen("Social");
		super.onCreate(savedInstanceState);
		// The cast holds because both choices are TimeLineFragment subclasses; the typed field
		// serves verifySameUser.
		timelineFragment = (TimeLineFragment) fragmentCenter;
		FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_to_bottom);
		fragmentTransaction.replace(R.id.fragment_center, fragmentCenter);
		fragmentTransaction.commit();
		// The right pane is filled only for the messages view, in a separate transaction.
		if(this.menuAux){
			FragmentTransaction fragmentTransactionMenu = this.getSupportFragmentManager().beginTransaction();
			fragmentSecondMenu = new SecondMenuFragment();
			fragmentTransactionMenu.replace(R.id.fragment_right, fragmentSecondMenu);
			fragmentTransactionMenu.commit();
		}
	}
	public boolean verifySameUser(){
		return timelineFragment.verifySameUser();
	}
}
