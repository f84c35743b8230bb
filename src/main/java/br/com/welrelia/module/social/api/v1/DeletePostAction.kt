/*
 * Suspending Context extension passing itself and postId to SocialApiCoroutineMapper.deletePost,
 * returning the ResponseBody.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context

import okhttp3.ResponseBody

suspend fun Context.deletePostAction(
    postId: Long): ResponseBody {
    return SocialApiCoroutineMapper().deletePost(this, postId)
}
