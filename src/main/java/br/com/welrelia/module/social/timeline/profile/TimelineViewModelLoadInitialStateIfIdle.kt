/*
 * Runs the initial load only when no refresh or load-more is in progress.
 */
package br.com.welrelia.module.social.timeline.profile

fun TimelineViewModel.loadInitialStateIfIdle() {
    if (isRefreshing || isLoadingMore) return
    loadInitialState()
}
