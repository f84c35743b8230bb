package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.UploadMediaResponse

import com.google.gson.reflect.TypeToken

/**
 * UploadMediaResponse Type
 *
 * Keeps UploadMediaResponse as the generic type Gson reads.
 */
class UploadMediaResponseTypeToken : TypeToken<UploadMediaResponse>() {}
