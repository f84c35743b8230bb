/*
 * Mirrors UploadMediaResponse: one optional file path, null by default, Serializable.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable

data class UploadMediaVideoResponse(val filePath: String? = null) : Serializable
