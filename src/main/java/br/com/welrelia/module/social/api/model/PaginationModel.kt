/*
 * One page of results: the items, plus whether another page follows.
 */
package br.com.welrelia.module.social.api.model

data class PaginationModel<T>(
    val items: List<T>? = listOf(),
    val hasNext: Boolean? = false
)
