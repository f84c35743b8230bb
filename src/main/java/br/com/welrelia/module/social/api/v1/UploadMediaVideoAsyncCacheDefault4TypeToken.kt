/*
 * Carries UploadMediaVideoResponse as a reflection type for the Gson fromJson call.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import com.google.gson.reflect.TypeToken

internal class UploadMediaVideoAsyncCacheDefault4TypeToken : TypeToken<UploadMediaVideoResponse>() {}
