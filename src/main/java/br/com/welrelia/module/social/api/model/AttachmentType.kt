/*
 * A fixed set of six attachment kinds; declaration order sets each ordinal.
 */
package br.com.welrelia.module.social.api.model

enum class AttachmentType {
    IMAGE, FORM, DOCUMENT, ARTICLE, VIDEO, POST
}
