/*
 * Adds a failure callback to the shared completion signal, reporting the error, draft type,
 * comment text and comment id.
 */
package br.com.welrelia.listener;

import br.com.welrelia.enums.DraftType;

public interface NewCommentListener extends NewPostDefaultListener{
    void onPostFailed(String error, DraftType draftType, String comentario, Long commentId);
}
