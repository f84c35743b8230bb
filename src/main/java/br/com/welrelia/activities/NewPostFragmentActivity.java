/*
 * Hosts a NewPostFragment as the whole content view and routes back presses and activity results
 * to it. back() and finalizePost() give callers two ways to leave: plain superclass back handling,
 * or returning RESULT_OK with an intent to the activity that started this one.
 */
package br.com.welrelia.activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;

import br.com.welrelia.fluiglib.core.analytics.AnalyticsController;
import br.com.welrelia.fragment.NewPostFragment;

/**
 * Class Responsible to create a new post and allow the user to customize and
 * send it to the timeline.
 */
public class NewPostFragmentActivity extends BaseFragmentActivity {

    private NewPostFragment newPostFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The existing fragment is looked up first so the one restored after recreation is reused
        // instead of a second copy being added.
        newPostFragment = (NewPostFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (newPostFragment == null) {
            newPostFragment = new NewPostFragment();
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, newPostFragment).commit();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsController.logScreen("New post");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go straight to the fragment and do not pass through super.
        newPostFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While not editing an existing post, back is delegated to the fragment's own back(); when
        // editing, the superclass back handling runs instead.
        if (!newPostFragment.isEditPost) {
            newPostFragment.back();
            this.overridePendingTransition(0, 0);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Lets callers skip the override above and run the superclass back handling directly.
     */
    public void back() {
        super.onBackPressed();
    }

    /**
     * The given intent goes back with RESULT_OK to the starting activity before this one finishes.
     */
    public void finalizePost(Intent intent) {
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
