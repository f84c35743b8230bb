/*
 * Each helper reads one extra under its SocialConstants key, and a missing extra comes back as
 * null, apart from the alias check, which answers with a Boolean.
 */
package br.com.welrelia.module.social.utils

import android.content.Context
import android.content.Intent
import br.com.welrelia.module.social.SocialConstants

/**
 * Reads the extras the social screens are opened with.
 */
class SocialIntentParameters {

    companion object {

        fun aliasFromIntentExists(intent: Intent): Boolean = intent.hasExtra(SocialConstants.ALIAS_INTENT_KEY)

        fun getAliasFromIntent(context: Context, intent: Intent): String? =
            intent.getStringExtra(SocialConstants.ALIAS_INTENT_KEY)

        fun getDocumentIdFromIntent(intent: Intent): Long? =
            if (intent.hasExtra(SocialConstants.DOCUMENT_ID_INTENT_KEY))
                /**
                 * hasExtra is checked first so a missing id gives null instead of the -1 fallback;
                 * -1 still comes back if the extra holds a value that is not a long.
                 */
                intent.getLongExtra(SocialConstants.DOCUMENT_ID_INTENT_KEY, -1L) else null

        fun getDocumentNameFromIntent(intent: Intent): String? =
            intent.getStringExtra(SocialConstants.DOCUMENT_NAME_INTENT_KEY)

        fun getImageUrl(intent: Intent): String? = intent.getStringExtra(SocialConstants.IMAGE_URL)

        fun getPreviewImageUrl(intent: Intent): String? = intent.getStringExtra(SocialConstants.PREVIEW_IMAGE_URL)
    }
}
