/*
 * Same deferred fetch as UploadMediaCacheFetch, but calls getFromSource without the trailing
 * false, so that argument comes from the callee's own default.
 */
package br.com.welrelia.module.social.api.v1

import sdk.welrelia.com.core.cache.CoroutinesCache
import kotlinx.coroutines.Deferred

class UploadMediaCacheFetchWithDefault (
    private val cache: CoroutinesCache,
    private val source: suspend () -> Deferred<Any>,
    private val key: String,
    private val isAuthenticated: Boolean,
    private val delayTime: Long
) {

    suspend operator fun invoke():Any {
        return cache.getFromSource(source, key, isAuthenticated, delayTime)
    }

}
