/*
 * Describes one attachment's metadata, file location and engagement counters as a serializable
 * value.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable
import java.util.Date

/**
 * All properties default to null, and the generated equals compares every one, so copies differing
 * only in a counter are unequal.
 */
data class Media (
	val id: Long? = null,
	val documentId: Long? = null,
	val createdDate: Date? = null,
	val updateDate: Date? = null,
	val removed: Boolean? = null,
	val canView: Boolean? = null,
	val name: String? = null,
	val type: AttachmentType? = null,
	val dimension: Dimension? = null,
	val mimeType: String? = null,
	val numberOfComments: Int? = null,
	val numberOfDenounces: Int? = null,
	val numberOfLikes: Int? = null,
	val numberOfShares: Int? = null,
	val numberOfWatchers: Int? = null,
	val path: String? = null
): Serializable
