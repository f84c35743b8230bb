/*
 * Creates a new post, optionally with an attached file, through CallRelease.createPost, using the
 * base task's notification flow. On failure, showError replaces the progress notification with one
 * that opens the drafts screen and reports how many drafts are saved. It then appends the
 * save-draft line to the error message. postFail passes the text, draft type, user, error and file
 * to the listener so the post can be kept as a draft.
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
import br.com.welrelia.ws.object.UserReturn;
import br.com.welrelia.ws.service.CallRelease;
import br.com.welrelia.ws.service.DraftService;

import java.io.File;
import java.util.List;

public class NewPostAsyncTask extends NewPostDefaultAsyncTask {

    private File file;
    private UserReturn userReturn;
    private PostVisibilityType postVisibilityType;
    protected NewPostListener newPostListener;
    private List<ContactMentionReturn> mentionedContacts;

    public NewPostAsyncTask(Context context, String message, File file, UserReturn userReturn, PostVisibilityType postVisibilityType, DraftType draftType, List<ContactMentionReturn> mentionedContacts, NewPostListener newPostListener) {
        super(context, message, draftType);
        this.file = file;
        this.userReturn = userReturn;
        this.postVisibilityType = postVisibilityType;
        this.newPostListener = newPostListener;

        this.mentionedContacts = mentionedContacts;
    }

    @Override
    protected String getMessage() {
        return this.context.getString(R.string.postPublishing);
    }

    @Override
    protected void consumeService() throws Exception {
        String organizationalStructureAlias = "";

        // Only community posts send the organizational alias, so userReturn must be non-null for
        // COMMUNITY; every other draft type sends an empty alias.
        if (this.draftType.equals(DraftType.COMMUNITY)) {
            organizationalStructureAlias = userReturn.getAlias();
        }

        CallRelease.createPost(this.context, this.message, this.postVisibilityType, this.file, organizationalStructureAlias);
    }

    @Override
    protected void showError() {
        Utils.getIntentNavigation(context, IntentType.SHAREPLACE, null);
        Intent intent2 = null;

        // Tablets open the tablet drafts activity and phones open the phone activity.
        if (Utils.isTablet(this.context)) {
            intent2 = new Intent(this.context.getApplicationContext(), DraftFragmentTabletActivity.class);
        } else {
            intent2 = new Intent(this.context.getApplicationContext(), DraftFragmentActivity.class);
        }

        PendingIntent pIntent2 = PendingIntent.getActivity(this.context.getApplicationContext(), 0, intent2, PendingIntent.FLAG_IMMUTABLE);

        // existing drafts plus the one being saved now
        int draft = 1;
        // If listing drafts fails, the count stays at 1. With 3 stored drafts it becomes 4, and
        // the plural suffix is chosen below.
        try {
            draft = DraftService.listDrafs(this.context, null, DraftFilterType.ALL).size() + 1;
        } catch (Exception e) {
        }

        String postNotSent = this.context.getString(R.string.postNotSent);

        String messagesSaved = context.getString(R.string.messagesSavedOnDrafts);
        // messagesSavedOnDrafts is used as a format string with the count as its only argument; a
        // space and the singular or plural suffix follow.
        messagesSaved = String.format(messagesSaved, draft) + " ";
        if (draft == 1) {
            messagesSaved += context.getString(R.string.oneDraft);
        } else {
            messagesSaved += context.getString(R.string.manyDrafts);
        }

        String saveDraftPost = this.context.getString(R.string.saveDraftPost);

        this.notification = (new NotificationCompat.Builder(this.context))
                .setSmallIcon(R.drawable.ras_comentario)
                .setContentIntent(pIntent2)
                .setWhen(System.currentTimeMillis())
                .setTicker(postNotSent)
                .setContentTitle(postNotSent)
                .setContentText(messagesSaved)
                .setAutoCancel(true)
                .build();

        this.notification = NotificationUtils.applyNotificationChannel(context, this.notification);
        // Posting under the progress notification's id replaces it. The inherited
        // cancelNotification is empty, so this notice stays until the user taps it.
        this.notificationManager.notify(this.notificationId, this.notification);

        // The line is appended after the notification is built, so only the error passed to the
        // listener carries it. showError runs inside doInBackground, so this happens before
        // postFail.
        this.errorMessage += "\n" + saveDraftPost;
    }

    @Override
    protected void postFail() {
        newPostListener.onPostFailed(this.message, this.draftType, this.userReturn, this.errorMessage, this.file, mentionedContacts);
    }

    @Override
    protected void postSuccess() {
        newPostListener.onPostFinished();
    }

    @Override
    protected void setErrorMessage(Exception e) {
        if (e.getMessage() != null && e.getMessage().contains("<html")) {
            // Error text containing "<html" is replaced by the generic server-error string;
            // anything else, including null, is appended after the localized prefix.
            this.errorMessage = context.getString(R.string.postError) + ": " + context.getString(R.string.errorMessage500);
        } else {
            this.errorMessage = context.getString(R.string.postError) + ": " + e.getMessage();
        }
    }
}
