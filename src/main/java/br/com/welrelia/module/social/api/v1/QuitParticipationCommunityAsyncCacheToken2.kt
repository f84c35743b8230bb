/*
 * Singleton Gson TypeToken holding the Boolean type for JSON parsing.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

object QuitParticipationCommunityAsyncCacheToken2 : TypeToken<Boolean>()
