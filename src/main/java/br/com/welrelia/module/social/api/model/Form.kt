/*
 * Carries one form's metadata and answer status as a serializable value with every field optional.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable
import java.util.Date

/**
 * Each property defaults to null, so callers name only the fields they have.
 */
data class Form(
    val id: Long? = null,
    val documentId: Int? = null,
    val createdDate: Date? = null,
    val updateDate: Date? = null,
    val removed: Boolean? = null,
    val canView: Boolean? = null,
    val description: String? = null,
    val text: String? = null,

    val url: String? = null,
    val version: String? = null,
    val answered: Boolean? = null,
    val answerMultipleTimesAllowed: Boolean? = null,
    val expired: Boolean? = null
) : Serializable
