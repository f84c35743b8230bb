/*
 * Holds the post list of a paged social timeline and turns load results and per-post actions into
 * ViewState values through sendAction and onReduceState. Paging keeps a cursor in lastPostId and a
 * hasNext flag. loadTimeline passes these to the open loadPosts hook, and onNext merges each
 * returned page: it replaces the list on a normal load and appends to it while isLoadingMore is
 * set. Support, notify, denounce and delete each run a use case inside viewModelScope with success
 * and failure callbacks. On failure they adjust the affected row and send a snackbar error. All
 * changes go to one mutable ArrayList that getList hands out directly, though addPostPublished and
 * updateTimelineAfterRemove replace it with a new instance.
 */
package br.com.welrelia.module.social.timeline.profile

import android.app.Application
import androidx.lifecycle.viewModelScope
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import br.com.welrelia.module.social.timeline.DeleteNotifyPostUseCase
import br.com.welrelia.module.social.timeline.DeletePostUseCase
import br.com.welrelia.module.social.timeline.DeleteSupportPostUseCase
import br.com.welrelia.module.social.timeline.DenouncePostUseCase
import br.com.welrelia.module.social.timeline.NotifyPostUseCase
import br.com.welrelia.module.social.timeline.SupportPostUseCase
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.welrelia.com.core.rest.ApiResponse
// The DeletePost.kt extension, which the member deletePost(PostResponse) would shadow
import br.com.welrelia.module.social.timeline.profile.deletePost as deletePostOnMain

open class TimelineViewModel(
    application: Application,
    private val supportPostUseCase: SupportPostUseCase,
    private val deleteSupportPostUseCase: DeleteSupportPostUseCase,
    private val notifyPostUseCase: NotifyPostUseCase,
    private val deleteNotifyPostUseCase: DeleteNotifyPostUseCase,
    private val denouncePostUseCase: DenouncePostUseCase,
    private val deletePostUseCase: DeletePostUseCase
) : BaseViewModel<TimelineViewModel.ViewState, TimelineViewModel.Action>(application, ViewState()) {

    var loggedUserPublications: Boolean = false
    /**
     * refreshList and addLoadMoreItem set these before a load, and onNext clears both after any
     * response. isLoadingMore decides whether a page is appended or replaces the list, and
     * isRefreshing blocks isLoadMoreViable.
     */
    internal var isRefreshing: Boolean = false
    internal var isLoadingMore: Boolean = false
    private var loading = false

    open var alias: String = ""

    /**
     * The explicit name is needed because the var alias already generates a setAlias(String)
     * accessor on the JVM, and the two declarations would clash.
     */
    @JvmName("setAliasOf")
    fun setAlias(alias: String) { this.alias = alias }
    private var expand: List<String> = emptyList()
    private var fields: List<String>? = null
    /**
     * This is the paging cursor: the id of the last item of the latest non-empty page, or null to
     * request the first page.
     */
    private var lastPostId: Long? = null
    private var order: List<String>? = null
    private val pageSize = 20
    private var listPosts: ArrayList<PostResponse> = arrayListOf()
    /**
     * This placeholder row (id -1) is appended by addLoadMoreItem to show the footer progress
     * item. removeLoadMoreItem removes it again by equality.
     */
    private var postLoadMore: PostResponse = PostResponse(id = -1)
    /**
     * Taken from the last page received. It is forced to false when a load-more returns an empty
     * page, and by resetParams.
     */
    private var hasNext: Boolean = false

    internal fun loadInitialState() {
        sendAction(Action.InitialState)
    }

    /**
     * Forwards the current alias, cursor, order, page size, fields and expand values, so callers
     * change what is fetched by changing this state first.
     */
    fun loadTimeline() {
        loadPosts(alias, lastPostId, order, pageSize, fields, expand)
    }

    /**
     * Carregar os posts na lista
     * */
    private fun addPostsToList(paginationModel: PaginationModel<PostResponse>?) {
        // A null page sets hasNext to false and adds nothing. Items are always appended, so
        // clearing for a fresh load happens in onNext.
        hasNext = paginationModel?.hasNext ?: false
        paginationModel?.items?.let { listPosts.addAll(it) }
    }

    /**
     * Builds a new list with the published post first. Any list reference obtained earlier from
     * getList does not see this insertion.
     */
    fun addPostPublished(postResponse: PostResponse) {
        val list = ArrayList<PostResponse>()
        list.add(postResponse)
        list.addAll(listPosts)
        listPosts = list
        sendAction(Action.TimelineChangeState)
    }

    /**
     * Reconarregar a lista de posts
     * */
    fun refreshList() {
        // The cursor must be cleared before loadTimeline so the request starts from the first
        // page. isRefreshing then keeps isLoadMoreViable false until onNext runs.
        resetParams()
        isRefreshing = true
        loadTimeline()
    }

    /**
     * Rechamar os posts em caso de falha
     * */
    fun retryLoadUsers() {
        loadTimeline()
    }

    /**
     * resetar os parametros e recarregar a lista
     * */
    fun loadRefreshOnChangeState() {
        resetParams()
        loadTimeline()
    }

    /**
     * Returns the live list, not a copy, so in-place changes here and by the caller are shared.
     */
    fun getList(): ArrayList<PostResponse> {
        return listPosts
    }

    /**
     * adiciona o progress bar ao final da lista
     * */
    fun addLoadMoreItem() {
        // The placeholder is added before loading, so a later list clear in onNext would drop it
        // along with the old posts.
        listPosts.add(postLoadMore)
        isLoadingMore = true
        loadTimeline()
    }

    /**
     * Se houver elementos na lista, remova o item load more
     * */
    fun removeLoadMoreItem(): Boolean {
        // The result reflects only whether the list was non-empty, not whether the placeholder was
        // found and removed.
        if (listPosts.size > 0) {
            listPosts.remove(this@TimelineViewModel.postLoadMore)
            return true
        }
        return false
    }

    /**
     * Switches to the main dispatcher before calling loadInitialStateIfIdle.
     */
    open fun onStart() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                loadInitialStateIfIdle()
            }
        }
    }

    /**
     * Handles a page response. Example: with 20 posts shown and isLoadingMore set, a page of 20
     * grows the list to 40, moves lastPostId to the 40th post's id and sends ListSuccess(true).
     */
    open fun onNext(apiResponse: ApiResponse<PaginationModel<PostResponse>>) {
        when (apiResponse) {
            is ApiResponse.Success -> {
                // An empty page leaves the current list and cursor untouched; while loading more
                // over shown posts it ends paging, otherwise it sends ListSuccessEmpty.
                if (apiResponse.data.items.isNullOrEmpty()) {
                    if (isLoadingMore && listPosts.isNotEmpty()) {
                        hasNext = false
                        sendAction(Action.ListSuccess(true))
                    } else {
                        sendAction(Action.ListSuccessEmpty)
                    }
                } else {
                    // On a normal load the old posts, including any placeholder row, are discarded
                    // before the new page is added.
                    if (!isLoadingMore) {
                        listPosts.clear()
                    }
                    addPostsToList(apiResponse.data)
                    // The cursor comes from the page's own last item, because the list may also
                    // contain posts added locally.
                    lastPostId = apiResponse.data.items?.last()?.id
                    sendAction(Action.ListSuccess(isLoadingMore))
                }
            }
            is ApiResponse.Failure -> {
                val error = getDetailedException(apiResponse.e)
                // A full-screen error appears only when nothing is shown. Otherwise the posts stay
                // visible and a snackbar reports the error.
                if (listPosts.isEmpty()) {
                    sendAction(Action.ListFail(error))
                } else {
                    sendAction(Action.ListFailWithSnackBar(isLoadingMore, error))
                }
            }
            else -> {}
        }
        // Both flags are cleared after every response type, including the unhandled else branch.
        isRefreshing = false
        isLoadingMore = false
    }

    fun supportPost(postResponse: PostResponse, positionToRedraw: Int) {
        viewModelScope.launch {
            // The post must have a non-null id or the !! throws. With no logged user the alias
            // sent is an empty string.
            supportPostUseCase.execute(SupportPostUseCase.Params(getApplication<Application>(), postResponse.id!!,
                SdkUserDataUtils.getUserLoggedLocal(getApplication<Application>())?.alias ?: ""), {
                // The success callback starts its own coroutine for the row update.
                viewModelScope.launch {
                    updatePostSupportOnMain(positionToRedraw)
                }
            }, {
                if (it is ApiResponse.Failure) {
                    val error = getDetailedException(it.e)
                    sendAction(Action.PostActionFailWithSnackBar(error))
                    // On failure the row's support flag is set back to false through
                    // updatePostSupport, which also adjusts the like count.
                    updatePostSupport(positionToRedraw, false)
                }
            }, {
                // A request falhou no meio do processo
            })
        }
    }

    fun deleteSupportPost(postResponse: PostResponse, positionToRedraw: Int) {
        viewModelScope.launch {
            deleteSupportPostUseCase.execute(DeleteSupportPostUseCase.Params(
                getApplication<Application>(), postResponse.id!!,
                SdkUserDataUtils.getUserLoggedLocal(getApplication<Application>())?.alias ?: ""
            ), {
                viewModelScope.launch {
                    deleteSupportPost(positionToRedraw)
                }
            }, {
                if (it is ApiResponse.Failure) {
                    val error = getDetailedException(it.e)
                    sendAction(Action.PostActionFailWithSnackBar(error))
                    updatePostSupport(positionToRedraw, true)
                }
            }, {
                // A request falhou no meio do processo
            })
        }
    }

    /**
     * Example: hasLiked false with 3 likes, called with true, gives hasLiked true and 4 likes.
     * hasLiked true with 4 likes, called with false, gives 3 likes. The row must exist and
     * numberOfLikes must be non-null, or this throws.
     */
    fun updatePostSupport(positionToRedraw: Int, hasLiked: Boolean) {
        val lastHasLikeStatus = listPosts[positionToRedraw].currentUserInfo?.hasLiked
        val lastNumberOfLikes = listPosts[positionToRedraw].numberOfLikes!!
        listPosts[positionToRedraw] = listPosts[positionToRedraw].copy(
            currentUserInfo = listPosts[positionToRedraw].currentUserInfo?.copy(hasLiked = hasLiked)
        )
        // A decrement happens only while the previous count is above zero, so the count never
        // drops below 0.
        if (hasLiked && lastHasLikeStatus != true) {
            listPosts[positionToRedraw] = listPosts[positionToRedraw].copy(
                numberOfLikes = listPosts[positionToRedraw].numberOfLikes!!.plus(1)
            )
        } else if (lastHasLikeStatus != false && lastNumberOfLikes > 0) {
            listPosts[positionToRedraw] = listPosts[positionToRedraw].copy(
                numberOfLikes = listPosts[positionToRedraw].numberOfLikes!!.minus(1)
            )
        }
        sendAction(Action.TimelineChangeState)
    }

    fun notifyPost(postResponse: PostResponse, positionToRedraw: Int) {
        viewModelScope.launch {
            notifyPostUseCase.execute(NotifyPostUseCase.Params(getApplication<Application>(), postResponse.id!!), {
                viewModelScope.launch {
                    notifyPost(positionToRedraw)
                }
            }, {
                if (it is ApiResponse.Failure) {
                    val error = getDetailedException(it.e)
                    sendAction(Action.PostActionFailWithSnackBar(error))
                    updatePostWatching(positionToRedraw, false)
                }
            }, {
                // A request falhou no meio do processo
            })
        }
    }

    fun deleteNotifyPost(postResponse: PostResponse, positionToRedraw: Int) {
        viewModelScope.launch {
            deleteNotifyPostUseCase.execute(DeleteNotifyPostUseCase.Params(getApplication<Application>(), postResponse.id!!), {
                viewModelScope.launch {
                    deleteNotifyPost(positionToRedraw)
                }
            }, {
                if (it is ApiResponse.Failure) {
                    val error = getDetailedException(it.e)
                    sendAction(Action.PostActionFailWithSnackBar(error))
                    updatePostWatching(positionToRedraw, true)
                }
            }, {
                // A request falhou no meio do processo
            })
        }
    }

    /**
     * Mirrors updatePostSupport for the watching flag and numberOfWatchers. Example: watching
     * false with 2 watchers, called with true, gives 3 watchers.
     */
    fun updatePostWatching(positionToRedraw: Int, watching: Boolean) {
        val lastWatchStatus = listPosts[positionToRedraw].currentUserInfo?.watching
        val lastNumberOfWatchers = listPosts[positionToRedraw].numberOfWatchers!!
        listPosts[positionToRedraw] = listPosts[positionToRedraw].copy(
            currentUserInfo = listPosts[positionToRedraw].currentUserInfo?.copy(watching = watching)
        )
        if (watching && lastWatchStatus != true) {
            listPosts[positionToRedraw] = listPosts[positionToRedraw].copy(
                numberOfWatchers = listPosts[positionToRedraw].numberOfWatchers!!.plus(1)
            )
        } else if (lastWatchStatus != false && lastNumberOfWatchers > 0) {
            listPosts[positionToRedraw] = listPosts[positionToRedraw].copy(
                numberOfWatchers = listPosts[positionToRedraw].numberOfWatchers!!.minus(1)
            )
        }
        sendAction(Action.TimelineChangeState)
    }

    /**
     * Example: posts at 0 and 2 share form 7, both unanswered. Called with (0, true), it marks
     * post 0 answered, the filter then finds post 2 and marks it too, and the next filter is
     * empty, which ends the loop. Called with answered false, only the given row changes.
     */
    fun updatePostAnswered(positionToRedraw: Int, answered: Boolean) {

        var indexSelected = positionToRedraw

        var item: PostResponse? = listPosts[indexSelected]
        // Atualiza o post atual e segue para o próximo post com o mesmo formulário ainda não respondido
        while (item != null) {
            val sharedContent = item.sharedContent
            // The form id is taken from the shared post's original attachment when it has a form,
            // and otherwise from the direct attachment.
            val typeId = if (sharedContent?.post?.originalAttachment?.form != null) {
                item = item.copy(
                    sharedContent = sharedContent?.copy(
                        post = sharedContent?.post?.copy(
                            originalAttachment = sharedContent?.post?.originalAttachment?.copy(
                                form = sharedContent?.post?.originalAttachment?.form?.copy(
                                    answered = answered
                                )
                            )
                        )
                    )
                )
                listPosts[indexSelected] = item

                sharedContent?.post?.originalAttachment?.form?.id
            } else {
                item = item.copy(
                    sharedContent = sharedContent?.copy(
                        attachment = sharedContent?.attachment?.copy(
                            form = sharedContent?.attachment?.form?.copy(
                                answered = answered
                            )
                        )
                    )
                )
                listPosts[indexSelected] = item

                sharedContent?.attachment?.form?.id
            }
            // Rows already marked answered are excluded here, so each pass finds fewer candidates.
            val filledForms = listPosts.filter { post ->
                (post.sharedContent?.attachment?.form?.id == typeId
                        && post.sharedContent?.attachment?.form?.answered == false)
                        || (post.sharedContent?.post?.originalAttachment?.form?.id == typeId
                        && post.sharedContent?.post?.originalAttachment?.form?.answered == false)
            }
            // indexOf finds the first list entry equal to the chosen item, and that entry is the
            // one written back on the next pass.
            item = if (answered) filledForms.firstOrNull() else null
            indexSelected = listPosts.indexOf(item)
        }
        sendAction(Action.TimelineChangeState)
    }

    fun denouncePost(postResponse: PostResponse, denounceText: String) {
        viewModelScope.launch {
            denouncePostUseCase.execute(DenouncePostUseCase.Params(getApplication<Application>(), postResponse.id!!, denounceText), {
                viewModelScope.launch {
                    denouncePost(postResponse)
                }
            }, {
                if (it is ApiResponse.Failure) {
                    // The failure path appends the post at the end of the list rather than at its
                    // former position.
                    updateTimelineAfterRemove(postResponse, true)
                    val error = getDetailedException(it.e)
                    sendAction(Action.PostActionFailWithSnackBar(error))
                }
            }, {
                // A request falhou no meio do processo
            })
        }
    }

    fun deletePost(postResponse: PostResponse) {
        viewModelScope.launch {
            deletePostUseCase.execute(DeletePostUseCase.Params(getApplication<Application>(), postResponse.id!!), {
                viewModelScope.launch {
                    deletePostOnMain(postResponse)
                }
            }, {
                if (it is ApiResponse.Failure) {
                    updateTimelineAfterRemove(postResponse, true)
                    val error = getDetailedException(it.e)
                    sendAction(Action.PostActionFailWithSnackBar(error))
                }
            }, {
                // A request falhou no meio do processo
            })
        }
    }

    /**
     * With failure false the post is removed by equality. With failure true it is appended to the
     * end.
     */
    fun updateTimelineAfterRemove(postResponse: PostResponse, failure: Boolean = false) {
        if (!failure) {
            // This names the same instance, so the removal changes the current list before it is
            // copied into a new ArrayList.
            val newListPosts = listPosts
            newListPosts.remove(postResponse)
            listPosts = ArrayList(newListPosts)
        } else {
            listPosts.add(postResponse)
        }
        sendAction(TimelineViewModel.Action.TimelineChangeState)
    }

    /**
     * Each action maps to a full ViewState by position. ListSuccess shows the list and sets
     * notifiedList. ListFail shows only the error container. Both snackbar actions keep the list
     * visible and set showSnackBar with the error. TimelineChangeState shows the list with
     * notifiedList set.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.InitialState -> ViewState(true, false)
            is Action.ListSuccessEmpty -> ViewState(false, false, true)
            is Action.ListSuccess -> ViewState(
                false, true,
                false, true,
                viewAction.removeFooter
            )
            is Action.ListFailWithSnackBar -> ViewState(
                false, true, false,
                false, viewAction.removeFooter, false,
                true, viewAction.viewModelError
            )
            is Action.ListFail -> ViewState(
                false, false, false,
                false, false, true, false, viewAction.viewModelError
            )

            is Action.PostActionFailWithSnackBar -> ViewState(
                false, true, false,
                false, false, false, true, viewAction.viewModelError
            )
            // Modificar o estado da timeline setando as infos para atualizar a lista
            is Action.TimelineChangeState -> ViewState(
                false, true, false,
                true, false, false
            )
        }
    }

    /**
     * Only the cursor and hasNext are reset. The list itself is cleared later by onNext when a
     * non-empty page arrives with isLoadingMore unset.
     */
    private fun resetParams() {
        hasNext = false
        lastPostId = null
    }

    /**
     * Load-more is allowed only while no refresh is pending and the last page reported a next one.
     */
    fun isLoadMoreViable(): Boolean {
        return !isRefreshing && hasNext
    }

    fun isLoading(): Boolean {
        return loading
    }

    /**
     * The base body is empty, so a subclass has to override this for loadTimeline to request
     * anything.
     */
    open fun loadPosts(
        alias: String,
        lastPostId: Long? = null,
        order: List<String>? = null,
        pageSize: Int,
        fields: List<String>?,
        expand: List<String>
    ) {
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * Lista de ações que a viewmodel pode chamar
     * */
    sealed class Action : BaseAction {
        object InitialState : Action()
        object ListSuccessEmpty : Action()
        object TimelineChangeState : Action()
        /**
         * removeFooter tells the view whether the footer progress row should go. onNext passes
         * isLoadingMore here.
         */
        class ListSuccess(
            val removeFooter: Boolean = false
        ) : Action()

        class ListFail(
            val viewModelError: ViewErrorModel
        ) : Action()

        class ListFailWithSnackBar(
            val removeFooter: Boolean = false,
            val viewModelError: ViewErrorModel
        ) : Action()

        class PostActionFailWithSnackBar(
            val viewModelError: ViewErrorModel
        ) : Action()
    }

    /**
     * The defaults show only the shimmer. Each reduced action builds a fresh instance, so flags
     * that are not given fall back to these defaults.
     */
    data class ViewState(
        val isLoadingShimmer: Boolean = true,
        val recyclerViewVisible: Boolean = false,
        val emptyListVisible: Boolean = false,
        val notifiedList: Boolean = false,
        val removeFooter: Boolean = false,
        val containerErrorVisible: Boolean = false,
        val showSnackBar: Boolean = false,
        val viewModelError: ViewErrorModel? = null
    ) : BaseViewState
}
