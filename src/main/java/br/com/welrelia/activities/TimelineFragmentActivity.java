/*
 * Picks the main phone timeline fragment from the launching intent and hosts it under a sliding
 * menu. An intent with a data Uri opens MyMessagesFragment. Otherwise the INTENT_TYPE extra, as an
 * enum or as its string form, chooses between SharePlaceFragment and MyMessagesFragment, and
 * SharePlaceFragment is the fallback. Only the messages view gets a second menu on the right that
 * holds a SecondMenuFragment. Activity results and verifySameUser are passed on to the chosen
 * fragment.
 */
package br.com.welrelia.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.fragment.app.FragmentTransaction;

import br.com.welrelia.R;
import br.com.welrelia.enums.IntentType;
import br.com.welrelia.enums.MenuActionType;
import br.com.welrelia.fragment.MyMessagesFragment;
import br.com.welrelia.fragment.SharePlaceFragment;
import br.com.welrelia.fragment.TimeLineFragment;
import br.com.welrelia.fragment.menu.SecondMenuFragment;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class TimelineFragmentActivity extends OldDefaultFragmentActivity {
	private TimeLineFragment fragment;
	private MenuActionType menuActionType = null;
	private SecondMenuFragment fragmentSecondMenu;

	public void onCreate(Bundle savedInstanceState) {
		this.overridePendingTransition(0, 0);
		// The base setNameScreen also logs the screen to analytics, so "Social" is logged here,
		// before super.onCreate.
		setNameScreen("Social");
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		boolean isSecondMenuActive = false;
		IntentType intentType = IntentType.SHAREPLACE;
		Intent i = this.getIntent();
		if(i != null){
			Bundle extras = i.getExtras();
			if(i.getData() == null){
				if(extras!=null){
					if(extras.containsKey("INTENT_TYPE")){
						if(extras.get("INTENT_TYPE") instanceof IntentType){
							intentType = (IntentType) extras.get("INTENT_TYPE");
						}else{
							// A value that is not an enum is read as a String and mapped through
							// IntentType.getTypeFromString. A null result is caught by the check
							// below.
							intentType = IntentType.getTypeFromString((String) extras.get("INTENT_TYPE"));
						}
					}
					
					if(extras.get("MENU_ACTION_TYPE")!=null){
						menuActionType = (MenuActionType) extras.get("MENU_ACTION_TYPE");
					}
				}
			}else{
				// A data Uri takes priority over any extras, so it always opens the messages view.
				intentType = IntentType.MY_MESSAGES;
			}

		}

		// Catches a null from the string mapping, and a null INTENT_TYPE value, so the switch
		// below never receives null.
		if (intentType == null) {
			intentType = IntentType.SHAREPLACE;
		}


		// Assigned before the switch so that any other IntentType value falls through the default
		// branch and keeps SharePlaceFragment.
		this.fragment = new SharePlaceFragment();
		switch (intentType) {
			case SHAREPLACE:
				this.fragment = new SharePlaceFragment();
				break;
			case MY_MESSAGES:
				this.fragment = new MyMessagesFragment();
				isSecondMenuActive = true;
				break;
			default:
				break;
		}
		this.setBehindContentView(R.layout.single_pane_empty);
		SlidingMenu sm = this.getSlidingMenu();
		if(isSecondMenuActive){
			// LEFT_RIGHT mode adds a right-side menu with its own empty layout and an inverted
			// shadow, and the SecondMenuFragment is placed into it.
			sm.setMode(SlidingMenu.LEFT_RIGHT);
			sm.setSecondaryMenu(R.layout.single_pane_empty2);
			sm.setSecondaryShadowDrawable(R.drawable.shadow_inv);
			FragmentTransaction fragmentTransactionSecondMenu = this.getSupportFragmentManager().beginTransaction();
			this.fragmentSecondMenu = new SecondMenuFragment();
			fragmentTransactionSecondMenu.replace(R.id.slidingsecondmenu_fragment, fragmentSecondMenu);
			fragmentTransactionSecondMenu.commit();
		}
		this.setContentView(R.layout.timeline_list);
		// The chosen fragment replaces the android.R.id.content container, which is the activity's
		// root content area.
		this.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();

		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.actionbar_home_width);
		this.setSlidingActionBarEnabled(true);
		this.getSlidingMenu().setFadeEnabled(true);
		this.getSlidingMenu().setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		this.getSlidingMenu().setTouchModeBehind(SlidingMenu.TOUCHMODE_MARGIN);
	}

	/**
	 * Verify each requested user to see if it is the same logged in. 
	 * @return
	 */
	public boolean verifySameUser() {
		return this.fragment.verifySameUser();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results go straight to the chosen fragment and do not pass through super.
		this.fragment.onActivityResult(requestCode, resultCode, data);
	}

}
