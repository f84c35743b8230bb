/*
 * One entry in a device media list: a file path tagged with its item type.
 */
package br.com.welrelia.module.social.image.selection

data class ImageAlbum(
    val path: String,
    val type: ImageAlbumItemType
)
