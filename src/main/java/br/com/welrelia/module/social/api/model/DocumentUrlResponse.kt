/*
 * Wraps a single optional text content value, null unless supplied.
 */
package br.com.welrelia.module.social.api.model

data class DocumentUrlResponse(
        val content:String?=null
)
