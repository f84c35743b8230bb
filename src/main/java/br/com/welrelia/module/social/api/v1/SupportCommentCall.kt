/*
 * On invoke, a fresh mapper receives the stored context and commentId, and its ResponseBody is
 * returned as is.
 */
package br.com.welrelia.module.social.api.v1

import okhttp3.ResponseBody

internal class SupportCommentCall(
    private val context: android.content.Context,
    private val commentId: Long,
) {
    suspend operator fun invoke(): ResponseBody {
        val mapper = SocialApiCoroutineMapper()
        return mapper.supportComment(context, commentId)
    }
}
