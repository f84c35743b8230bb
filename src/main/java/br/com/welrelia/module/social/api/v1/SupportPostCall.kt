/*
 * Each invoke makes a new mapper and passes the context, postId and userAlias to supportPost,
 * returning its ResponseBody unchanged.
 */
package br.com.welrelia.module.social.api.v1

import okhttp3.ResponseBody

internal class SupportPostCall(
    private val context: android.content.Context,
    private val postId: Long,
    private val userAlias: String,
) {
    suspend operator fun invoke(): ResponseBody {
        val mapper = SocialApiCoroutineMapper()
        return mapper.supportPost(context, postId, userAlias)
    }
}
