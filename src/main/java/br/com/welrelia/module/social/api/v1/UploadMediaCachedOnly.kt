/*
 * Returns an upload-media response for a key by reading the logged-in session's cache first and
 * calling getFromSource only when nothing cached is found.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.UploadMediaResponse
import com.google.gson.Gson
import kotlinx.coroutines.Deferred
import sdk.welrelia.com.core.cache.CoroutinesCache

/**
 * Upload de mídia buscando primeiro no cache da sessão logada e,
 * se não houver, na fonte.
 */
suspend fun CoroutinesCache.uploadMediaCachedOnly(
    source: suspend () -> Deferred<UploadMediaResponse>,
    keyForCache: String,
    isAuthenticated: Boolean,
    delayTime: Long
): UploadMediaResponse? {

    var cachedBody: UploadMediaResponse? = null
    val sessionLogued = this.sessionLogued
    // With no logged-in session the cache is skipped and the call goes straight to the source.
    if (sessionLogued != null) {
        val cache = getCacheFromSessionIdAndId(sessionLogued.id, keyForCache)
        if (cache != null) {
            // The stored request body is JSON and is parsed back through the UploadMediaResponse
            // type token.
            val body: Any? = Gson().fromJson(cache.bodyRequest, UploadMediaResponseTypeToken().type)
            cachedBody = body as UploadMediaResponse
        }
    }

    // A cached body is returned as it is; otherwise the source is called with the same key, auth
    // flag and delay.
    return cachedBody.takeIf { it != null } ?: getFromSource(
        source = source,
        key = keyForCache,
        isAuthenticated = isAuthenticated,
        delayTime = delayTime
    )
}
