/*
 * Singleton Gson TypeToken that captures Comment as a reflectable type.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.Comment

import com.google.gson.reflect.TypeToken

object PublishCommentAsyncCacheToken1 : TypeToken<Comment>()
