/*
 * Carries a file name together with the OkHttp multipart part to upload.
 */
package br.com.welrelia.module.social.api.model

import okhttp3.MultipartBody

data class UploadMediaCreate(
    val fileName: String? = null,
    val body: MultipartBody.Part? = null,
)
