/*
 * Calls loadInitialState on the caller's own thread, with no dispatcher switch and no suspension.
 */
package br.com.welrelia.module.social.timeline.profile.user

fun onStartLoad(viewModel: UserProfileViewModel) {
    viewModel.loadInitialState()
}
