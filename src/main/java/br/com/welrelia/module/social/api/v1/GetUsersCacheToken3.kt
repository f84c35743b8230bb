/*
 * Subclasses Gson's TypeToken so PaginationModel<User> keeps its type argument.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User

import com.google.gson.reflect.TypeToken

class GetUsersCacheToken3 : TypeToken<PaginationModel<User>>()
