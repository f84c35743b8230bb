/*
 * Defers a multipart post upload until invoked.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import okhttp3.ResponseBody

internal class PostUploadAsyncLambda(private val context: Context, private val alias: String, private val text: String, private val visibility: String, private val files: List<MultipartBody.Part>) {
/**
 * Builds a fresh mapper per call and hands it the stored alias, text, visibility and file parts
 * unchanged.
 */
suspend operator fun invoke(): Deferred<ResponseBody> = SocialApiCoroutineMapper().postUploadAsync(context, alias, text, visibility, files)
}
