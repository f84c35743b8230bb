/*
 * Returns any upload-video response stored for the logged-in session and key, with no expiry check
 * and no debug logging. When there is no session or no entry, the response comes from
 * getFromSource instead.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import com.google.gson.Gson
import sdk.welrelia.com.core.cache.CoroutinesCache
import kotlinx.coroutines.Deferred

internal class UploadMediaVideoAsyncCacheDefault5(
	private val cache: CoroutinesCache,
	private val key: String,
	private val source: suspend () -> Deferred<UploadMediaVideoResponse>,
	private val isAuthenticated: Boolean,
	private val delayTime: Long
) {
	suspend operator fun invoke(): UploadMediaVideoResponse {
		var objectFromJson: UploadMediaVideoResponse? = null
		cache.sessionLogued?.let { session ->
			cache.getCacheFromSessionIdAndId(
				session.id,
				key
			)?.let { cache ->
				objectFromJson =
					Gson().fromJson<Any>(
						cache.bodyRequest,
						UploadMediaVideoAsyncCacheDefault5TypeToken().type
					) as UploadMediaVideoResponse
			}
		}
		// A parsed cache entry wins; only a null value reaches the source call.
		return objectFromJson ?: run {
			cache.getFromSource(
				source,
				key,
				isAuthenticated,
				delayTime
			)
		}
	}
}
