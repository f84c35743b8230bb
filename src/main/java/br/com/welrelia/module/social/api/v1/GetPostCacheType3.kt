/*
 * Another TypeToken for PostResponse, and its type has no generic arguments to preserve.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PostResponse

import com.google.gson.reflect.TypeToken

class GetPostCacheType3 : TypeToken<PostResponse>()
