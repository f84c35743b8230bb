/*
 * Post kinds come in two groups, originals and shares, and every SHARE_ entry except the bare
 * SHARE repeats an original kind behind the SHARE_ prefix.
 */
package br.com.welrelia.module.social.timeline

/**
 * Types of possible posts to be shown
 */
@Suppress("unused", "EnumEntryName")
enum class PostType {
    //Posts
    TEXT,
    IMAGE,
    FORM,
    FOLDER,
    DOCUMENT,
    ARTICLE,
    IMAGE_GALLERY,
    VIDEO,
    POST,
    REMOVED_CONTENT,
    INACESSIBLE_CONTENT,

    //Shares
    SHARE,
    SHARE_TEXT,
    SHARE_IMAGE,
    SHARE_VIDEO,
    SHARE_DOCUMENT,
    SHARE_FOLDER,
    SHARE_ARTICLE,
    SHARE_IMAGE_GALLERY,
    SHARE_REMOVED_CONTENT,
    SHARE_INACESSIBLE_CONTENT
}
