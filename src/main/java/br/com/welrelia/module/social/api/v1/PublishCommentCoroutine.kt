/*
 * When invoked, calls publishComment on a fresh SocialApiCoroutineMapper with the stored context,
 * postId, content and expand.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context

import br.com.welrelia.module.social.api.model.Comment

class PublishCommentCoroutine(private val context: Context, private val postId: Long, private val content: String, private val expand: List<String>) {
    suspend operator fun invoke(): Comment = SocialApiCoroutineMapper().publishComment(context, postId, content, expand)
}
