/*
 * Singleton Gson TypeToken that captures PostResponse as a reflectable type.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PostResponse

import com.google.gson.reflect.TypeToken

object PublishPostAsyncCacheToken1 : TypeToken<PostResponse>()
