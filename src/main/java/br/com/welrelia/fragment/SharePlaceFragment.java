/*
 * Reuses the TimeLineFragment flow but hides the post menu button and the community widget, and
 * makes post() create a plain post draft. The background overrides only delegate to the base
 * class.
 */
package br.com.welrelia.fragment;

import android.os.Bundle;
import android.view.View;

import br.com.welrelia.enums.DraftType;
import br.com.welrelia.enums.IntentType;

public class SharePlaceFragment extends TimeLineFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Reads the launching intent's extras through the inherited loadVariables once base
		// creation is done.
		super.loadVariables(getActivity().getIntent());
	}
	
	@Override
	public void enableButtonPost() {
		btnPostMenu.setVisibility(View.GONE);
	}
	
	@Override
	public void enableLayoutWidget() {
		layoutWidgetCommunity.setVisibility(View.GONE);
	}
	
	@Override
	protected void backgroundMethod(int requestCode) throws Throwable {
		super.backgroundMethod(requestCode);
	}
	
	@Override
	protected void onEndBackgroundRun(int requestCode) {
		super.onEndBackgroundRun(requestCode);
	}
	
	@Override
	protected void onBackGroundMethodException(Throwable th,
			boolean isForceClosed, int requestCode, Object... args) {
		super.onBackGroundMethodException(th, isForceClosed, requestCode, args);
	}
	
    @Override
    public void post() {
        super.newPost(DraftType.POST, null, IntentType.CREATE_SIMPLE_POST);
    }
}
