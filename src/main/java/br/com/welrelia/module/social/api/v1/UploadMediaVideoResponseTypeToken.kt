package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import com.google.gson.reflect.TypeToken

/**
 * UploadMediaVideoResponse Type
 */
class UploadMediaVideoResponseTypeToken : TypeToken<UploadMediaVideoResponse>()
