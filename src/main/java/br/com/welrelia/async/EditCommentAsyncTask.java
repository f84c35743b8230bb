/*
 * Edits the text of an existing comment in the background, using the notification and outcome flow
 * of NewPostDefaultAsyncTask. consumeService sends postId and message to CallRelease.editComment.
 * If that throws, the base task calls setErrorMessage, then runs showError on the worker thread,
 * which replaces the progress notification with a "post not sent" one that opens the drafts
 * screen. On the main thread, postFail then passes the text and error message to the listener. On
 * success the listener's onPostFinished is called and the base task cancels the progress
 * notification.
 */
package br.com.welrelia.async;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import br.com.welrelia.R;
import br.com.welrelia.activities.DraftFragmentActivity;
import br.com.welrelia.activities.DraftFragmentTabletActivity;
import br.com.welrelia.enums.DraftFilterType;
import br.com.welrelia.enums.DraftType;
import br.com.welrelia.enums.IntentType;
import br.com.welrelia.firebase.NotificationUtils;
import br.com.welrelia.fluiglib.core.enums.PostVisibilityType;
import br.com.welrelia.listener.NewPostListener;
import br.com.welrelia.utils.Utils;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.service.CallRelease;
import br.com.welrelia.ws.service.DraftService;

import java.util.List;

public class EditCommentAsyncTask extends NewPostDefaultAsyncTask {

    private PostVisibilityType postVisibilityType;
    protected NewPostListener newPostListener;
    private List<ContactMentionReturn> mentionedContacts;
    private String postId;
    private String message;

    public EditCommentAsyncTask(Context context, String message, String postId, PostVisibilityType postVisibilityType, DraftType draftType, List<ContactMentionReturn> mentionedContacts, NewPostListener newPostListener) {
        super(context, message, draftType);
        this.postVisibilityType = postVisibilityType;
        this.newPostListener = newPostListener;

        this.mentionedContacts = mentionedContacts;
        this.postId = postId;
        // This field hides the base class's protected message field, so consumeService and
        // postFail read the copy stored here.
        this.message = message;
    }

    @Override
    protected String getMessage() {
        // Text for the progress notification that the base onPreExecute shows while the edit runs.
        return this.context.getString(R.string.postPublishing);
    }

    @Override
    protected void consumeService() throws Exception {
        CallRelease.editComment(this.context, this.postId, this.message);
    }

    @Override
    protected void showError() {
        Utils.getIntentNavigation(context, IntentType.SHAREPLACE, null);
        Intent intent2 = null;

        // Tablets open the tablet drafts activity from the notification; other devices open the
        // phone activity.
        if (Utils.isTablet(this.context)) {
            intent2 = new Intent(this.context.getApplicationContext(), DraftFragmentTabletActivity.class);
        } else {
            intent2 = new Intent(this.context.getApplicationContext(), DraftFragmentActivity.class);
        }

        PendingIntent pIntent2 = PendingIntent.getActivity(this.context.getApplicationContext(), 0, intent2, PendingIntent.FLAG_IMMUTABLE);

        try {
            // Any exception while listing drafts is swallowed, so the failure notification is
            // still shown.
            DraftService.listDrafs(this.context, null, DraftFilterType.ALL).size();
        } catch (Exception e) {
        }

        String postNotSent = this.context.getString(R.string.postNotSent);

        // Posting under the same notificationId replaces the progress notification, and the
        // inherited cancelNotification does nothing, so this notice stays until the user taps it
        // (auto-cancel).
        this.notification = (new NotificationCompat.Builder(this.context))
                .setSmallIcon(R.drawable.ras_comentario)
                .setContentIntent(pIntent2)
                .setWhen(System.currentTimeMillis())
                .setTicker(postNotSent)
                .setContentTitle(postNotSent)
                .setContentText("")
                .setAutoCancel(true)
                .build();

        this.notification = NotificationUtils.applyNotificationChannel(context, this.notification);
        this.notificationManager.notify(this.notificationId, this.notification);
    }

    @Override
    protected void postFail() {
        // The listener gets null in the user and file slots, because an edit carries neither.
        newPostListener.onPostFailed(this.message, this.draftType, null, this.errorMessage, null, mentionedContacts);
    }

    @Override
    protected void postSuccess() {
        newPostListener.onPostFinished();
    }

    @Override
    protected void setErrorMessage(Exception e) {
        // An exception text containing "<html" (an error page body) is replaced by the generic
        // server-error string. Any other text, including a null message, is appended after the
        // localized error prefix as it is.
        if (e.getMessage() != null && e.getMessage().contains("<html")) {
            this.errorMessage = context.getString(R.string.postError) + ": " + context.getString(R.string.errorMessage500);
        } else {
            this.errorMessage = context.getString(R.string.postError) + ": " + e.getMessage();
        }
    }
}
