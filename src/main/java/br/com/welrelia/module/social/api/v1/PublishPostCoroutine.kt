/*
 * Holds a context and a PostCreate. When invoked, it passes both to publishPostMultiplesPlaces on
 * a fresh SocialApiCoroutineMapper and returns its PostResponse.
 */
package br.com.welrelia.module.social.api.v1

import android.content.Context

import br.com.welrelia.module.social.api.model.PostCreate
import br.com.welrelia.module.social.api.model.PostResponse

class PublishPostCoroutine(private val context: Context, private val postCreate: PostCreate) {
    suspend operator fun invoke(): PostResponse = SocialApiCoroutineMapper().publishPostMultiplesPlaces(context, postCreate)
}
