/*
 * Gson TypeToken holding the full generic type PaginationModel<PostResponse>, whose type argument
 * would otherwise be erased.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostResponse

import com.google.gson.reflect.TypeToken

class GetTimelineCacheToken2 : TypeToken<PaginationModel<PostResponse>>()
