/*
 * Immutable holder for one community: text fields, folder and visibility flags, a member count,
 * and links to a CommunityAdm, an admin User and the current user's CommunityCurrentUser.
 */
package br.com.welrelia.module.social.api.model

/**
 * Every property has a default, so Community() builds with no arguments; forumId, numberOfMembers
 * and flags start at 0 or false, not null.
 */
data class Community(
    val id: Long? = null,
    val alias: String? = null,
    val name: String? = null,
    val description: String? = null,
    val communityUrl: String? = null,
    val forumId: Long? = 0,
    val numberOfMembers: Int? = 0,
    val approvalRequired: Boolean? = false,
    val articlesFolderEnabled: Boolean? = false,
    val documentsFolderEnabled: Boolean? = false,
    val formsFolderEnabled: Boolean? = false,
    val imagesFolderEnabled: Boolean? = false,
    val videosFolderEnabled: Boolean? = false,
    val privateContent: Boolean? = false,
    val hidden: Boolean? = false,
    val customPage: Boolean? = false,
    val userAdmin: CommunityAdm? = null,
    val currentUserInfo: CommunityCurrentUser? = null,
    val createDate: String? = null,
    val lastUpdate: String? = null,
    val admin: User? = null
)
