/*
 * Wraps a user-image upload as a suspend callable that passes the context, alias and image path to
 * a new SocialApiCoroutineMapper.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context
import okhttp3.ResponseBody

internal class UploadUserImageLambda(
	private val context: Context,
	private val alias: String,
	private val imagePath: String
) {
	suspend operator fun invoke(): ResponseBody = SocialApiCoroutineMapper().uploadUserImage(context, alias, imagePath)
}
