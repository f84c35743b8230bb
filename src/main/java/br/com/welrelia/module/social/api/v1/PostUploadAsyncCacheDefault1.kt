/*
 * Holds a cache lookup's arguments so the lookup can run later through invoke.
 */
package br.com.welrelia.module.social.api.v1

import sdk.welrelia.com.core.cache.CoroutinesCache
import kotlinx.coroutines.Deferred

class PostUploadAsyncCacheDefault1(private val cache: CoroutinesCache, private val source: suspend () -> Deferred<Any>, private val key: String, private val isAuthenticated: Boolean, private val delayTime: Long) {
    /**
     * Each invocation forwards the same stored source, key, authentication flag and delay to
     * getFromSource.
     */
    suspend operator fun invoke(): Any = cache.getFromSource(source, key, isAuthenticated, delayTime)
}
