/*
 * Packs an edit-post request into a suspend function object returning PostResponse. It holds the
 * context, post id and new content until invoked, so the call can be deferred.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context
import br.com.welrelia.module.social.api.model.PostResponse

internal class SocialApiCoroutineExecutionEditPostLambda(private val context: Context,
                                                         private val postId: Long,
                                                         private val postContent: String) : suspend () -> PostResponse {

    /**
     * Each invoke builds a new mapper and forwards the stored values unchanged.
     */
    override suspend fun invoke() = SocialApiCoroutineMapper().editPost(context,
                                                                        postId,
                                                                        postContent)
}
