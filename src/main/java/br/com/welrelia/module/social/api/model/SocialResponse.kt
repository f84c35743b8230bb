/*
 * Serializable record of a name, alias, url and type, each null by default; favorite defaults to
 * false.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable

data class SocialResponse(
    val name: String? = null,
    val alias: String? = null,
    val url: String? = null,
    val type: ResponseType? = null,
    val favorite: Boolean = false
) : Serializable
