/*
 * Runs setActionRemoveFavorite on the main dispatcher, so suspending code on any thread can invoke
 * it.
 */
package br.com.welrelia.module.social.timeline.profile.community

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CommunityProfileViewModel.removeFavoriteCommunityOnMain() = withContext(Dispatchers.Main) { this@removeFavoriteCommunityOnMain.setActionRemoveFavorite() }
