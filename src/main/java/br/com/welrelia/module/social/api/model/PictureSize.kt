/*
 * Named picture size options, from a default through extra small to large.
 */
package br.com.welrelia.module.social.api.model

enum class PictureSize {
    DEFAULT_PICTURE,
    X_SMALL_PICTURE,
    SMALL_PICTURE,
    MEDIUM_PICTURE,
    LARGE_PICTURE,
}
