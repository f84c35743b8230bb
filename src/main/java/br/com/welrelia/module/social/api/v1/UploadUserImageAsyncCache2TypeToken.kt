/*
 * Wraps ResponseBody in a TypeToken so Gson keeps its type.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody

internal class UploadUserImageAsyncCache2TypeToken : TypeToken<ResponseBody>() {}
