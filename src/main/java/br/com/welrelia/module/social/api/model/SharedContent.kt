/*
 * Serializable pair of an optional shared attachment and an optional shared post, both null by
 * default.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable

data class SharedContent(
    val attachment: SharedAttachment? = null,
    val post: SharedPost? = null
) : Serializable
