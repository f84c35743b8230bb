/*
 * String keys, each prefixed "social.", for image URLs, an alias and a document's name and id,
 * shared by whoever writes and reads them.
 */
package br.com.welrelia.module.social

class SocialConstants {
    companion object {
        const val IMAGE_URL = "social.IMAGE_URL"
        const val PREVIEW_IMAGE_URL = "social.PREVIEW_IMAGE_URL"
        const val ALIAS_INTENT_KEY = "social.ALIAS_INTENT"
        const val DOCUMENT_NAME_INTENT_KEY = "social.DOCUMENT_NAME_INTENT"
        const val DOCUMENT_ID_INTENT_KEY = "social.DOCUMENT_ID_INTENT"
    }
}
