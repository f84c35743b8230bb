/*
 * Sends the InitialState action to the header view model.
 */
package br.com.welrelia.module.social.timeline.details

internal fun PostDetailsHeaderViewModel.sendInitialState() {
    sendAction(PostDetailsHeaderViewModel.Action.InitialState)
}
