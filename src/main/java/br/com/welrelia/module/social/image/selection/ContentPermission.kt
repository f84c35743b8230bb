/*
 * Results emitted by the permission-check use cases, with a granted and a denied value for each
 * permission kind.
 */
package br.com.welrelia.module.social.image.selection

enum class ContentPermission {
    READ_EXTERNAL_STORAGE_DENIED,
    READ_EXTERNAL_STORAGE_GRANTED,
    CAMERA_PERMISSION_DENIED,
    CAMERA_PERMISSION_GRANTED,
    GALLERY_PERMISSION_DENIED,
    GALLERY_PERMISSION_GRANTED
}
