/*
 * Calls notifyPost on a new SocialApiCoroutineMapper, passing the receiver Context itself and the
 * post id.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context

import okhttp3.ResponseBody

internal suspend fun Context.notifyPostRequest(
    postId: Long
) : ResponseBody {
    return SocialApiCoroutineMapper().notifyPost(this, postId)
}
