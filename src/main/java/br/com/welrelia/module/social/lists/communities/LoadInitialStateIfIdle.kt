/*
 * Starts the initial load only when neither a refresh nor a load-more is running.
 */
package br.com.welrelia.module.social.lists.communities

internal fun CommunitiesViewModel.loadInitialStateIfIdle() {
    if (isRefreshing || isLoadingMore) {
        return
    }
    loadInitialState()
}
