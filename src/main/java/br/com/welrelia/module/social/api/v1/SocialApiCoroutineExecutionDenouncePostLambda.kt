/*
 * Packs a denounce-post request into a suspend function object. It holds the context, post id and
 * text until invoked, so the call can be deferred.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context
import okhttp3.ResponseBody

internal class SocialApiCoroutineExecutionDenouncePostLambda(private val context: Context,
                                                             private val postId: Long,
                                                             private val text: String) : suspend () -> ResponseBody {

    /**
     * Each invoke builds a new mapper, so no mapper state carries between calls.
     */
    override suspend fun invoke() = SocialApiCoroutineMapper().denouncePost(context,
                                                                            postId,
                                                                            text)
}
