/*
 * Returns an upload-video response under an eviction policy whose fromSource flag forces a call to
 * the source. When the flag is off, any entry stored for the logged-in session and key is parsed
 * and returned. If there is no session or no entry, the call falls back to getFromSource.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import com.google.gson.Gson
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.CoroutinesCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE
import kotlinx.coroutines.Deferred

internal class UploadMediaVideoAsyncCacheDefault4(
	private val cache: CoroutinesCache,
	private val cachePolicy: CachePolicy.EvictProvider,
	private val source: suspend () -> Deferred<UploadMediaVideoResponse>,
	private val key: String,
	private val isAuthenticated: Boolean,
	private val delayTime: Long
) {
	suspend operator fun invoke(): UploadMediaVideoResponse {
		// The policy can ask to skip the cache entirely
		return if (cachePolicy.fromSource) {
			cache.getFromSource(
				source,
				key,
				isAuthenticated,
				delayTime
			)
		} else {
			var objectFromJson: UploadMediaVideoResponse? = null
			// Unlike the time-based variant, no age check is made, so an entry of any age is used.
			cache.sessionLogued?.let { session ->
				cache.getCacheFromSessionIdAndId(
					session.id,
					key
				)?.let { cache ->
					objectFromJson = Gson().fromJson<Any>(
						cache.bodyRequest,
						UploadMediaVideoAsyncCacheDefault4TypeToken().type
					) as UploadMediaVideoResponse
				}
			}
			// The return inside run leaves invoke at once with the cached value; only a null value
			// reaches the elvis branch that queries the source.
			objectFromJson?.run {
				if (DEBUG_MODE) LogSdk.i("RETURN FROM CACHE: Key: $key")
				return this
			} ?: run {
				cache.getFromSource(
					source,
					key,
					isAuthenticated,
					delayTime
				)
			}
		}
	}
}
