/*
 * Serializable holder for several optional kinds of shared item. canView defaults to false and
 * every other field defaults to null.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable

data class SharedAttachment(
    val article: Article? = null,
    val document: Document? = null,
    val medias: List<Media>? = null,
    val form: Form? = null,
    val folder: Folder? = null,
    val canView: Boolean? = false
) : Serializable
