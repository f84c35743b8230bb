/*
 * Calls setActionPreQuitParticipation on the caller's own dispatcher, without switching to
 * Dispatchers.Main.
 */
package br.com.welrelia.module.social.timeline.profile.community

internal class QuitCommunityPreQuitParticipation(private val model: CommunityProfileViewModel)  {

    suspend fun run() {
        model.setActionPreQuitParticipation()
    }
}
