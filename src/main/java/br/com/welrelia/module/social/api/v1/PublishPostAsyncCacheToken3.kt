/*
 * Singleton Gson TypeToken whose type is the PostResponse model.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PostResponse

import com.google.gson.reflect.TypeToken

object PublishPostAsyncCacheToken3 : TypeToken<PostResponse>()
