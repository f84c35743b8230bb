/*
 * Suspending Context extension that hands itself, postId and userAlias to a new
 * SocialApiCoroutineMapper and returns its ResponseBody.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context

import okhttp3.ResponseBody

suspend fun Context.deleteSupportPostAction (
    postId: Long, userAlias: String): ResponseBody {
    return SocialApiCoroutineMapper().deleteSupportPost(this, postId, userAlias)
}
