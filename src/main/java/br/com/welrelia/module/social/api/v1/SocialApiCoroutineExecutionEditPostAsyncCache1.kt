/*
 * Captures PostResponse as a Gson TypeToken so its generic type survives erasure.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PostResponse
import com.google.gson.reflect.TypeToken

class SocialApiCoroutineExecutionEditPostAsyncCache1 : TypeToken<PostResponse>()
