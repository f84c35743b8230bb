/*
 * Captures PaginationModel<PostResponse> as a Gson TypeToken, so its type argument survives
 * erasure.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostResponse

import com.google.gson.reflect.TypeToken

class GetTimelineCacheToken1 : TypeToken<PaginationModel<PostResponse>>()
