/*
 * Wraps one optional file path, null by default, and is Serializable.
 */
package br.com.welrelia.module.social.api.model

import java.io.Serializable

data class UploadMediaResponse(val filePath: String? = null) : Serializable
