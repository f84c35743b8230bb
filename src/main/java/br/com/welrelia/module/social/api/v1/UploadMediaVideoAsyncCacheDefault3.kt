/*
 * Returns an upload-video response from the session cache while a stored entry for the key is
 * still within the time policy. Otherwise it calls getFromSource with the source, key,
 * authentication flag and delay. The cache is read only while a session is logged in, so without
 * one every call goes to the source.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import com.google.gson.Gson
import java.util.Date
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.CoroutinesCache
import sdk.welrelia.com.core.cache.isValidCache
import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.utils.DEBUG_MODE
import kotlinx.coroutines.Deferred

internal class UploadMediaVideoAsyncCacheDefault3(
	private val cache: CoroutinesCache,
	private val key: String,
	private val cachePolicy: CachePolicy.TimeCache,
	private val source: suspend () -> Deferred<UploadMediaVideoResponse>,
	private val isAuthenticated: Boolean,
	private val delayTime: Long
) {
	suspend operator fun invoke(): UploadMediaVideoResponse {
		var objectFromJson: UploadMediaVideoResponse? = null
		// With no logged-in session no lookup happens, objectFromJson stays null and the source is
		// used.
		cache.sessionLogued?.let { session ->
			cache.getCacheFromSessionIdAndId(
				session.id,
				key
			)?.let { cache ->
				if (isValidCache(
						Date(cache.dateCreated),
						cachePolicy.duration,
						cachePolicy.timeUnit
					)
				) {
					// The stored body is parsed through the type token subclass, which gives Gson
					// the full response type.
					objectFromJson =
						Gson().fromJson<Any>(
							cache.bodyRequest,
							UploadMediaVideoAsyncCacheDefault3TypeToken().type
						) as UploadMediaVideoResponse
				}
			}
		}
		// A cache hit is logged only in DEBUG_MODE and returned; a null falls through to the
		// source.
		return objectFromJson?.run {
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
