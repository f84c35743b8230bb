/*
 * Subclassing TypeToken gives getType the type DocumentUrlResponse at runtime.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.DocumentUrlResponse

import com.google.gson.reflect.TypeToken

@Suppress("ClassName")
class SocialApiCoroutineExecutionGetDocumentUrlCacheToken1: TypeToken<DocumentUrlResponse>()
