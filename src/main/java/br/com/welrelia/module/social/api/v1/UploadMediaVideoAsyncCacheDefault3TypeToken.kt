/*
 * Gives Gson the UploadMediaVideoResponse type so stored bodies can be parsed.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import com.google.gson.reflect.TypeToken

internal class UploadMediaVideoAsyncCacheDefault3TypeToken : TypeToken<UploadMediaVideoResponse>() {}
