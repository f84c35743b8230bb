/*
 * Prepares system notifications. On Android O and later it gives a channel to notifications built
 * without one, and it builds the Intent and PendingIntent that open LinkInterceptedActivity when a
 * notification is tapped. generatePendingIntent wraps generateIntent, which picks the link by
 * event key and hands it to getInterceptIntent. For global-alert events the given URL is first
 * reduced to its server root plus /globalalertview. An empty or unparsable link yields an intent
 * with no data and a random action.
 */
package br.com.welrelia.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.TaskStackBuilder;

import br.com.welrelia.R;
import br.com.welrelia.activities.LinkInterceptedActivity;
import br.com.welrelia.activities.login.SplashActivity;
import br.com.welrelia.enums.EventKey;

import java.net.URI;
import java.net.URL;

public class NotificationUtils {

    public static android.app.Notification applyNotificationChannel(Context mContext, android.app.Notification notification) {
        // From API 26 a notification needs a channel to be shown; recoverBuilder rebuilds this one
        // with its existing content and changes only the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notification.getChannelId() == null) {
            return android.app.Notification.Builder.recoverBuilder(mContext, notification)
                    .setChannelId(getActiveNotificationChannel(mContext))
                    .build();
        }
        return notification;
    }

    /**
     * Creating a channel that already exists is a no-op, so calling this on every notification is
     * fine and always returns "br.com.welrelia".
     */
    public static String getActiveNotificationChannel(Context context) {
        final NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel exists only from API 26; in this file the method is reached only
        // through the version check in applyNotificationChannel.
        final NotificationChannel channel = new NotificationChannel("br.com.welrelia", context.getString(R.string.notification_channel_default_name), android.app.NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(context.getString(R.string.notification_channel_default_description));
        notificationManager.createNotificationChannel(channel);
        return channel.getId();
    }

    public static PendingIntent generatePendingIntent(Context applicationContext, String url, EventKey eventKey)
    {
            // addParentStack inserts the parent activities declared for SplashActivity, so Back
            // from the opened screen walks up that chain. With request code 0 and
            // FLAG_UPDATE_CURRENT, intents equal in action and data share one PendingIntent whose
            // extras are replaced. FLAG_IMMUTABLE states the mutability that API 31 and later
            // demand.
            return TaskStackBuilder.create(applicationContext)
                .addParentStack(SplashActivity.class)
                .addNextIntent(generateIntent(applicationContext, url, eventKey))
                .getPendingIntent(0,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static Intent generateIntent(Context applicationContext, String url, EventKey eventKey) {
        // A null eventKey makes the switch throw NullPointerException.
        switch (eventKey) {
            case ARCHIVED_DENOUNCE:
            case NEW_TASK_TO_SUBSTITUTE:
            case NEW_TASK_POOL_ROLE_TO_SUBSTITUTE:
            case NEW_TASK_POOL_GROUP_TO_SUBSTITUTE:
            case PROCESS_NEW_STATE_TO_REQUESTER_SUBSTITUTE:
            case PROCESS_NEW_STATE_TO_REQUESTER:
            case TASK_WILL_EXPIRE_TO_SUBSTITUTE:
            case TASK_WILL_EXPIRE_TO_REQUESTER_SUBSTITUTE:
            case TASK_WILL_EXPIRE_CONSENSUS_TO_SUBSTITUTE:
            case TASK_WILL_EXPIRE_POOL_ROLE_TO_SUBSTITUTE:
            case TASK_WILL_EXPIRE_POOL_GROUP_TO_SUBSTITUTE:
            case OVERDUE_TASK_USER_RESQUESTED_TO_SUBSTITUTE:
            case OVERDUE_TASK_USER_RESPONSIBLE_TO_SUBSTITUTE:
            case OVERDUE_TASK_TO_ROLE_TO_SUBSTITUTE:
            case OVERDUE_TASK_TO_GROUP_TO_SUBSTITUTE:
            case OVERDUE_TASK_CONSENSUS_TO_SUBSTITUTE:
            case DOCUMENT_ALL_VERSION_REMOVED:
            case DOCUMENT_REMOVED_SUBJECT_INTEREST:
            case FOLDER_REMOVED_SUBJECT_INTEREST:
            case DOCUMENT_VERSION_REMOVED:
            case DOCUMENT_VERSION_REMOVED_YOU_APPROVED:
            case TASK_AUTO_COMPLETED_TO_SUBSTITUTE:
            case CONSENSUS_TASK_AUTO_COMPLETED_TO_SUBSTITUTE:
            case PROCESS_CANCELED_TO_SUBSTITUTE:
            case PROCESS_CANCELED:
            case INDEX_PROCESS_FINISHED:
            case PROCESS_SEARCH_RESULT_PUBLISHED:
            case PROCESS_SEARCH_ERROR:
            case DOCUMENT_MEETING_CREATED:
            case DOCUMENT_MEETING_ENDED:
            case CUSTOM:
                // These events open the server's global alert view instead of the URL itself; if
                // the URL cannot be parsed, the empty result opens the activity with no link.
                return getInterceptIntent(applicationContext, generateGlobalAlertLink(url));
            case MESSENGER_INVITE:
                // notifiação de convite para sala
                return getInterceptIntent(applicationContext, "welrelia://" + url);
            default:
                return getInterceptIntent(applicationContext, url);
        }
    }

    private static Intent getInterceptIntent(Context applicationContext, String url) {
        final Intent intent = new Intent(applicationContext, LinkInterceptedActivity.class);
        if (url != null && !"".equals(url)) {
            intent.setAction("link");
            intent.setData(Uri.parse(url));
        }else intent.setAction("" + Math.random());
        return intent;
    }

    private static String generateGlobalAlertLink(String url) {
        String serverUrl = "";
        try {
            // A null or malformed URL, or one whose syntax URI rejects, throws and lands in the
            // catch, which gives an empty string.
            URL u = new URL(url);
            URI uri = u.toURI();
            // cria a url de acordo com as informações que devemos ter, host, ports, e scheme (http, https)
            serverUrl = uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : "");
            serverUrl = serverUrl + "/globalalertview";
        } catch (Exception e) {
            return "";
        }
        return serverUrl;
    }
}
