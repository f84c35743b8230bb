/*
 * Immutable, Java-serializable record of one folder's metadata and interaction counters.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable
import java.util.Date

/**
 * The five counters are non-null without defaults, so each construction must pass them; the
 * remaining properties default to null.
 */
data class Folder(val id:Long?=null,
                  val documentId: Long?=null,
                  val createdDate: Date?=null,
                  val updateDate: Date?=null,
                  val removed: Boolean?=null,
                  val name:String?=null,
                  val numberOfComments:Int,
                  val numberOfDenouncements: Int,
                  val numberOfLikes: Int,
                  val numberOfShares: Int,
                  val numberOfWatchers: Int,
                  val canView: Boolean?=null): Serializable
{

}
