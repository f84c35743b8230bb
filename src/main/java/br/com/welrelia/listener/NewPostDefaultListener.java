/*
 * Minimal completion callback for a post request; both NewCommentListener and NewPostListener
 * extend it with their own failure callbacks.
 */
package br.com.welrelia.listener;

public interface NewPostDefaultListener {
    void onPostFinished();
}
