/*
 * Calls setActionPreQuitParticipation on the main dispatcher, so suspending code on any thread can
 * trigger it.
 */
package br.com.welrelia.module.social.timeline.profile.community

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CommunityProfileViewModel.quitCommunityOnMain() = withContext(Dispatchers.Main) { this@quitCommunityOnMain.setActionPreQuitParticipation() }
