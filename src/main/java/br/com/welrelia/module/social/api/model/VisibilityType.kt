/*
 * Lists the three visibility settings: public, private or custom.
 */
package br.com.welrelia.module.social.api.model

enum class VisibilityType {
    PUBLIC,
    PRIVATE,
    CUSTOM
}
