/*
 * Marks whether an ImageAlbum entry is a camera item or an image item.
 */
package br.com.welrelia.module.social.image.selection

enum class ImageAlbumItemType {
    ITEM_CAMERA,
    ITEM_IMAGE
}
