/*
 * Captures PaginationModel<User> as a Gson TypeToken, keeping User past erasure.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User

import com.google.gson.reflect.TypeToken

class PostWatchersCacheToken1 : TypeToken<PaginationModel<User>>()
