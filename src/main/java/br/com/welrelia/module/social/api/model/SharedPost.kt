/*
 * Pairs an optional shared attachment with an optional latest post, both defaulting to null.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable

data class SharedPost(
    val originalAttachment: SharedAttachment? = null,
    val latestSharedPost: PostResponse? = null
) : Serializable
