/*
 * A TypeToken subclass whose getType yields PaginationModel<Community>, type argument included, at
 * runtime.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.PaginationModel

import com.google.gson.reflect.TypeToken

@Suppress("ClassName")
class SocialApiCoroutineExecutionGetCommunitiesCacheToken2: TypeToken<PaginationModel<Community>>()
