/*
 * Groups a nullable list of card field values, which defaults to null.
 */
package br.com.welrelia.module.social.api.model

data class CardChildren (
    val values: List<CardField>? = null
)
