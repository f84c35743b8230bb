/*
 * Subclassing TypeToken captures PaginationModel<Comment>, so getType returns it with its type
 * argument intact despite erasure.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.api.model.PaginationModel

import com.google.gson.reflect.TypeToken

@Suppress("ClassName")
class SocialApiCoroutineExecutionGetCommentsCacheToken1: TypeToken<PaginationModel<Comment>>()
