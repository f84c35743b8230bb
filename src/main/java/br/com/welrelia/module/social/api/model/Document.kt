/*
 * Immutable, Java-serializable record of one document's metadata, counters and url.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable
import java.util.Date

/**
 * Every property is nullable with a null default, so any subset of fields, or none, may be given.
 */
data class Document(
    val id:Long?=null,
    val documentId:Long?=null,
    val createdDate:Date?=null,
    val updateDate:Date?=null,
    val removed: Boolean?=null,
    val canView: Boolean?=null,
    val description: String?=null,
    val mimeType: String?=null,
    val version: String?=null,
    val fileSize:Int?=null,
    val numberOfComments:Int?=null,
    val numberOfDenounces:Int?=null,
    val numberOfLikes:Int?=null,
    val numberOfShares:Int?=null,
    val numberOfWatchers:Int?=null,
    val url: String?=null): Serializable {
}
