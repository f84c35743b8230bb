/*
 * Bundles an optional article, document and media list, each defaulting to null.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable

data class Attachment (
    val article: Article? = null,
    val document: Document? = null,
    val medias: List<Media>? = null
) : Serializable
