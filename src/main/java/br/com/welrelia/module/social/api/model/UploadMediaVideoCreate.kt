/*
 * Same shape as UploadMediaCreate: a file name plus an OkHttp multipart part.
 */
package br.com.welrelia.module.social.api.model

import okhttp3.MultipartBody

data class UploadMediaVideoCreate(
    val fileName: String? = null,
    val body: MultipartBody.Part? = null,
)
