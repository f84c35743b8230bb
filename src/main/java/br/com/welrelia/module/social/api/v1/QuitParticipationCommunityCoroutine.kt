/*
 * When invoked, calls quitParticipationCommunity on a new SocialApiCoroutineMapper with the
 * execution's context and both aliases.
 */
package br.com.welrelia.module.social.api.v1

class QuitParticipationCommunityCoroutine(private val execution: SocialApiCoroutineExecution, private val aliasCommunity: String, private val aliasToQuit: String) {
    suspend operator fun invoke(): Boolean = SocialApiCoroutineMapper().quitParticipationCommunity(execution.context, aliasCommunity, aliasToQuit)
}
