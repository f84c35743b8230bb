/*
 * Suspending Context extension forwarding itself and commentId to a new SocialApiCoroutineMapper,
 * returning its ResponseBody.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context

import okhttp3.ResponseBody

suspend fun Context.deleteSupportCommentAction(
    commentId: Long): ResponseBody {
    return SocialApiCoroutineMapper().deleteSupportComment(this, commentId)
}
