/*
 * Holds a nullable alias and name, both null by default.
 */
package br.com.welrelia.module.social.api.model

data class CommunityAdm(
    val alias: String? = null,
    val name: String? = null
)
