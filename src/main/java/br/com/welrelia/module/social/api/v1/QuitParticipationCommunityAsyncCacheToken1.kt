/*
 * Singleton Gson TypeToken that captures Boolean as a reflectable type.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

object QuitParticipationCommunityAsyncCacheToken1 : TypeToken<Boolean>()
