package br.com.welrelia.module.social.api.v1

import sdk.welrelia.com.core.cache.CoroutinesCache

class UploadMediaCacheFetchWithDefault (
    private val cache: CoroutinesCache,
    private val source: (Any?) -> Any,
    private val key: String,
    private val isAuthenticated: Boolean,
    private val delayTime: Long
) {

    /**
     * Leaves the last getFromSource argument at its default, unlike UploadMediaCacheFetch.
     */
    suspend operator fun invoke():Any {
        return cache.getFromSource(source, key, isAuthenticated, delayTime)
    }

}
