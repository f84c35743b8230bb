/*
 * Runs the initial comment load only when neither a refresh nor a load-more is in progress.
 */
package br.com.welrelia.module.social.timeline.details.comments

internal fun PostDetailsCommentsViewModel.loadInitialStateIfIdle() {
    if (!isRefreshingComment && !isLoadingMoreComment) {
        loadInitialState()
    }
}
