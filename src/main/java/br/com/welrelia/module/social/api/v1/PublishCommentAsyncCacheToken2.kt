/*
 * Singleton Gson TypeToken holding the Comment type for JSON parsing.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.Comment

import com.google.gson.reflect.TypeToken

object PublishCommentAsyncCacheToken2 : TypeToken<Comment>()
