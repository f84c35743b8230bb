/*
 * Nullable relation status and four flags backing Community.currentUserInfo, all null by default;
 * Serializable permits Java serialization.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable

data class CommunityCurrentUser(
    val relationStatus: RelationStatus? = null,
    val favorite: Boolean? = null,
    val watching: Boolean? = null,
    val canPublish: Boolean? = null,
    val canAccess: Boolean? = null
) : Serializable
