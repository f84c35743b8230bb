/*
 * Captures PostResponse as a Gson TypeToken; identical to the Cache1 and Cache3 tokens.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PostResponse
import com.google.gson.reflect.TypeToken

class SocialApiCoroutineExecutionEditPostAsyncCache2 : TypeToken<PostResponse>()
