/*
 * Carries one user's profile, follower counts and relation to the current user as a Serializable
 * data class.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable

/**
 * Every field defaults to null, so any subset of fields can be given.
 */
data class UserResponse(
    val name: String? = null,
    val alias: String? = null,
    val url: String? = null,
    val type: ResponseType? = null,
    val email: String? = null,
    val companyId: Long? = null,
    val favorite: Boolean? = null,
    val numberOfCommunities: Int? = null,
    val numberOfFollowers: Int? = null,
    val numberOfFollowing: Int? = null,
    val relationStatus: RelationStatus? = null,
    val currentUserInfo: CommunityCurrentUser? = null
) : Serializable
