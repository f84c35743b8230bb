/*
 * Gson type token that captures ResponseBody as a reflectable runtime Type.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken

class RemoveFavoriteCommunityType2 : TypeToken<okhttp3.ResponseBody>()
