/*
 * Fetches one user by a required, non-null alias through a new SocialApiCoroutineMapper, passing
 * the receiver's context.
 */
package br.com.welrelia.module.social.api.v1

import br.com.welrelia.module.social.api.model.User

internal suspend fun SocialApiCoroutineExecution.getUserRequest(
    alias: String
): User {
    return SocialApiCoroutineMapper().getUser(context, alias)
}
