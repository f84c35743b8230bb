package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import kotlinx.coroutines.Deferred
import sdk.welrelia.com.core.cache.CoroutinesCache

/**
 * Upload de vídeo sempre buscando da fonte.
 */
suspend fun CoroutinesCache.uploadMediaVideoFromSource(
    source: suspend () -> Deferred<UploadMediaVideoResponse>,
    keyForCache: String,
    isAuthenticated: Boolean,
    delayTime: Long
) = getFromSource(
    source = source,
    key = keyForCache,
    isAuthenticated = isAuthenticated,
    delayTime = delayTime
)
