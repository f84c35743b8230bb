/*
 * Builds a Coil image loader whose OkHttp client puts the session's Authorization header and a
 * "cacheable" header on image requests, and stores responses in Coil's default disk cache.
 * CoilUtils.initializeCoil installs this loader as Coil's global one, so images loaded through
 * Coil's defaults use it. getHeaderAuthorization is called on each interception, so every request
 * carries the value current at that moment.
 */
package br.com.welrelia.fluiglib.core.utils

import android.content.Context

import coil.ImageLoader
import coil.ImageLoaderBuilder

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import sdk.welrelia.com.core.utils.getHeaderAuthorization

class ImageUtils {
    companion object {
        fun getImageLoaderAuthenticated(context: Context): ImageLoader {
            val client = OkHttpClient.Builder()
                .cache(coil.util.CoilUtils.createDefaultCache(context))
                .addInterceptor(object : Interceptor {
                    // Application interceptor: runs once per call, cache hits included; header()
                    // replaces any existing value rather than appending, so the second interceptor
                    // cannot duplicate these headers.
                    override fun intercept(chain: Interceptor.Chain): Response {
                        return chain.proceed(
                            chain.request().newBuilder()
                                .header(
                                    "Authorization",
                                    getHeaderAuthorization(context)
                                )
                                .header("cacheable", "true")
                                .build()
                        )
                    }
                })
                .addNetworkInterceptor(object : Interceptor {
                    // Network interceptor: runs only when a request actually goes to the network,
                    // once per hop, including redirects and retries.
                    override fun intercept(chain: Interceptor.Chain): Response {
                        return chain.proceed(
                            chain.request().newBuilder()
                                .header(
                                    "Authorization",
                                    getHeaderAuthorization(context)
                                )
                                .header("cacheable", "true")
                                .build()
                        )
                    }
                })
                .build()
            // logger(null) turns off Coil's logging for this loader.
            return ImageLoaderBuilder(context)
                .logger(null)
                .okHttpClient(client)
                .build()
        }
    }

}
