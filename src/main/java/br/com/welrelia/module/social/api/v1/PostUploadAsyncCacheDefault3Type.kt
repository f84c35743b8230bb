/*
 * Captures ResponseBody as a reflectable generic type for Gson deserialization.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody

class PostUploadAsyncCacheDefault3Type: TypeToken<ResponseBody>()
