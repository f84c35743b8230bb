/*
 * Deletes a post on the server in the background while a "removing" notification is shown, then
 * either clears that notification and broadcasts a list refresh or replaces it with an error
 * notification. onPreExecute picks the title and notification id and posts the first notification.
 * doInBackground calls CallRelease.removePost and records any failure in the error flag and
 * message. onPostExecute reads that flag through isError rather than the returned result. The
 * error flag and notificationId are written in one phase and read in a later one, so they carry
 * the state between the three callbacks.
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
import br.com.welrelia.activities.LinkInterceptedActivity;
import br.com.welrelia.application.ApplicationWelrelia;
import br.com.welrelia.enums.IntentType;
import br.com.welrelia.enums.NotificationType;
import br.com.welrelia.firebase.NotificationUtils;
import br.com.welrelia.fluiglib.core.database.ServerInformation;
import br.com.welrelia.ws.service.CallRelease;

public class DeletePostAsyncTask extends AsyncTask<Object, Object, Object> {

    private Context context;

    private ServerInformation serverInformation;

    /**
     * Set only in doInBackground when removal throws; onPostExecute checks it through isError to
     * choose between the refresh broadcast and leaving the error notification in place.
     */
    private boolean error = false;

    private String errorMessage = "";

    private String postId;

    protected NotificationManager notificationManager;

    protected Notification notification;

    /**
     * One id serves the "removing" notification, the error notification that replaces it, and the
     * cancel on success, so all three act on the same notification.
     */
    private int notificationId = 0;

    private CharSequence title = "";

    public DeletePostAsyncTask(Context context, ServerInformation serverInformation, String postId) {
        super();

        this.postId = postId;
        this.context = context;
        this.serverInformation = serverInformation;

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    protected void onPreExecute() {
        title = context.getString(R.string.appName);
        // The cast keeps only the low 32 bits of the millisecond clock, so the id may be negative;
        // it must be set before createNotification, which posts under it.
        notificationId = (int) System.currentTimeMillis();
        createNotification();
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // Long.parseLong throws NumberFormatException for a null or non-numeric postId, which
            // the catch below turns into an error; after a successful removal the two-second sleep
            // keeps the "removing" notification visible before onPostExecute cancels it.
            CallRelease.removePost(context, serverInformation, Long.parseLong(postId));
            Thread.sleep(2000);

        } catch (Exception e) {
            error = true;
            e.printStackTrace();
            // The message must be set before showError, which reads it through getErrorMessage for
            // the notification text.
            setErrorMessage(e);
        }

        if (error) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            showError();

            // Returns Boolean true, but onPostExecute ignores the result and reads the error field
            // instead.
            return error;
        }

        return null;
    }

    // Cria a notificação de remoção do post em andamento
    private void createNotification() {
        Intent intent = new Intent();
        // The empty intent gives the notification a content intent with no target component.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

        String tickerText = context.getString(R.string.postRemoving);
        notification = new NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(tickerText)
                .setSmallIcon(R.drawable.ras_comentario)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setTicker(tickerText)
                .build();

        notification = NotificationUtils.applyNotificationChannel(context, notification);

        // Posting under notificationId lets showError replace this notification and onPostExecute
        // cancel it.
        notificationManager.notify(notificationId, notification);
    }

    @Override
    protected void onPostExecute(Object result) {

        try {
            if (!isError()) {

                notificationManager.cancel(notificationId);

                // The broadcast carries the post id as the original string under "POST_ID".
                Intent refreshListPostIntent = new Intent("br.com.welrelia.refreshListPost");
                refreshListPostIntent.putExtra("POST_ID", postId);
                context.sendBroadcast(refreshListPostIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void setErrorMessage(Exception e) {
        // A message containing "<html", for example an HTML error page from the server, is
        // replaced by the errorMessage500 string; a null message leaves errorMessage null.
        if (e.getMessage() != null && e.getMessage().contains("<html")) {
            errorMessage = context.getString(R.string.errorMessage500);
        } else {
            errorMessage = e.getMessage();
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isError() {

        return error;
    }

    // Gera notificação de erro na remoção do post
    protected void showError() {
        try {
            // Any exception here is swallowed, including a failed cast or a null logged server,
            // and the "removing" notification then stays as it was.
            ApplicationWelrelia applicationWelrelia = (ApplicationWelrelia) context.getApplicationContext();
            ServerInformation serverLoggued = applicationWelrelia.getServerLoggued();

            // Tapping the error notification opens LinkInterceptedActivity with extras pointing at
            // the full post view of this post on the logged server, without the keyboard.
            Intent intent = new Intent(context.getApplicationContext(), LinkInterceptedActivity.class);
            intent.putExtra("NOTIFICATION_TYPE", NotificationType.POST_COMMENT);
            intent.putExtra("INTENT_TYPE", IntentType.POST_FULL);
            intent.putExtra("OPEN_KEYBOARD", false);
            intent.putExtra("POST_ID", this.postId);
            intent.putExtra("SERVER_ID", serverLoggued.getUniqueId());

            PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_IMMUTABLE);

            String fail = context.getString(R.string.postRemovingError);
            String mensagemErro = getErrorMessage();

            notification = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ras_comentario)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(fail)
                    .setContentTitle(fail)
                    .setContentText(mensagemErro)
                    .setAutoCancel(true)
                    .build();

            notification = NotificationUtils.applyNotificationChannel(context, notification);

            // The same id replaces the "removing" notification, and auto-cancel removes it when
            // tapped.
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
        }
    }
}
