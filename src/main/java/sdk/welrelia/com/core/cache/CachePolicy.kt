package sdk.welrelia.com.core.cache

import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * How a cached call uses the stored copy of its response.
 */
sealed class CachePolicy {
    /** Always calls the source and stores the result. */
    object ProviderResolver : CachePolicy()

    /** Always calls the source and stores nothing. */
    object ProviderResolverNoCache : CachePolicy()

    /** Uses the stored copy while it is younger than duration timeUnits. */
    class TimeCache(val duration: Long, val timeUnit: TimeUnit) : CachePolicy()

    /** Uses any stored copy, unless fromSource asks for the source. */
    class EvictProvider(val fromSource: Boolean) : CachePolicy()

    /** Uses any stored copy, whatever its age. */
    object LifecycleCache : CachePolicy()
}

/**
 * True while less than duration timeUnits have passed since date.
 */
fun isValidCache(date: Date, duration: Long, timeUnit: TimeUnit): Boolean =
    System.currentTimeMillis() - date.time < timeUnit.toMillis(duration)

/**
 * JvmName keeps this extension from clashing in Java with the top-level isValidCache, which has
 * the same signature. Example: a copy stored 90 s ago with duration 2 MINUTES is valid, because
 * 90000 < 120000.
 */
@JvmName("isValidCacheFor")
fun Date.isValidCache(duration: Long, timeUnit: TimeUnit): Boolean = isValidCache(this, duration, timeUnit)
