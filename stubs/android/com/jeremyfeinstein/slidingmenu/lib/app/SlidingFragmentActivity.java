// Stand-in for com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity (SlidingMenu), called members only.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * A FragmentActivity whose window (or, without a sliding action bar, its content) slides above the
 * SlidingMenu's menus; the menu is put in place in onPostCreate.
 */
public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;
    private boolean slidingActionBarEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ViewGroup parent = slidingActionBarEnabled ? (ViewGroup) getWindow().getDecorView() : findViewById(android.R.id.content);
        View above = parent.getChildAt(0);
        if (above == null) return;
        parent.removeView(above);
        slidingMenu.setContent(above);
        parent.addView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Finds views in the menus too, before they are attached in onPostCreate. */
    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        return view != null || slidingMenu == null ? view : slidingMenu.findViewById(id);
    }

    public void setBehindContentView(int layoutRes) {
        slidingMenu.setMenu(layoutRes);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void setSlidingActionBarEnabled(boolean enabled) {
        slidingActionBarEnabled = enabled;
    }
}
