/*
 * Suspending extension that passes the receiver's context and both aliases to a fresh
 * SocialApiCoroutineMapper, returning its Boolean.
 */
package br.com.welrelia.module.social.api.v1

suspend fun SocialApiCoroutineExecution.cancelSocialRequestPendingAction(
    aliasToAction: String,
    aliasRelated: String
): Boolean {
    return SocialApiCoroutineMapper().cancelSocialRequestPending(context, aliasToAction, aliasRelated)
}
