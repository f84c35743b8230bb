/*
 * Receives view-state changes from PostDetailsCommentsViewModel for the comments screen.
 */
package br.com.welrelia.module.social.timeline.details.comments

interface OnCommentChangeState {
    fun onChangeState(state: PostDetailsCommentsViewModel.ViewState)
}
