/*
 * Suspending Context extension forwarding itself and postId to a new SocialApiCoroutineMapper,
 * returning its ResponseBody.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context

import okhttp3.ResponseBody

suspend fun Context.deleteNotifyPostAction (
    postId: Long): ResponseBody {
    return SocialApiCoroutineMapper().deleteNotifyPost(this, postId)
}
