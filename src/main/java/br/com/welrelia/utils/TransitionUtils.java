/*
 * Starts screens for a video link or for an image shown in a web view. toVideo chooses between the
 * device's default viewer and an in-app link screen. It shows an error dialog when neither applies
 * or when starting fails. toImageWebView packs its map into a Bundle and waits for a result.
 */
package br.com.welrelia.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import br.com.welrelia.R;
import br.com.welrelia.activities.WebViewFragmentActivity;
import br.com.welrelia.enums.ActivityType;
import br.com.welrelia.viewer.OpenLinkActivity;

import java.util.HashMap;

public class TransitionUtils {

    /**
     * getLaunchIntentForPackage returns null when the package has no launchable activity or cannot
     * be resolved, and both cases give false.
     */
    private static boolean isAppInstalled(Context context, String packageName) {
        Intent mIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        return mIntent != null;
    }

    public static void toVideo(Context context, String videoName) {
        try {
            // The in-app screen is used only on tablets without the YouTube app. There, a link
            // starting with http opens in OpenLinkActivity and anything else gets the error
            // dialog. Phones, and tablets that have the app, get a plain ACTION_VIEW.
            if (!isAppInstalled(context, "com.google.android.youtube") && Utils.isTablet(context)) {
                if (videoName.startsWith("http")) {
                    Intent intent_video = new Intent(context.getApplicationContext(),
                            OpenLinkActivity.class);
                    intent_video.putExtra("link", videoName);
                    context.startActivity(intent_video);
                } else {
                    new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.error))
                            .setMessage(context.getString(R.string.videoError))
                            .setPositiveButton(R.string.ok, null).create().show();
                }

            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(videoName));
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception, such as ActivityNotFoundException when nothing handles the
            // ACTION_VIEW intent, ends in this same error dialog.
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.error))
                    .setMessage(context.getString(R.string.videoError))
                    .setPositiveButton(R.string.ok, null).create().show();
        }
    }

    public static void toImageWebView(Context context, HashMap<String, Object> typeIntent, ActivityType activityType) {

        // The map travels as a Serializable inside a Bundle under TIMELINE, so its values must be
        // serializable. context must be a FragmentActivity, or the cast at the end throws
        // ClassCastException; the result returns with request code TO_IMAGE, 14.
        Intent intent = new Intent(context.getApplicationContext(), WebViewFragmentActivity.class);
        intent.putExtra(Constants.ORIGIN, activityType.toString());
        Bundle bundle = new Bundle();
        bundle.putSerializable(Constants.TIMELINE, typeIntent);
        intent.putExtra(Constants.TIMELINE, bundle);
        ((FragmentActivity) context).startActivityForResult(intent, Constants.TO_IMAGE);
    }

}
