/*
 * Wraps comment text, which defaults to an empty string and is never null.
 */
package br.com.welrelia.module.social.api.model

data class CommentParam (
    val comment: String = ""
)
