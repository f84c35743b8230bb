/*
 * Gson TypeToken subclass whose captured type is User.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.User

import com.google.gson.reflect.TypeToken

class GetUserCacheToken2 : TypeToken<User>()
