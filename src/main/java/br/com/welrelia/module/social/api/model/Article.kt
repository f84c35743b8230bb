/*
 * Serializable article model in which every field except the five counters is nullable and
 * defaults to null, so the counters must be supplied when building one. Java serialization of an
 * instance with a non-null dimension also needs Dimension to be Serializable at runtime.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable
import java.util.Date

data class Article(
    val id: Long? = null,
    val documentId: Long? = null,
    val createdDate: Date? = null,
    val updateDate: Date? = null,
    val removed: Boolean? = null,
    val canView: Boolean? = null,
    val title: String? = null,
    val text: String? = null,
    val numberOfComments: Int,
    val numberOfDenouncements: Int,
    val numberOfLikes: Int,
    val numberOfShares: Int,
    val numberOfWatchers: Int,
    val url: String? = null,
    val fullUrl: String? = null,
    val version: String? = null,
    val dimension: Dimension? = null
): Serializable
