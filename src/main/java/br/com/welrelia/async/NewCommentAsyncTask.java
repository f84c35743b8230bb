/*
 * Adds a new comment to the post identified by postId through CallRelease.comment, using the base
 * task's progress notification. Unlike the post tasks, showError does nothing and
 * cancelNotification removes the progress notification, so after a failure no notification
 * remains. The listener instead receives the text, draft type, error message and post id.
 */
package br.com.welrelia.async;

import android.content.Context;

import br.com.welrelia.R;
import br.com.welrelia.enums.DraftType;
import br.com.welrelia.listener.NewCommentListener;
import br.com.welrelia.ws.service.CallRelease;

public class NewCommentAsyncTask extends NewPostDefaultAsyncTask {

    private Long postId;
    protected NewCommentListener newPostListener;

    public NewCommentAsyncTask(Context context, String message, Long postId, DraftType draftType, NewCommentListener newPostListener) {
        super(context, message, draftType);
        this.postId = postId;
        this.newPostListener = newPostListener;
    }

    @Override
    protected String getMessage() {
        return this.context.getString(R.string.commentPublishing);
    }

    @Override
    protected void consumeService() throws Exception {
        CallRelease.comment(this.context, this.postId, this.message);
    }

    @Override
    protected void showError() {
    }

    @Override
    protected void postFail() {
        newPostListener.onPostFailed(message, draftType, errorMessage, postId);
    }

    @Override
    protected void postSuccess() {
        newPostListener.onPostFinished();
    }

    @Override
    protected void setErrorMessage(Exception e) {
        if (e.getMessage() != null && e.getMessage().contains("<html")) {
            this.errorMessage = context.getString(R.string.commentError) + ": " + context.getString(R.string.errorMessage500);
        } else {
            this.errorMessage = context.getString(R.string.commentError) + ": " + e.getMessage();
        }
    }

    @Override
    protected void cancelNotification() {
        // Runs before postFail on the main thread, so a failed comment leaves no progress
        // notification behind.
        this.notificationManager.cancel(this.notificationId);
    }
}
