/*
 * Packs a denounce-comment request into a suspend function object. It holds the context, comment
 * id and text until invoked, so the call can be passed around and run later.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context
import okhttp3.ResponseBody

internal class SocialApiCoroutineExecutionDenounceCommentLambda(private val context: Context,
                                                                private val commentId: Long,
                                                                private val text: String) : suspend () -> ResponseBody {

    /**
     * Each invoke builds a new mapper and forwards the stored values unchanged.
     */
    override suspend fun invoke() = SocialApiCoroutineMapper().denounceComment(context,
                                                                               commentId,
                                                                               text)
}
