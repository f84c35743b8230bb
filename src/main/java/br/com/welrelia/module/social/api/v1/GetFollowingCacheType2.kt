/*
 * Captures PaginationModel<User> as a Gson TypeToken, carrying the same type as
 * GetFollowingCacheType1.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User

import com.google.gson.reflect.TypeToken

class GetFollowingCacheType2 : TypeToken<PaginationModel<User>>()
