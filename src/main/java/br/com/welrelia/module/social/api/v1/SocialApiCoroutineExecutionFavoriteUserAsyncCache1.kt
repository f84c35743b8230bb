/*
 * Captures ResponseBody as a Gson TypeToken so its generic type survives erasure.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody

class SocialApiCoroutineExecutionFavoriteUserAsyncCache1 : TypeToken<ResponseBody>()
