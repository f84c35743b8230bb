/*
 * Describes a user profile with follow counts and a relation status; every field is nullable.
 */
package br.com.welrelia.module.social.api.model

data class User(
    val alias: String? = null,
    val email: String? = null,
    val name: String? = null,
    val profileUrl: String? = null,
    val companyId: Long? = 0,
    val favorite: Boolean? = false,
    val numberOfFollowing: Int? = 0,
    val numberOfFollowers: Int? = 0,
    val numberOfCommunities: Int? = 0,
    val relationStatus: RelationStatus? = null
)
