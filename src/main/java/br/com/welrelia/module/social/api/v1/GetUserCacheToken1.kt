/*
 * Captures the User type as a Gson TypeToken subclass.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.User

import com.google.gson.reflect.TypeToken

class GetUserCacheToken1 : TypeToken<User>()
