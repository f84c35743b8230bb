/*
 * Subclassing TypeToken captures PaginationModel<User>, so getType returns it with its type
 * argument intact despite erasure.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User

import com.google.gson.reflect.TypeToken

@Suppress("ClassName")
class SocialApiCoroutineExecutionGetCommunityMembersCacheToken1: TypeToken<PaginationModel<User>>()
