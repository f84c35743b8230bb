/*
 * Keeps a paged list of communities and the actions a user takes on them (join, quit, cancel a
 * join request, favorite and unfavorite), and turns each result into a ViewState. Paging works
 * through page, hasNext, isLoadingMore and isRefreshing, which loadCommunities reads when each
 * response arrives to decide whether to replace, extend or clear listCommunities. Every membership
 * or favorite action changes the item at positionToRedraw before the server answers, then undoes
 * that change if the call fails. Each Action is reduced into a fresh ViewState, so any flag an
 * action does not set goes back to its default.
 */
package br.com.welrelia.module.social.lists.communities

import android.app.Application
import androidx.lifecycle.viewModelScope
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.welrelia.com.core.rest.ApiResponse

open class CommunitiesViewModel constructor(
    application: Application,
    private val getCommunitiesUseCase: GetCommunitiesUseCase,
    private val participateCommunityUseCase: ParticipateCommunityUseCase,
    private val quitParticipationCommunityUseCase: QuitParticipationCommunityUseCase,
    private val favoriteCommunityUseCase: FavoriteCommunityUseCase,
    private val removeFavoriteCommunityUseCase: RemoveFavoriteCommunityUseCase,
    private val cancelRequestPendingUseCase: CancelRequestPendingUseCase
) : BaseViewModel<CommunitiesViewModel.ViewState, CommunitiesViewModel.Action>(application, ViewState()) {

    /**
     * Alias of the acting user, sent with join, quit and cancel requests; it must be assigned
     * before any of those is called, or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var alias: String
    private var hasNext: Boolean = false
    /**
     * True from addLoadMoreItem until that response is handled; it decides whether a success
     * appends to the list or replaces it.
     */
    internal var isLoadingMore: Boolean = false
    internal var isRefreshing: Boolean = false
    private var isSearching: Boolean = false
    // Placeholder item appended as the list footer while the next page loads
    private val userLoadMore = Community(alias = "FOOTER")
    /**
     * Owned here and changed in place by paging and by the update helpers; getList hands out a
     * copy instead.
     */
    protected var listCommunities: ArrayList<Community> = arrayListOf()
    private val pageSize = 20
    private var page = 1
    var patternSearch = ""
    var aliasAction = ""

    init {
        // With no logged-in user this stays empty, so isAdminCommunity can only match a community
        // whose admin alias is also empty.
        this.aliasAction = SdkUserDataUtils.getUserLoggedLocal(application)?.alias ?: ""
    }

    sealed class Action : BaseAction {
        object CommunitiesInitialState : Action()

        class CommunitiesListSuccess(
            val removeFooter: Boolean = false
        ) : Action()

        object CommunitiesListSuccessEmpty : Action()

        object CommunitiesListSuccessSearchEmpty : Action()

        class CommunitiesListFailWithSnackBar(
            val removeFooter: Boolean = false,
            val expiredToken: Boolean = false,
            val messageError: String
        ) : Action()

        class CommunitiesListFail(
            val expiredToken: Boolean = false,
            val messageError: String
        ) : Action()

        object CommunityChangeState : Action()
    }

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
        val showSnackBar : Boolean = false
    ) : BaseViewState

    internal fun loadInitialState() {
        sendAction(Action.CommunitiesInitialState)
    }

    fun retryLoadCommunities() {
        loadCommunities()
    }

    fun searchCommunities(searchText: String) {
        patternSearch = searchText
        // isSearching makes an empty result show the search-empty state, and makes any failure
        // show the full error container even when a list is loaded.
        isSearching = searchText.isNotEmpty()
        // Any change of the search text, including clearing it, restarts from the first page.
        page = 1
        loadCommunities()
    }

    private fun loadCommunities() {
        viewModelScope.launch {
            // The first callback runs onStart to show the shimmer, and the second handles the
            // response; both clear isRefreshing and isLoadingMore after every response, whatever
            // its type.
            getCommunitiesUseCase.execute(
                getParamsCommunities(patternSearch, page, pageSize),
                {
                    onStart()
                },
                {
                    when (it) {
                        is ApiResponse.Success -> {
                            // A null or empty items list counts as an empty result. On a next-page
                            // load this keeps the loaded pages, stops further paging and sends a
                            // removeFooter action. Otherwise the list is cleared.
                            if (it.data.items?.isNotEmpty() == true) {
                                // A first page, refresh or new search replaces the list, while a
                                // next page is appended after what is already there.
                                if (!isLoadingMore) {
                                    listCommunities.clear()
                                }
                                addUsersToList(it.data)
                                // On a next-page load the footer added by addLoadMoreItem is still
                                // in the list at this point, so the removeFooter flag is true
                                // exactly when a page was appended.
                                sendAction(Action.CommunitiesListSuccess(isLoadingMore))
                            } else if (isLoadingMore) {
                                hasNext = false
                                sendAction(Action.CommunitiesListSuccess(true))
                            } else {
                                hasNext = false
                                listCommunities.clear()
                                if (isSearching) {
                                    sendAction(Action.CommunitiesListSuccessSearchEmpty)
                                } else {
                                    sendAction(Action.CommunitiesListSuccessEmpty)
                                }
                            }
                        }
                        is ApiResponse.Failure -> {
                            // Roll back the page increment when loading the next page failed
                            if (isLoadingMore && page != 1 && hasNext) {
                                // The footer counts toward size. Example: after page 2 the list
                                // holds 40 items, and addLoadMoreItem makes it 41 with page 3. A
                                // failure then gives 3*20=60 > 41, so page goes back to 2 and the
                                // same page is asked for again.
                                if (page * pageSize > listCommunities.size) {
                                    page -= 1
                                }
                            }
                            val isExpiredToken = verifyExpiredToken(it.e)
                            val messageError = throwException(it.e)
                            // With nothing on screen, or during a search, the full error container
                            // replaces the list; otherwise the list stays visible and the error
                            // shows in a snackbar.
                            if (listCommunities.isEmpty() || isSearching) {
                                sendAction(Action.CommunitiesListFail(isExpiredToken, messageError))
                            } else {
                                sendAction(
                                    Action.CommunitiesListFailWithSnackBar(
                                        isLoadingMore,
                                        isExpiredToken,
                                        messageError
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                    isRefreshing = false
                    isLoadingMore = false

                }, {

                }
            )
        }
    }

    open fun onStart() {
        // Sends the initial shimmer state on the main dispatcher, so it is safe for the use case
        // to call this from another thread.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                loadInitialState()
            }
        }
    }

    /**
     * Open so a subclass can supply its own query params; the base version builds them only from
     * the application.
     */
    open fun getParamsCommunities(patternSearch: String, page: Int, pageSize: Int): GetCommunitiesUseCase.Params {
        return GetCommunitiesUseCase.Params(getApplication())
    }

    open fun getParamsParticipateCommunity(communityAlias: String?, userAlias: String): ParticipateCommunityUseCase.Params {
        // A null community alias is sent as an empty string; the same holds for quit, cancel and
        // both favorite calls.
        return ParticipateCommunityUseCase.Params(getApplication(), communityAlias ?: "", userAlias)
    }

    open fun getParamsQuitCommunity(communityAlias: String?, userAlias: String): QuitParticipationCommunityUseCase.Params {
        return QuitParticipationCommunityUseCase.Params(getApplication(), communityAlias ?: "", userAlias)
    }

    fun participateCommunity(community: Community, positionToRedraw: Int) {
        viewModelScope.launch {
            participateCommunityUseCase.execute(
                getParamsParticipateCommunity(community.alias, alias),
                {
                    // Changes the item before the server answers: it becomes PENDING when approval
                    // is required and RELATED otherwise, and the view is then told to redraw.
                    viewModelScope.launch {
                        setActionPreParticipate(positionToRedraw)
                        sendActionChangeState()
                    }
                },
                {
                    when (it) {
                        is ApiResponse.Success -> {
                        }
                        is ApiResponse.Failure -> {
                            sendAction(
                                Action.CommunitiesListFailWithSnackBar(
                                    isLoadingMore,
                                    verifyExpiredToken(it.e),
                                    throwException(it.e)
                                )
                            )
                            // On failure the item is reset to NOT_RELATED, whether it had been set
                            // to PENDING or to RELATED, and that helper sends CommunityChangeState
                            // itself.
                            setActionPosParticipate(positionToRedraw)
                        }
                        else -> {}
                    }
                }, {}
            )

        }
    }

    fun quitCommunity(community: Community, positionToRedraw: Int) {
        viewModelScope.launch {
            quitParticipationCommunityUseCase.execute(
                getParamsQuitCommunity(community.alias, alias),
                {
                    viewModelScope.launch {
                        // In the base class both the optimistic quit and its rollback on failure
                        // do nothing; subclasses supply them by overriding the open hooks.
                        setActionPreQuitParticipation(positionToRedraw)
                        sendActionChangeState()
                    }
                },
                {
                    when (it) {
                        is ApiResponse.Success -> {
                        }
                        is ApiResponse.Failure -> {
                            val isExpiredToken = verifyExpiredToken(it.e)
                            val messageError = throwException(it.e)
                            sendAction(Action.CommunitiesListFailWithSnackBar(isLoadingMore, isExpiredToken, messageError))
                            setActionPosQuitParticipation(positionToRedraw, community)
                            // This extra redraw runs after the rollback hook, so the view sees
                            // whatever the subclass changed in the list.
                            sendActionChangeState()
                        }
                        else -> {}
                    }
                }, {

                }
            )
        }
    }

    fun cancelRequest(community: Community, positionToRedraw: Int) {
        viewModelScope.launch {
            // Unlike participate and quit, the user alias comes before the community alias here,
            // and the params are built directly rather than through an open builder.
            cancelRequestPendingUseCase.execute(
                CancelRequestPendingUseCase.Params(getApplication(), alias, community.alias ?: ""),
                {
                    viewModelScope.launch {
                        setActionPreCancelRequest(positionToRedraw)
                        sendActionChangeState()
                    }
                },
                {
                    when (it) {
                        is ApiResponse.Success -> {

                        }
                        is ApiResponse.Failure -> {
                            val isExpiredToken = verifyExpiredToken(it.e)
                            val messageError = throwException(it.e)
                            sendAction(Action.CommunitiesListFailWithSnackBar(isLoadingMore, isExpiredToken, messageError))
                            setActionPosCancelRequest(positionToRedraw)
                        }
                        else -> {}
                    }
                },
                {}
            )
        }
    }

    fun favoriteCommunity(community: Community, positionToRedraw: Int) {
        viewModelScope.launch {
            favoriteCommunityUseCase.execute(
                FavoriteCommunityUseCase.Params(getApplication(), community.alias ?: ""),
                {
                    viewModelScope.launch {
                        // Marks the item as a favorite at once; a failure below reverses it by
                        // setting favorite back to false.
                        setActionFavorite(positionToRedraw)
                    }
                },
                {
                    when (it) {
                        is ApiResponse.Success -> {
                        }
                        is ApiResponse.Failure -> {
                            sendAction(
                                Action.CommunitiesListFailWithSnackBar(
                                    isLoadingMore,
                                    verifyExpiredToken(it.e),
                                    throwException(it.e)
                                )
                            )
                            // Rolls back the optimistic favorite; a success needs no further
                            // change because the list already shows the new value.
                            setActionRemoveFavorite(positionToRedraw)
                        }
                        else -> {}
                    }
                }, {}
            )

        }
    }

    fun removeFavoriteCommunity(community: Community, positionToRedraw: Int) {
        viewModelScope.launch {
            removeFavoriteCommunityUseCase.execute(
                RemoveFavoriteCommunityUseCase.Params(getApplication(), community.alias ?: ""),
                {
                    viewModelScope.launch {
                        // Reverses the favorite at once; a failure restores it to true through
                        // setActionFavorite below.
                        setActionRemoveFavorite(positionToRedraw)
                    }
                },
                {
                    when (it) {
                        is ApiResponse.Success -> {
                        }
                        is ApiResponse.Failure -> {
                            sendAction(
                                Action.CommunitiesListFailWithSnackBar(
                                    isLoadingMore,
                                    verifyExpiredToken(it.e),
                                    throwException(it.e)
                                )
                            )
                            setActionFavorite(positionToRedraw)
                        }
                        else -> {}
                    }
                }, {}
            )

        }
    }

    private fun addUsersToList(paginationModel: PaginationModel<Community>) {
        // A null hasNext counts as no further pages, which stops isLoadMoreViable from allowing
        // another page.
        hasNext = paginationModel.hasNext ?: false
        paginationModel.items?.let {
            listCommunities.addAll(it)
        }
    }

    /**
     * Returns true whenever the list is not empty, even if no footer was there to remove. remove()
     * finds the footer by equals and takes out only the first match.
     */
    fun removeLoadMoreItem(): Boolean {
        if (listCommunities.size > 0) {
            listCommunities.remove(userLoadMore)
            return true
        } else {
            return false
        }

    }

    fun getList(): ArrayList<Community> {
        // Shallow copy: the adapter gets its own ArrayList, but the Community objects inside it
        // are shared.
        val listToReturn = ArrayList<Community>()
        listToReturn.addAll(listCommunities)
        return listToReturn
    }

    /**
     * Same as forceLoadWithRefreshList except that isRefreshing is set, which blocks
     * isLoadMoreViable until the response arrives.
     */
    fun refreshList() {
        hasNext = false
        page = 1
        isRefreshing = true
        loadCommunities()
    }

    fun forceLoadWithRefreshList() {
        hasNext = false
        page = 1
        loadCommunities()
    }

    fun addLoadMoreItem() {
        // Adds the footer and moves to the next page before the request goes out; loadCommunities
        // reads the new page and isLoadingMore when the result comes back.
        listCommunities.add(userLoadMore)
        page += 1
        isLoadingMore = true
        loadCommunities()
    }

    protected fun updateCommunityToPending(positionToRedraw: Int) {
        // An index outside the list throws. If currentUserInfo is null it stays null, so the
        // status change has no effect on that item. This helper and updateCommunityToRelated send
        // no action; the caller redraws through sendActionChangeState.
        listCommunities[positionToRedraw] = listCommunities[positionToRedraw].copy(
            currentUserInfo = listCommunities[positionToRedraw].currentUserInfo?.copy(
                relationStatus = RelationStatus.PENDING
            )
        )
    }

    open fun updateCommunityToNotRelated(positionToRedraw: Int) {
        // Open for subclasses. Unlike the PENDING and RELATED helpers, it sends
        // CommunityChangeState itself.
        listCommunities[positionToRedraw] = listCommunities[positionToRedraw].copy(
            currentUserInfo = listCommunities[positionToRedraw].currentUserInfo?.copy(
                relationStatus = RelationStatus.NOT_RELATED
            )
        )
        sendAction(Action.CommunityChangeState)
    }

    protected fun updateCommunityToRelated(positionToRedraw: Int) {
        listCommunities[positionToRedraw] = listCommunities[positionToRedraw].copy(
            currentUserInfo = listCommunities[positionToRedraw].currentUserInfo?.copy(
                relationStatus = RelationStatus.RELATED
            )
        )
    }

    private fun updateCommunityToFavorite(positionToRedraw: Int) {
        listCommunities[positionToRedraw] = listCommunities[positionToRedraw].copy(
            currentUserInfo = listCommunities[positionToRedraw].currentUserInfo?.copy(
                favorite = true
            )
        )
        sendAction(Action.CommunityChangeState)
    }

    private fun updateCommunityToNotFavorite(positionToRedraw: Int) {
        listCommunities[positionToRedraw] = listCommunities[positionToRedraw].copy(
            currentUserInfo = listCommunities[positionToRedraw].currentUserInfo?.copy(
                favorite = false
            )
        )
        sendAction(Action.CommunityChangeState)
    }

    protected fun changeState() {
        sendAction(Action.CommunityChangeState)
    }

    /**
     * Each branch builds a new ViewState from the defaults, so one-time flags do not carry over.
     * For example, showSnackBar=true from a failure becomes false at the next
     * CommunityChangeState.
     */
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.CommunitiesInitialState -> {
            ViewState(
                isLoadingShimmer = true
            )
        }
        is Action.CommunitiesListSuccess -> {
            ViewState(
                isLoadingShimmer = false,
                recyclerViewVisible = true,
                notifiedList = true,
                removeFooter = viewAction.removeFooter
            )
        }
        is Action.CommunitiesListSuccessEmpty -> {
            ViewState(
                isLoadingShimmer = false,
                emptyListVisible = true
            )
        }
        is Action.CommunitiesListSuccessSearchEmpty -> {
            ViewState(
                isLoadingShimmer = false,
                emptyListSearchVisible = true
            )
        }
        is Action.CommunitiesListFailWithSnackBar -> {
            // Keeps the recycler visible. removeFooter passes on isLoadingMore, so a failed next
            // page also asks for the footer to be removed.
            ViewState(
                isLoadingShimmer = false,
                recyclerViewVisible = true,
                removeFooter = viewAction.removeFooter,
                expiredToken = viewAction.expiredToken,
                messageError = viewAction.messageError,
                showSnackBar = true
            )
        }
        is Action.CommunitiesListFail -> {
            ViewState(
                isLoadingShimmer = false,
                containerErrorVisible = true,
                expiredToken = viewAction.expiredToken,
                messageError = viewAction.messageError
            )
        }
        is Action.CommunityChangeState -> {
            // Sent after a change to one item: it sets notifiedList so the view redraws, and
            // leaves removeFooter false.
            ViewState(
                isLoadingShimmer = false,
                recyclerViewVisible = true,
                notifiedList = true
            )
        }
    }

    internal fun setActionPreParticipate(positionToRedraw: Int) {
        // A null approvalRequired counts as false, so the item goes straight to RELATED.
        if (listCommunities[positionToRedraw].approvalRequired == true) {
            updateCommunityToPending(positionToRedraw)
        } else {
            updateCommunityToRelated(positionToRedraw)
        }
    }

    /**
     * Open hooks that do nothing here; quitCommunity and cancelRequest call them before the
     * request and again on failure.
     */
    open fun setActionPreQuitParticipation(positionToRemove: Int) {}

    open fun setActionPosCancelRequest(positionToAdd: Int) {}

    open fun setActionPreCancelRequest(positionToRemove: Int) {}

    open fun setActionPosQuitParticipation(positionToAdd: Int, community: Community) {}

    private fun setActionPosParticipate(positionToRedraw: Int) {
        updateCommunityToNotRelated(positionToRedraw)
    }

    internal fun setActionFavorite(positionToRedraw: Int) {
        updateCommunityToFavorite(positionToRedraw)
    }

    internal fun setActionRemoveFavorite(positionToRedraw: Int) {
        updateCommunityToNotFavorite(positionToRedraw)
    }

    /**
     * Open so a subclass can change how an optimistic update is announced; by default it sends
     * CommunityChangeState.
     */
    open fun sendActionChangeState() {
        changeState()
    }

    fun isAdminCommunity(community: Community): Boolean {
        // Compares the logged-in alias with the admin alias; a null admin never equals
        // aliasAction, because aliasAction is never null.
        return aliasAction == community.admin?.alias
    }

    fun isLoadMoreViable() : Boolean{
        // Allows another page only when no refresh or next-page load is running and the last page
        // reported hasNext. For example, hasNext=true with isLoadingMore=true gives false.
        return !isRefreshing && hasNext && !isLoadingMore
    }
}
