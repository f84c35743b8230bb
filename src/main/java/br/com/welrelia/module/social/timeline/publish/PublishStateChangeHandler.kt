/*
 * Forwards each PublishViewModel view state to the activity's onStateChange, as a function object.
 */
package br.com.welrelia.module.social.timeline.publish

internal class PublishStateChangeHandler(
    private val activity: PublishActivity
) : (PublishViewModel.ViewState) -> Unit {
    override fun invoke(state: PublishViewModel.ViewState) {
        activity.onStateChange(state)
    }
}
