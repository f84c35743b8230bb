/*
 * Carries the field values for a new card; the list may be null.
 */
package br.com.welrelia.module.social.api.model

data class CardCreate (
    val values: List<CardField>? = null
)
