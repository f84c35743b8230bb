/*
 * Serves an upload-media response from the logged-in session's cache when a fresh entry exists,
 * and otherwise fetches through the cache from the source. The session id and key find the entry,
 * the TimeCache policy judges its age from its creation date, and Gson rebuilds the stored body.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.UploadMediaResponse

import com.google.gson.Gson

import java.util.Date

import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.CoroutinesCache
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE
import kotlinx.coroutines.Deferred

class UploadMediaCachedFetch(
    private val cache: CoroutinesCache,
    private val key: String,
    private val cachePolicy: CachePolicy.TimeCache,
    private val source: suspend () -> Deferred<Any?>,
    private val isAuthenticated: Boolean,
    private val delayTime: Long
) {

    suspend operator fun invoke(): Any? {
        // Stays null when no session is logged in, no entry matches the key, or the entry has
        // expired, and each case falls through to the source.
        val cacheResult = cache.sessionLogued?.let { session ->
            cache.getCacheFromSessionIdAndId(session.id, key)?.let {
                if (isValidCache(
                        Date(it.dateCreated),
                        cachePolicy.duration,
                        cachePolicy.timeUnit
                    )
                ) {
                    Gson().fromJson(
                        it.bodyRequest,
                        UploadMediaCachedResponseTypeToken().type
                    ) as UploadMediaResponse
                } else null
            }

        }

        cacheResult?.let {
            if (DEBUG_MODE)
                LogSdk.i("RETURN FROM CACHE: Key: $key")

            // Returns from invoke itself, so the source is not called.
            return it
        }

        return cache.getFromSource(source, key, isAuthenticated, delayTime)
    }
}
