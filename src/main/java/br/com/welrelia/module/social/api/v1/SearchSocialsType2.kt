package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PaginationModel

import com.google.gson.reflect.TypeToken

/**
 * Captures PaginationModel<Mention> as a full generic Type that Gson can read through reflection.
 */
class SearchSocialsType2 : TypeToken<PaginationModel<Mention>>()
