/*
 * Suspending Context extension that hands itself, postId and commentId to a new
 * SocialApiCoroutineMapper and returns its ResponseBody.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context

import okhttp3.ResponseBody

suspend fun Context.deleteCommentAction (
    postId: Long, commentId: Long): ResponseBody {
    return SocialApiCoroutineMapper().deleteComment(this, postId, commentId)
}
