/*
 * Resolves an upload-media response under an evict-provider cache policy. When the policy asks for
 * the source, the cache is bypassed. Otherwise the logged-in session's cache entry for the key is
 * parsed and returned, and only a miss falls through to getFromSource.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.UploadMediaResponse
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.CoroutinesCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE

/**
 * Upload de mídia respeitando a política de cache: busca direto da fonte
 * ou tenta primeiro o cache da sessão logada.
 */
suspend fun CoroutinesCache.uploadMediaWithCachePolicy(
    cachePolicy: CachePolicy.EvictProvider,
    source: suspend () -> Deferred<UploadMediaResponse>,
    keyForCache: String,
    isAuthenticated: Boolean,
    delayTime: Long
): UploadMediaResponse? {

    // fromSource returns before any cache read, so even an existing cached entry is ignored.
    if (cachePolicy.fromSource) {
        return getFromSource(
            source = source,
            key = keyForCache,
            isAuthenticated = isAuthenticated,
            delayTime = delayTime
        )
    }

    var cachedBody: UploadMediaResponse? = null
    val sessionLogued = this.sessionLogued
    // With no logged-in session no cache is read, and the call always ends at the source.
    if (sessionLogued != null) {
        val cache = getCacheFromSessionIdAndId(sessionLogued.id, keyForCache)
        if (cache != null) {
            val body: Any? = Gson().fromJson(cache.bodyRequest, UploadMediaResponseTypeToken().type)
            cachedBody = body as UploadMediaResponse
        }
    }

    if (cachedBody != null) {
        // Cache hits are logged only in debug mode, with the key but not the body.
        if (DEBUG_MODE) {
            LogSdk.i("RETURN FROM CACHE: Key: $keyForCache")
        }
        return cachedBody
    }

    // On a cache miss, the source gets the same key, auth flag and delay as the bypass path.
    return getFromSource(
        source = source,
        key = keyForCache,
        isAuthenticated = isAuthenticated,
        delayTime = delayTime
    )
}
