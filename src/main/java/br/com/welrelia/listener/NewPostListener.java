/*
 * Adds a failure callback to the shared completion signal, passing back the error together with
 * the draft type, user, text, image file and mentioned contacts the post carried.
 */
package br.com.welrelia.listener;

import br.com.welrelia.enums.DraftType;
import br.com.welrelia.ws.object.ContactMentionReturn;
import br.com.welrelia.ws.object.UserReturn;

import java.io.File;
import java.util.List;

public interface NewPostListener extends NewPostDefaultListener{
    void onPostFailed(String error, DraftType draftType, UserReturn userReturn, String comentario, File imagem, List<ContactMentionReturn> lstContactMention);
}
