/*
 * Pairs a field identifier with its string value; both may be null.
 */
package br.com.welrelia.module.social.api.model

data class CardField (
    val fieldId: String? = null,
    val value: String? = null
)
