/*
 * Keeps a paged list of users and runs follow, unfollow, cancel-request and favorite actions on
 * its rows, while subclasses do the actual fetching by overriding the two open loadUsers
 * overloads. Search, refresh and load-more set page and the loading flags, then call both
 * overloads. A page response passed to onNext fills listUsers and sends an Action, and
 * onReduceState turns that Action into a new ViewState. Row actions change a row at once in their
 * onStart callback and undo the change on failure through the Pre/Pos hooks, which subclasses may
 * override.
 */
package br.com.welrelia.module.social.lists.users

import android.app.Application
import androidx.lifecycle.viewModelScope
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.welrelia.com.core.rest.ApiResponse

@Suppress("LeakingThis")
open class UsersViewModel(
    application: Application,
    private val followUserUseCase: FollowUserUseCase,
    private val unFollowUserUseCase: UnFollowUserUseCase,
    private val cancelRequestPendingUserUseCase: CancelRequestPendingUserUseCase,
    private val favoriteUserUseCase: FavoriteUserUseCase,
    private val removeFavoriteUserUseCase: RemoveFavoriteUserUseCase
) : BaseViewModel<UsersViewModel.ViewState, UsersViewModel.Action>(
    application, ViewState()
) {

    lateinit var alias: String
    /**
     * Passed as the acting alias to every row-action use case, so it must be assigned before any
     * of them runs, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var aliasAction: String

    /**
     * Copied from the last page's hasNext, with null read as false, and cleared by both refresh
     * paths; isLoadMoreViable and the page rollback in onNext read it.
     */
    private var hasNext: Boolean = false
    /**
     * Set by addLoadMoreItem and cleared at the end of onNext. While it is set, a success appends
     * rows instead of replacing them and failures carry removeFooter = true.
     */
    internal var isLoadingMore: Boolean = false
    /**
     * Set only by refreshList and cleared by onNext; while it is set, onStart skips the shimmer
     * state and isLoadMoreViable returns false.
     */
    internal var isRefreshing: Boolean = false
    /**
     * True for non-empty search text. An empty first page then shows the search-empty view, and
     * any failure uses the full error container even when rows exist.
     */
    private var isSearching: Boolean = false

    /**
     * Sent to the postId overload of loadUsers on every load; it stays 0 unless set.
     */
    var postId: Long = 0L

    /**
     * The JVM name keeps this method apart from the property's own generated setter, which has the
     * same Java signature.
     */
    @JvmName("setPostIdOf")
    fun setPostId(postId: Long) { this.postId = postId }

    /**
     * Footer row appended while the next page loads. removeLoadMoreItem removes it by equality, so
     * the list must compare equal to this value to match it.
     */
    private var userLoadMore: User = User("FOOTER")
    /**
     * Rows in adapter order; every positionToRedraw argument indexes into this list directly.
     */
    protected var listUsers: ArrayList<User> = ArrayList()
    private val pageSize = 20
    /**
     * Page numbers start at 1; after two load-mores from a fresh list, page is 3 and the request
     * asks for rows 41 to 60 at pageSize 20.
     */
    private var page = 1
    var patternSearch: String = ""

    internal fun loadInitialState() {
        this.sendAction(Action.UsersInitialState)
    }

    fun retryLoadUsers() {
        loadUsers()
    }

    fun searchUsers(searchText: String) {
        patternSearch = searchText
        isSearching = searchText.isNotEmpty()
        // Any change of the search text, including clearing it, restarts from the first page.
        page = 1
        loadUsers()
    }

    /**
     * Both overloads get the same page and size. Their base bodies are empty, so a subclass
     * overrides the one for its source; if a subclass overrides both, both run.
     */
    private fun loadUsers() {
        loadUsers(patternSearch, page, pageSize)
        loadUsers(postId, page, pageSize)
    }

    /**
     * The shimmer is not shown while a refresh or load-more is still running, so that request's
     * final state is not hidden behind the initial loading state.
     */
    open fun onStart() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                if (!isRefreshing && !isLoadingMore) loadInitialState()
            }
        }
    }

    open fun onNext(apiResponse: ApiResponse<PaginationModel<User>>) {
        when (apiResponse) {
            is ApiResponse.Success -> {
                // Load-more appends to the current rows; a first load, refresh or search
                // replaces them, so an empty page leaves no old rows behind the empty view.
                if (!isLoadingMore) {
                    this.listUsers.clear()
                }
                addUsersToList(apiResponse.data)
                // A load-more always reports success, even with an empty page, so
                // UsersListSuccess(removeFooter = true) takes the footer away. Only a first load,
                // refresh or search with no items reaches the empty branches.
                if (!apiResponse.data.items.isNullOrEmpty() || isLoadingMore) {
                    sendAction(Action.UsersListSuccess(isLoadingMore))
                } else if (isSearching) {
                    sendAction(Action.UsersListSuccessSearchEmpty)
                } else {
                    sendAction(Action.UsersListSuccessEmpty)
                }
            }
            is ApiResponse.Failure -> {
                // Undo the page advance made for the failed load-more request
                if (isLoadingMore && page != 1 && hasNext && page * pageSize > listUsers.size) {
                    // Example: load-more to page 3 fails with 41 rows (40 plus footer); 3 * 20 =
                    // 60 > 41, so page returns to 2 and the next load-more asks for page 3 again.
                    page -= 1
                }
                val hasExpiredToken: Boolean = verifyExpiredToken(apiResponse.e)
                val error: String = throwException(apiResponse.e)
                // With nothing loaded, or during a search, the full error container replaces the
                // list; otherwise the rows stay and a snackbar shows, removing the footer if this
                // was a load-more.
                if (listUsers.isNullOrEmpty() || isSearching) {
                    sendAction(Action.UsersListFail(hasExpiredToken, error))
                } else {
                    sendAction(Action.UsersListFailWithSnackBar(isLoadingMore, hasExpiredToken, error))
                }
            }
            else -> {}
        }
        // Cleared after every branch, including unknown response types, so any response ends the
        // loading phase and lets isLoadMoreViable allow another page.
        isRefreshing = false
        isLoadingMore = false
    }

    /**
     * The row becomes PENDING on the main thread when the request starts. Success leaves it
     * PENDING, and a failure shows a snackbar and sets it back to NOT_RELATED; onError does
     * nothing.
     */
    fun followUser(user: User, positionToRedraw: Int) {
        viewModelScope.launch {
            followUserUseCase.execute(
                FollowUserUseCase.Params(
                    getApplication(), aliasAction, user.alias ?: ""
                ), onStart = {
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            setActionPreFollow(positionToRedraw)
                        }
                    }
                }, onNext = {
                    when (it) {
                        is ApiResponse.Success -> {}
                        is ApiResponse.Failure -> {
                            sendAction(
                                Action.UsersListFailWithSnackBar(
                                    isLoadingMore,
                                    verifyExpiredToken(it.e),
                                    throwException(it.e)
                                )
                            )
                            setActionPosFollow(positionToRedraw)
                        }
                        else -> {}
                    }
                }, onError = {

                }
            )
        }
    }

    /**
     * What happens to the row is left to setActionPreUnFollow and setActionPosUnFollow, which do
     * nothing here. The user is passed on failure so an override can put the row back.
     */
    fun unFollowUser(user: User, positionToRedraw: Int) {
        viewModelScope.launch {
            unFollowUserUseCase.execute(
                UnFollowUserUseCase.Params(getApplication(), aliasAction, user.alias ?: ""),
                onStart = {
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            setActionPreUnFollow(positionToRedraw)
                        }
                    }
                }, onNext = {
                    when (it) {
                        is ApiResponse.Success -> {}
                        is ApiResponse.Failure -> {
                            sendAction(
                                Action.UsersListFailWithSnackBar(
                                    isLoadingMore,
                                    verifyExpiredToken(it.e),
                                    throwException(it.e)
                                )
                            )
                            setActionPosUnFollow(positionToRedraw, user)
                        }
                        else -> {}
                    }
                }, onError = {

                }
            )
        }
    }

    /**
     * The row shows NOT_RELATED while the cancel runs, and returns to PENDING if it fails. The
     * snackbar text comes from getDetailedException's message, not from throwException.
     */
    fun cancelRequest(user: User, positionToRedraw: Int) {
        viewModelScope.launch {
            cancelRequestPendingUserUseCase.execute(
                CancelRequestPendingUserUseCase.Params(
                    getApplication(), aliasAction, user.alias ?: ""
                ), onStart = {
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            setActionPreCancelFollow(positionToRedraw)
                        }
                    }
                }, onNext = {
                    when (it) {
                        is ApiResponse.Success -> {

                        }
                        is ApiResponse.Failure -> {
                            val hasExpiredToken = verifyExpiredToken(it.e)
                            val exception = getDetailedException(it.e)
                            sendAction(
                                Action.UsersListFailWithSnackBar(
                                    isLoadingMore,
                                    hasExpiredToken,
                                    exception.message
                                )
                            )
                            setActionPosCancelFollow(positionToRedraw, user)
                        }
                        else -> {}
                    }
                }, onError = {

                }
            )
        }
    }

    /**
     * The row is marked favorite when the request starts and unmarked if it fails; success keeps
     * the row as it is.
     */
    fun favoriteUser(user: User, positionToRedraw: Int) {
        viewModelScope.launch {
            favoriteUserUseCase.execute(
                FavoriteUserUseCase.Params(getApplication(), aliasAction, favoriteAlias = user.alias ?: ""),
                onStart = {
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            setActionPreFavorite(positionToRedraw)
                        }
                    }
                }, onNext = {
                    when (it) {
                        is ApiResponse.Success -> {
                        }
                        is ApiResponse.Failure -> {
                            val hasExpiredToken = verifyExpiredToken(it.e)
                            val exception = getDetailedException(it.e)
                            sendAction(
                                Action.UsersListFailWithSnackBar(
                                    isLoadingMore,
                                    hasExpiredToken,
                                    exception.message
                                )
                            )
                            sendActionPosFavorite(positionToRedraw)
                        }
                        else -> {}
                    }
                }, onError = {

                }
            )
        }
    }

    /**
     * This mirrors favoriteUser: the row is unmarked when the request starts and marked favorite
     * again if the request fails.
     */
    fun removeFavoriteUser(user: User, positionToRedraw: Int) {
        viewModelScope.launch {
            removeFavoriteUserUseCase.execute(
                RemoveFavoriteUserUseCase.Params(
                    getApplication(), aliasAction, favoriteAlias = user.alias ?: ""
                ), onStart = {
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            setActionPreRemoveFavorite(positionToRedraw)
                        }
                    }
                }, onNext = {
                    when (it) {
                        is ApiResponse.Success -> {

                        }
                        is ApiResponse.Failure -> {
                            val hasExpiredToken = verifyExpiredToken(it.e)
                            val exception = getDetailedException(it.e)
                            sendAction(
                                Action.UsersListFailWithSnackBar(
                                    isLoadingMore,
                                    hasExpiredToken,
                                    exception.message
                                )
                            )
                            sendActionPosRemoveFavorite(positionToRedraw)
                        }
                        else -> {}
                    }
                }, onError = {

                }
            )
        }
    }

    /**
     * A page with null items adds nothing but still updates hasNext.
     */
    private fun addUsersToList(paginationModel: PaginationModel<User>) {
        hasNext = paginationModel.hasNext ?: false
        paginationModel.items?.let { listUsers.addAll(it) }
    }

    /**
     * Returns true whenever the list has any row, even if the footer was not in it; it returns
     * false only for an empty list.
     */
    fun removeLoadMoreItem(): Boolean {
        return if (listUsers.size > 0) {
            listUsers.remove(userLoadMore)
            true
        } else false
    }

    fun listSize(): Int = listUsers.size

    /**
     * Same as forceLoadWithRefreshList except that it sets isRefreshing, which stops onStart from
     * showing the shimmer and blocks load-more until onNext runs.
     */
    fun refreshList() {
        hasNext = false
        page = 1
        isRefreshing = true
        loadUsers()
    }

    fun forceLoadWithRefreshList() {
        hasNext = false
        page = 1
        loadUsers()
    }

    /**
     * The footer is added and page advanced before the request, so onNext appends the new rows
     * after it. Example: page 1 becomes 2, and a failure may roll it back to 1.
     */
    fun addLoadMoreItem() {
        listUsers.add(userLoadMore)
        page++
        isLoadingMore = true
        loadUsers()
    }

    /**
     * Unlike the other row updates, this one sends no UserChangeState, so the view is not told to
     * redraw by this call.
     */
    private fun updateUserToPending(positionToRedraw: Int) {
        this.listUsers[positionToRedraw] =
            listUsers[positionToRedraw].copy(relationStatus = RelationStatus.PENDING)
    }

    protected fun updateUserToNotRelated(positionToRedraw: Int) {
        listUsers[positionToRedraw] =
            listUsers[positionToRedraw].copy(relationStatus = RelationStatus.NOT_RELATED)
        sendAction(Action.UserChangeState)
    }

    protected fun updateUserToRelated(positionToRedraw: Int) {
        listUsers[positionToRedraw] =
            listUsers[positionToRedraw].copy(relationStatus = RelationStatus.RELATED)
        sendAction(Action.UserChangeState)
    }

    private fun updateUserToFavorite(positionToRedraw: Int) {
        listUsers[positionToRedraw] =
            listUsers[positionToRedraw].copy(favorite = true)
        sendAction(Action.UserChangeState)
    }

    private fun updateUserToRemoveFavorite(positionToRedraw: Int) {
        listUsers[positionToRedraw] =
            listUsers[positionToRedraw].copy(favorite = false)
        sendAction(Action.UserChangeState)
    }

    private fun changeState() {
        this.sendAction(Action.UserChangeState)
    }

    /**
     * Each case builds a new ViewState from the defaults, so any field not named falls back to its
     * default; for example, showSnackBar is true only for UsersListFailWithSnackBar.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.UsersInitialState -> ViewState(isLoadingShimmer = true)
            is Action.UsersListSuccess -> ViewState(
                isLoadingShimmer = false,
                recyclerViewVisible = true,
                emptyListVisible = false,
                notifiedList = true,
                removeFooter = viewAction.removeFooter
            )
            is Action.UsersListSuccessEmpty -> ViewState(
                isLoadingShimmer = false,
                recyclerViewVisible = false,
                emptyListVisible = true,
                notifiedList = false
            )
            is Action.UsersListSuccessSearchEmpty -> ViewState(
                isLoadingShimmer = false,
                recyclerViewVisible = false,
                emptyListSearchVisible = true,
                notifiedList = false
            )
            is Action.UsersListFailWithSnackBar -> ViewState(
                isLoadingShimmer = false,
                expiredToken = viewAction.expiredToken,
                removeFooter = viewAction.removeFooter,
                messageError = viewAction.messageError,
                showSnackBar = true,
                recyclerViewVisible = true
            )
            is Action.UsersListFail -> ViewState(
                isLoadingShimmer = false,
                containerErrorVisible = true,
                expiredToken = viewAction.expiredToken,
                messageError = viewAction.messageError
            )
            is Action.UserChangeState -> ViewState(
                isLoadingShimmer = false,
                recyclerViewVisible = true,
                removeFooter = false,
                notifiedList = true
            )
        }
    }

    /**
     * No-op defaults; a subclass fetches here and hands the response to onNext.
     */
    open fun loadUsers(patternSearch: String, page: Int, pageSize: Int) {}
    open fun loadUsers(postId: Long, page: Int, pageSize: Int) {}

    /**
     * Each Pre hook changes a row when a request starts, and the matching Pos hook undoes that
     * change when the request fails.
     */
    internal fun setActionPreFollow(positionToRedraw: Int) {
        updateUserToPending(positionToRedraw)
    }

    private fun setActionPosFollow(positionToRedraw: Int) {
        updateUserToNotRelated(positionToRedraw)
    }

    open fun setActionPreCancelFollow(positionToRedraw: Int) {
        updateUserToNotRelated(positionToRedraw)
    }

    open fun setActionPosCancelFollow(positionToRedraw: Int, user: User) {
        updateUserToPending(positionToRedraw)
    }

    /**
     * Empty here; subclasses that remove or re-add rows on unfollow override this pair.
     */
    open fun setActionPreUnFollow(positionToRemove: Int) {}

    open fun setActionPosUnFollow(positionToAdd: Int, user: User) {}

    open fun setActionPreFavorite(positionToRedraw: Int) {
        updateUserToFavorite(positionToRedraw)
    }

    open fun sendActionPosFavorite(positionToRedraw: Int) {
        updateUserToRemoveFavorite(positionToRedraw)
    }

    open fun setActionPreRemoveFavorite(positionToRedraw: Int) {
        updateUserToRemoveFavorite(positionToRedraw)
    }

    open fun sendActionPosRemoveFavorite(positionToRedraw: Int) {
        updateUserToFavorite(positionToRedraw)
    }

    open fun sendActionChangeState() {
        changeState()
    }

    /**
     * Returns the backing ArrayList itself, so changes made by the caller change this view model's
     * rows.
     */
    fun getList() = listUsers

    /**
     * A new page may be requested only when more exist and neither a refresh nor another load-more
     * is running.
     */
    fun isLoadMoreViable(): Boolean {
        return !isRefreshing && hasNext && !isLoadingMore
    }


    /**
     * The defaults describe the loading screen: shimmer on, with list, error and empty views
     * hidden.
     */
    data class ViewState(
        val isLoadingShimmer: Boolean = true,
        val recyclerViewVisible: Boolean = false,
        val containerErrorVisible: Boolean = false,
        val emptyListVisible: Boolean = false,
        val emptyListSearchVisible: Boolean = false,
        val notifiedList: Boolean = false,
        val removeFooter: Boolean = false,
        val expiredToken: Boolean = false,
        val messageError: String = "",
        val showSnackBar: Boolean = false
    ) : BaseViewState

    sealed class Action : BaseAction {
        object UsersInitialState : Action()
        /**
         * Used with isLoadingMore, so the footer is removed only after a load-more.
         */
        class UsersListSuccess(val removeFooter: Boolean = false) : Action()
        object UsersListSuccessEmpty : Action()
        object UsersListSuccessSearchEmpty : Action()
        class UsersListFail(val expiredToken: Boolean = false, val messageError: String) : Action()
        class UsersListFailWithSnackBar(
            val removeFooter: Boolean = false,
            val expiredToken: Boolean = false,
            val messageError: String
        ) : Action()

        object UserChangeState : Action()
    }
}
