/*
 * Describes one card by its ids, version, parent, field values and child value groups; every
 * property is nullable.
 */
package br.com.welrelia.module.social.api.model

data class CardFind (
    val cardId: Int? = null,
    val version: Int? = null,
    val companyId: Long? = null,
    val parentDocumentId: Int? = null,
    val activeVersion: Boolean? = null,
    val values: List<CardField>? = null,
    val children: List<CardChildren>? = null
)
