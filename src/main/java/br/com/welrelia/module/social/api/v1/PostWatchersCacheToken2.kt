/*
 * Gson TypeToken holding the full generic type PaginationModel<User> at runtime.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User

import com.google.gson.reflect.TypeToken

class PostWatchersCacheToken2 : TypeToken<PaginationModel<User>>()
