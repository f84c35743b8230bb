/*
 * Defers a cache-backed fetch: invoking it passes the stored source, key, authentication flag and
 * delay to getFromSource, with false as the trailing flag.
 */
package br.com.welrelia.module.social.api.v1

import sdk.welrelia.com.core.cache.CoroutinesCache
import kotlinx.coroutines.Deferred

class UploadMediaCacheFetch (
    private val cache: CoroutinesCache,
    private val source: suspend () -> Deferred<Any>,
    private val key: String,
    private val isAuthenticated: Boolean,
    private val delayTime: Long
) {

    suspend operator fun invoke():Any {
        return cache.getFromSource(source, key, isAuthenticated, delayTime, false)
    }

}
