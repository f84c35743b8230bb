/*
 * Sends the outbox in the background when the installed app's version code is above 10 and the
 * logged-in server's settings allow automatic process sync, then broadcasts an outbox update.
 * Failures never leave doInBackground; they are caught and stored in the error flag and
 * errorMessage, which callers read through isError and getErrorMessage once the task has run.
 * onPostExecute posts a completion notification only when both sent and the showNotification flag
 * from the constructor are true.
 */
package br.com.welrelia.async;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;

import br.com.welrelia.R;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.firebase.NotificationUtils;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.utils.Utils;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public class ProcessesSendAsyncTask extends AsyncTask<Object, Object, Object> {
    private final Context context;
    private final NotificationCompat.Builder mBuilder;
    private final NotificationManager notificationManager;
    HttpResponse response;
    private Boolean sent = false;
    private final HttpClient httpclient = new DefaultHttpClient();
    final HttpParams params = httpclient.getParams();
    private boolean error = false;
    private String errorMessage = "";
    private boolean showNotification;

    /**
     * The context is kept for package lookups, string resources, broadcasts and notifications, and
     * the NotificationManager and builder are fetched once here for createNotification to reuse.
     */
    public ProcessesSendAsyncTask(Context context, boolean showNotification) {
        this.context = context;
        this.showNotification = showNotification;
        notificationManager = (NotificationManager) context.getSystemService(
                Context.NOTIFICATION_SERVICE);

        mBuilder = new NotificationCompat.Builder(context);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(Object... arg0) {
        try {
            // A failed package lookup throws here and is handled by the Exception catch below, so
            // the send is skipped.
            int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

            if (versionCode > 10) {
                ServerInformation server = ((ApplicationWelrelia) context.getApplicationContext()).getServerLoggued();
                // Sending needs a logged-in server and a sync setting other than "0": setting "1"
                // gives true, "0" gives false, no server gives false, and a null setting gives
                // true because "0".equals(null) is false.
                Boolean hasPermissionToSendProcesses = (server != null && !"0".equals(server.getSettings_enable_auto_sync_process_options()));

                if (hasPermissionToSendProcesses) {
                    Utils.sendOutboxFlutter();
                    // The broadcast goes out only after sendOutboxFlutter returns, so receivers
                    // see the outbox after the send.
                    Intent intent = new Intent("br.com.welrelia.updateOutBox");
                    context.sendBroadcast(intent);
                    // Holds the background thread for one second before the task completes.
                    Thread.sleep(1000);
                }
            }
        } catch (final Exception e) {
            error = true;
            // Ordinary exceptions get the localized unexpected-error prefix, e.g. "<prefix>:
            // timeout".
            errorMessage = context.getString(R.string.unexpectedError) + ": " + e.getMessage();
            e.printStackTrace();
        } catch (final Throwable e) {
            // Errors and other non-Exception throwables keep only their own message, which can be
            // null.
            error = true;
            errorMessage = e.getMessage();
            e.printStackTrace();
        }
        // The result is always an empty string; the outcome is carried by the error fields.
        return "";
    }

    @Override
    protected void onCancelled(Object result) {
    }

    @Override
    protected void onPostExecute(Object result) {
        if (sent && showNotification) {
            createNotification();
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

    /**
     * Builds an auto-cancelling notification titled and ticked with the finished-send string,
     * whose tap target is an immutable PendingIntent around an empty Intent.
     */
    private void createNotification() {
        mBuilder.setSmallIcon(R.mipmap.application_icon_round).setWhen(System.currentTimeMillis());
        mBuilder.setContentTitle(context.getString(R.string.sendProcessFinished));
        mBuilder.setTicker(context.getString(R.string.sendProcessFinished));
        mBuilder.setAutoCancel(true);

        Intent notifyIntent = new Intent();

        // Creates the PendingIntent

        int flags = PendingIntent.FLAG_IMMUTABLE;

        PendingIntent notifyPendingIntent =
                PendingIntent.getActivity(
                        context.getApplicationContext(),
                        0,
                        notifyIntent,
                        flags
                );

        mBuilder.setContentIntent(notifyPendingIntent);
        Notification notification = mBuilder.build();
        // The notification channel is applied after build() and before the notification is posted.
        notification = NotificationUtils.applyNotificationChannel(context, notification);
        // The id is the current time in milliseconds cast to int, so successive notifications
        // usually get different ids and are added rather than replacing each other.
        notificationManager.notify((int) System.currentTimeMillis(),
                notification);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isError() {
        return error;
    }
}
