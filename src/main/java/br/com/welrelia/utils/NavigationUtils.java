/*
 * Acts on a swipe only when the navigation_mode secure setting equals
 * Constants.GESTURE_NAVIGATION_MODE; a missing setting reads as 0 and returns false.
 */
package br.com.welrelia.utils;

import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class NavigationUtils {

    public static boolean executeSwipeNavigation(Context context) {
        if (Settings.Secure.getInt(context.getContentResolver(), Constants.NAVIGATION_MODE, 0) == Constants.GESTURE_NAVIGATION_MODE) {
            // Outside the Flutter start screen, rebuilds the task stack up to the start screen
            // with the bottom navigation forced visible and returns true. On the Flutter start
            // screen it hands the swipe to Flutter and still returns false.
            if (!Utils.isStartScreenFlutter(context)) {
                Intent upIntent = Utils.getIntentStart(context,null, true);
                upIntent.putExtra("FORCE_SHOW_BOTTOM_NAVIGATION", true);
                TaskStackBuilder.create(context)
                        .addNextIntentWithParentStack(upIntent)
                        .startActivities();

                return true;
            } else {
                Utils.flutterExecuteSwipe(context);
            }

        }

        return false;
    }
}
