/*
 * Sort keys kept as strings, where a leading minus marks the descending variant of each key.
 */
package br.com.welrelia.module.social.timeline

object OrderType {
    val CREATION_DATE = "CREATION_DATE"
    val MORE_LIKE = "MORE_LIKE"
    val LAST_COMMENT = "LAST_COMMENT"

    val CREATION_DATE_DESC = "-CREATION_DATE"
    val MORE_LIKE_DESC = "-MORE_LIKE"
    val LAST_COMMENT_DESC = "-LAST_COMMENT"
}
