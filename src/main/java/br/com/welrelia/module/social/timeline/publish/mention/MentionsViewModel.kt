/*
 * Drives a mention-suggestion list with paged search results. searchMentions, addLoadMoreItem,
 * forceLoadWithRefreshList and retryLoadMentions adjust the shared paging fields and then call
 * loadMentions. loadMentions runs the search use case, which reports its start through onStart and
 * its outcome through a callback. That callback updates listMentions, sends an Action and clears
 * the refresh and load-more flags, and onReduceState turns each Action into a whole new ViewState.
 * The class also supplies the Spyglass tokenizer and span styling, and rewrites mention text
 * before a message is sent.
 */
package br.com.welrelia.module.social.timeline.publish.mention

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import com.linkedin.android.spyglass.mentions.MentionSpan
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.welrelia.com.core.rest.ApiResponse

open class MentionsViewModel(
    application: Application,
    private val searchSocialsUseCase: SearchSocialsUseCase,
) : BaseViewModel<MentionsViewModel.ViewState, MentionsViewModel.Action>(application, ViewState()) {
    internal var isRefreshing: Boolean = false
    internal var isLoadingMore: Boolean = false

    private var hasNext: Boolean = false

    /**
     * One shared footer placeholder. addLoadMoreItem appends it and addMentionsToList or
     * removeLoadMoreItem removes it, so a footer row appears while the next page loads.
     */
    private var mentionsLoadMore: Mention =
        Mention(
            "FOOTER",
        )
    private var isSearching: Boolean = false
    private var listMentions = ArrayList<Mention>()
    var patternSearch: String = ""
    private var page: Int = 1
    private var pageSize: Int = 20

    internal fun loadInitialState() {
        sendAction(Action.MentionsInitialState)
    }

    fun retryLoadMentions() {
        loadMentions()
    }

    fun searchMentions(searchText: String?) {
        patternSearch =
            searchText?.replace("@", "")?.trim() ?: ""
        isSearching = patternSearch.isNotEmpty()
        if (patternSearch.isNotEmpty()) {
            page = 1
        }
        loadMentions()
    }

    private fun loadMentions() {
        viewModelScope.launch {
            searchSocialsUseCase.execute(
                SearchSocialsUseCase.Params(
                    getApplication(),
                    patternSearch,
                    page,
                ),
                onStart = ::onStart,
                { response ->
                    when (response) {
                        is ApiResponse.Success -> {
                            // An empty page leaves listMentions untouched and hides the
                            // suggestions through ResetStates.
                            if (response.data.items.isNullOrEmpty()) {
                                sendAction(Action.ResetStates)
                            } else {
                                addMentionsToList(response.data)
                                sendAction(Action.MentionsListSuccess(isLoadingMore))
                            }
                        }

                        is ApiResponse.Failure -> {
                            // Undo the page advance made for a load-more request that failed
                            if (isLoadingMore && page != 1 && hasNext && page * pageSize > listMentions.size) {
                                page -= 1
                            }
                            val expiredToken = verifyExpiredToken(response.e)
                            val exception = getDetailedException(response.e)
                            // When results are already on screen and no search is active, the
                            // error is shown as a snackbar over the list. Otherwise the error
                            // container replaces the list.
                            if (listMentions.isNotEmpty() && !isSearching) {
                                sendAction(
                                    Action.MentionsListFailWithSnackBar(
                                        isLoadingMore,
                                        expiredToken,
                                        exception.message,
                                    ),
                                )
                            } else {
                                sendAction(
                                    Action.MentionsListFail(
                                        expiredToken,
                                        exception.message,
                                    ),
                                )
                            }
                        }
                        else -> {}
                    }
                    // Both flags are cleared after every response, including ignored ones, so the
                    // next onStart can show the loading shimmer again.
                    isRefreshing = false
                    isLoadingMore = false
                },
            ) { }
        }
    }

    private fun addMentionsToList(paginationModel: PaginationModel<Mention>) {
        // A fresh load or refresh replaces the whole list; a load-more response drops the footer
        // placeholder and appends the next page after the earlier ones.
        if (isLoadingMore) {
            // The footer must go before the new items are appended, or it would stay in the middle
            // of the list.
            listMentions.remove(mentionsLoadMore)
        } else {
            listMentions.clear()
        }
        hasNext = paginationModel.hasNext ?: false
        paginationModel.items?.let { listMentions.addAll(it) }
    }

    /**
     * Tells the caller whether the list had any items. Removing the footer is a no-op when it is
     * absent.
     */
    fun removeLoadMoreItem(): Boolean =
        if (listMentions.size > 0) {
            listMentions.remove(mentionsLoadMore)
            true
        } else {
            false
        }

    /**
     * Returns a new list holding the same items, so callers cannot add to or remove from
     * listMentions directly.
     */
    fun getList(): ArrayList<Mention> {
        val mentions: ArrayList<Mention> = ArrayList()
        mentions.addAll(listMentions)
        return mentions
    }

    /**
     * Clears hasNext so isLoadMoreViable stays false until the first page reports whether more
     * pages exist.
     */
    fun forceLoadWithRefreshList() {
        hasNext = false
        page = 1
        loadMentions()
    }

    /**
     * The order matters. isLoadingMore must be true before loadMentions so that onStart skips the
     * shimmer, addMentionsToList appends instead of replacing, and a failure can roll page back.
     */
    fun addLoadMoreItem() {
        listMentions.add(mentionsLoadMore)
        page += 1
        isLoadingMore = true
        loadMentions()
    }

    /**
     * Runs the state change on the main dispatcher. The shimmer state is sent only for a first or
     * search load, not during a refresh or load-more.
     */
    open fun onStart() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                if (!isRefreshing && !isLoadingMore) {
                    loadInitialState()
                }
            }
        }
    }

    /**
     * A new tokenizer is built on each access. Tokens start at "@", end at a space, need one
     * character and allow one keyword.
     */
    val tokenizer: WordTokenizer get() =
        WordTokenizer(
            WordTokenizerConfig
                .Builder()
                .setExplicitChars("@")
                .setWordBreakChars(" ")
                .setThreshold(1)
                .setMaxNumKeywords(1)
                .build(),
        )

    /**
     * The same theme colour is used for both the mention text and the background of a selected
     * mention.
     */
    fun getMentionConfig(context: Context): MentionSpanConfig {
        return MentionSpanConfig
            .Builder()
            .setMentionTextColor(ColorUtils.getColorDrawableFromThemeLogged(context).color)
            .setSelectedMentionTextBackgroundColor(ColorUtils.getColorDrawableFromThemeLogged(context).color)
            .build()
    }

    fun getAllMentions(mentionSpans: List<MentionSpan>): List<Mention> =
        mentionSpans.mapNotNull { span ->
            span.mention as? Mention
        }

    /**
     * Each mention's display name is replaced by "@[alias]", so "hi Ana" with alias "ana.s"
     * becomes "hi @[ana.s]". Every occurrence of the name is replaced, not only the spanned one,
     * and a null name throws.
     */
    fun processTextBeforeSend(
        mentionSpans: List<MentionSpan>,
        value: String,
    ): String {
        var tempValue = value
        getAllMentions(mentionSpans).forEach {
            tempValue = tempValue.replace(it.name!!, "@[${it.alias}]")
        }
        return tempValue
    }

    /**
     * Every field has a default, so each reduced state states only what differs from the defaults.
     */
    data class ViewState(
        val isLoadingShimmer: Boolean = true,
        val recyclerViewVisible: Boolean = false,
        val containerErrorVisible: Boolean = false,
        val notifiedList: Boolean = false,
        val removeFooter: Boolean = false,
        val expiredToken: Boolean = false,
        val messageError: String = "",
        val showSnackBar: Boolean = false,
        val hideMentionSuggestions: Boolean = false,
    ) : BaseViewState

    sealed class Action : BaseAction {
        object MentionsInitialState : Action()

        class MentionsListSuccess(
            val removeFooter: Boolean = false,
        ) : Action()

        class MentionsListFailWithSnackBar(
            val removeFooter: Boolean = false,
            val expiredToken: Boolean = false,
            val messageError: String,
        ) : Action()

        class MentionsListFail(
            val expiredToken: Boolean = false,
            val messageError: String,
        ) : Action()

        object ResetStates : Action()
    }

    /**
     * Each action builds a fresh ViewState, so flags such as showSnackBar or expiredToken never
     * carry over into the next state.
     */
    override fun onReduceState(viewAction: Action): ViewState =
        when (viewAction) {
            is Action.MentionsInitialState -> {
                ViewState(isLoadingShimmer = true)
            }

            is Action.MentionsListSuccess -> {
                ViewState(
                    isLoadingShimmer = false,
                    recyclerViewVisible = true,
                    containerErrorVisible = false,
                    notifiedList = true,
                    removeFooter = viewAction.removeFooter,
                )
            }

            is Action.MentionsListFailWithSnackBar -> {
                ViewState(
                    isLoadingShimmer = false,
                    recyclerViewVisible = true,
                    containerErrorVisible = false,
                    removeFooter = viewAction.removeFooter,
                    expiredToken = viewAction.expiredToken,
                    messageError = viewAction.messageError,
                    showSnackBar = true,
                )
            }

            is Action.MentionsListFail -> {
                ViewState(
                    isLoadingShimmer = false,
                    recyclerViewVisible = false,
                    containerErrorVisible = true,
                    expiredToken = viewAction.expiredToken,
                    messageError = viewAction.messageError,
                )
            }

            is Action.ResetStates -> {
                ViewState(isLoadingShimmer = false, hideMentionSuggestions = true)
            }
        }

    /**
     * Load-more is offered only when no request of either kind is running and the last page
     * reported more results.
     */
    fun isLoadMoreViable(): Boolean = !isRefreshing && hasNext && !isLoadingMore
}
