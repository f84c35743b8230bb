/*
 * Captures ResponseBody as a Gson TypeToken, matching the other two denounce-post tokens.
 */
package br.com.welrelia.module.social.api.v1

import com.google.gson.reflect.TypeToken
import okhttp3.ResponseBody

class SocialApiCoroutineExecutionDenouncePostAsyncCache3 : TypeToken<ResponseBody>()
