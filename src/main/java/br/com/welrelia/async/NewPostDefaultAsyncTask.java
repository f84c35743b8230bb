/*
 * Base task for publishing to the server while a progress notification is shown. onPreExecute, on
 * the main thread, posts a notification with the subclass's getMessage text under an id taken from
 * the clock. doInBackground calls consumeService; if it throws, the task sets error, calls
 * setErrorMessage, waits two seconds and calls showError on the worker thread. onPostExecute then
 * calls either postSuccess and cancels the notification, or cancelNotification followed by
 * postFail. Every hook is empty here, so subclasses supply the behaviour.
 */
package br.com.welrelia.async;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import br.com.welrelia.R;
import br.com.welrelia.enums.DraftType;
import br.com.welrelia.firebase.NotificationUtils;

public class NewPostDefaultAsyncTask extends AsyncTask<Object, Object, Object> {

    protected Context context;
    protected String message = "";
    protected DraftType draftType = null;
    protected boolean error = false;
    protected String errorMessage = "";
    protected android.os.Handler mHandler = new android.os.Handler(Looper.getMainLooper());
    protected int notificationId = 0;
    protected CharSequence title = "";
    protected Notification notification;
    protected NotificationManager notificationManager;

    public NewPostDefaultAsyncTask(Context context, String message, DraftType draftType) {
        this.context = context;
        this.message = message;
        this.draftType = draftType;
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected void onCancelled(Object result) {
    }

    @Override
    protected void onPreExecute() {
        this.title = this.context.getString(R.string.appName);
        // The int cast keeps the low 32 bits of the clock, so tasks started in different
        // milliseconds usually get different ids; the value may be negative.
        this.notificationId = (int) System.currentTimeMillis();

        createNotification();
    }

    private void createNotification() {
        Intent intent = new Intent();

        PendingIntent pendingIntent = PendingIntent.getActivity(this.context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        // This runs after the subclass constructor has finished, so overrides of getMessage can
        // use their own fields.
        String message = getMessage();

        this.notification = (new NotificationCompat.Builder(this.context))
                .setContentTitle(this.title)
                .setContentText(message)
                .setSmallIcon(R.drawable.ras_comentario)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setTicker(message)
                .build();

        this.notification = NotificationUtils.applyNotificationChannel(context, this.notification);
        this.notificationManager.notify(this.notificationId, this.notification);
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            consumeService();
        } catch (Exception e) {
            this.error = true;
            e.printStackTrace();

            setErrorMessage(e);
        }

        // Success returns "" and failure returns Boolean true, but onPostExecute ignores the
        // result and checks isError instead.
        if (!this.error) {
            return "";
        } else {
            try {
                // The two-second sleep holds up only the worker thread before showError, which
                // delays onPostExecute by the same amount.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            showError();
        }

        return this.error;
    }

    protected void consumeService() throws Exception {
    }

    protected void setErrorMessage(Exception e) {
    }

    @Override
    protected void onPostExecute(Object result) {
        try {
            // Exceptions thrown by listener callbacks are caught and logged below, so they cannot
            // crash the main thread.
            if (!isError()) {
                postSuccess();
                // The progress notification is removed only after postSuccess returns.
                this.notificationManager.cancel(this.notificationId);
            } else {
                cancelNotification();
                postFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty by default, so a failure notification posted by showError stays visible unless a
     * subclass removes it.
     */
    protected void cancelNotification() {
    }

    protected void postSuccess() {
    }

    protected void showError() {
    }

    protected void postFail() {
    }

    @Override
    protected void onProgressUpdate(Object... progress) {
        super.onProgressUpdate(progress);
    }

    protected String getMessage() {
        return "";
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public boolean isError() {
        return this.error;
    }
}
