/*
 * Immutable post record in which every field is nullable and has a default, so a partly filled
 * instance can be built. Because it is Serializable, every non-null nested value must also be
 * serializable when the record is written.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable
import java.util.Date

/**
 * Counters default to 0, the two lists to a new empty ArrayList each and visibility to PUBLIC; the
 * rest default to null.
 */
data class PostResponse(
    val id: Long? = null,
    val socialAlias: String? = null,
    val place: UserResponse? = null,
    val publisher: SocialResponse? = null,
    val text: String? = null,
    val url: String? = null,
    val numberOfComments: Int? = 0,
    val numberOfDenouncements: Int? = 0,
    val numberOfLikes: Int? = 0,
    val numberOfShares: Int? = 0,
    val numberOfWatchers: Int? = 0,
    val attachedLinks: MutableList<String>? = arrayListOf(),
    val sharedContent: SharedContent? = null,
    val attachment: Attachment? = null,
    val mentions: MutableList<Mention>? = arrayListOf(),
    val visibilityType: VisibilityType? = VisibilityType.PUBLIC,
    val currentUserInfo: PostCurrentUserInfo? = null,
    val createdDate: Date? = null,
    val updateDate: Date? = null,
    val removed: Boolean? = null
) : Serializable
