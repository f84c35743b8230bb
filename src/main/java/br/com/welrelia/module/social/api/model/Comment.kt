/*
 * Describes a comment with its publisher, text, dates, like count and state, mentions and links.
 */
package br.com.welrelia.module.social.api.model

import java.util.Date

data class Comment (
    val id: Long? = null,
    val publisher: SocialResponse? = null,
    val text: String? = null,
    val numberOfLikes: Int = 0,
    val updateDate: Date? = null,
    val creationDate: Date? = null,
    val liked: Boolean = false,
    val mentions: List<Mention>? = mutableListOf(),
    val attachedLinks: List<String>? = mutableListOf()
)
