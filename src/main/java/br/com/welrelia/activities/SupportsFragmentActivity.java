/*
 * Hosts a SupportsFragment as the whole content view of an activity without a title bar.
 */
package br.com.welrelia.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import br.com.welrelia.fragment.list.users.SupportsFragment;

public class SupportsFragmentActivity extends BaseFragmentActivity {

    private SupportsFragment fragment;

    public void onCreate(Bundle savedInstanceState) {
        Log.v("SupportsFragmentActivity", "SupportsFragmentActivity");
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // On first create a new fragment is added. After recreation the fragment manager has
        // already restored it, so it is looked up instead of being added a second time.
        if (savedInstanceState == null) {
            fragment = new SupportsFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        } else {
            fragment = (SupportsFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        }
    }
}
