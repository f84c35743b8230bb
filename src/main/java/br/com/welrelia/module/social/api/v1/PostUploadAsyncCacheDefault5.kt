/*
 * Returns the logged session's cached ResponseBody for key, decoded from its bodyRequest with
 * Gson. If there is no session or no entry, it calls getFromSource.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import okhttp3.ResponseBody

import sdk.welrelia.com.core.cache.CoroutinesCache
import kotlinx.coroutines.Deferred

object PostUploadAsyncCacheDefault5 {
    suspend operator fun invoke(cache: CoroutinesCache, source: suspend () -> Deferred<ResponseBody>, key: String, isAuthenticated: Boolean, delayTime: Long): ResponseBody {
        // No policy is checked, so the cache is always tried first and a hit is not logged.
        return cache.sessionLogued?.let {
            val typeToken = object : TypeToken<ResponseBody>(){}
            cache.getCacheFromSessionIdAndId(it.id, key)?.run { Gson().fromJson<ResponseBody>(bodyRequest, typeToken.type) as ResponseBody
            }
        }
                ?: cache.getFromSource(source, key, isAuthenticated, delayTime)
    }
}
