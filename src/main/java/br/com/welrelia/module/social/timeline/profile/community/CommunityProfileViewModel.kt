/*
 * Holds the screen state for one community's profile and the actions the signed-in user can take
 * on it: joining, leaving, cancelling a pending request, and favouriting. loadCommunity fetches
 * the community by alias and stores it in the shared community property, which every later action
 * reads and replaces. Each user action first changes the local community through a "Pre" or
 * favourite setter. It then calls its use case, and on failure sends a snackbar action and reverts
 * the change. Every Action is reduced into a fresh ViewState built from defaults.
 */
package br.com.welrelia.module.social.timeline.profile.community

import android.app.Application
import androidx.lifecycle.viewModelScope
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import br.com.welrelia.module.social.lists.communities.CancelRequestPendingUseCase
import br.com.welrelia.module.social.lists.communities.FavoriteCommunityUseCase
import br.com.welrelia.module.social.lists.communities.ParticipateCommunityUseCase
import br.com.welrelia.module.social.lists.communities.QuitParticipationCommunityUseCase
import br.com.welrelia.module.social.lists.communities.RemoveFavoriteCommunityUseCase
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import kotlinx.coroutines.launch
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * The use cases are injected so each network operation can be swapped separately; only
 * getCommunityMembersUseCase is internal, so other code in the module can reach it through this
 * view model.
 */
class CommunityProfileViewModel(
    application: Application,
    private val getCommunityUseCase: GetCommunityUseCase,
    
    internal val getCommunityMembersUseCase: GetCommunityMembersUseCase,
    
    private val participateCommunityUseCase: ParticipateCommunityUseCase,

    private val quitParticipationCommunityUseCase: QuitParticipationCommunityUseCase,

    private val cancelRequestPendingUseCase: CancelRequestPendingUseCase,

    private val favoriteCommunityUseCase: FavoriteCommunityUseCase,

    private val removeFavoriteCommunityUseCase: RemoveFavoriteCommunityUseCase


) : BaseViewModel<CommunityProfileViewModel.ViewState, CommunityProfileViewModel.Action>(application, ViewState()) {

    /**
     * Must be assigned before loadCommunity runs, since reading an unassigned lateinit property
     * throws.
     */
    lateinit var alias: String

    /**
     * Set only by a successful loadCommunity and replaced by copies in the update helpers; check
     * communityIsInitialized before reading it from outside.
     */
    lateinit var community: Community

    /**
     * Fixed at page 1 with 5 entries per page; internal so module code holding this view model can
     * read them together with getCommunityMembersUseCase.
     */
    internal val pageMembers = 1

    internal val pageSizeMembers = 5

    /**
     * Alias of the locally stored logged-in user, sent as the acting user in the participation
     * calls.
     */
    var aliasAction: String

    init {
        // With no stored user the alias falls back to an empty string, and the requests still go
        // out with that value.
        val userLoggedLocal = SdkUserDataUtils.getUserLoggedLocal(getApplication())
        aliasAction = userLoggedLocal?.alias ?: ""
    }

    fun retryLoadCommunity() {
        loadCommunity()
    }

    /**
     * InitialState reduces to a state with only the shimmer on, hiding both the header and the
     * error container.
     */
    internal fun loadInitialState() {
        sendAction(Action.InitialState)
    }

    
    fun loadCommunity() {
        viewModelScope.launch {
            // The trailing empty lambda fills the use case's last parameter with a no-op.
            getCommunityUseCase.execute(
                params = GetCommunityUseCase.Params(
                    getApplication(),
                    alias,
                    arrayListOf("admin")
                ),
                onRetry = { viewModelScope.launch { LoadCommunityMainDispatch(this@CommunityProfileViewModel).run() } },
                onResult = {
                    when (it) {
                        is ApiResponse.Success -> {
                            // Stored before members are loaded, so the action methods can use the
                            // community even while the member fetch is still running.
                            community = it.data

                            // Starts empty and is handed to the member loader; the no-members
                            // branch below sends it unchanged.
                            val members = arrayListOf<User>()

                            // Members are fetched only when numberOfMembers is positive. A null
                            // count is treated as 0, so no fetch happens for it. When there are no
                            // members, LoadSuccess is sent with an empty member list.
                            if (it.data.numberOfMembers ?: 0 > 0) {

                                viewModelScope.launch {
                                    LoadCommunityMembers(this@CommunityProfileViewModel, it, members).run()
                                }

                            } else {
                                sendAction(Action.LoadSuccess(it.data, members))
                            }
                        }
                        is ApiResponse.Failure -> {
                            // A failed first load ends in LoadFail, which shows the full error
                            // container instead of a snackbar over the header.
                            val expiredToken = verifyExpiredToken(it.e)
                            val messageError = throwException(it.e)
                            sendAction(Action.LoadFail(expiredToken, messageError))
                        }
                        else -> {}
                    }
                }
            ) { }
        }
    }

    /**
     * Falls back to RELATED when currentUserInfo or its status is null; throws if community is not
     * yet initialized.
     */
    val relatioType: RelationStatus
        get() = community.currentUserInfo?.relationStatus ?: RelationStatus.RELATED

    /**
     * Sends the community alias first and then the acting user's alias, the order its Params
     * declares.
     */
    fun participateCommunity() {
        viewModelScope.launch {
            participateCommunityUseCase.execute(
                params = ParticipateCommunityUseCase.Params(
                    getApplication(),
                    community.alias ?: "",
                    aliasAction
                ),
                onRetry = { viewModelScope.launch { ParticipateCommunityMainDispatch(this@CommunityProfileViewModel).run() } },
                onResult = {
                    when (it) {
                        is ApiResponse.Success -> {
                            // Success sends no relation status; the state only raises
                            // updateTimelineRelation.
                            sendAction(Action.UpdateTimelineRelation)
                        }
                        is ApiResponse.Failure -> {
                            sendAction(Action.LoadFailWithSnackBar(verifyExpiredToken(it.e), throwException(it.e)))
                            // Undoes the optimistic change by setting NOT_RELATED, whether the
                            // earlier change was PENDING or RELATED.
                            setActionPosParticipate()
                        }
                        else -> {}
                    }
                }
            ) { }
        }
    }

    /**
     * Mirrors participateCommunity; on failure it restores RELATED after
     * setActionPreQuitParticipation set NOT_RELATED.
     */
    fun quitCommunity() {
        viewModelScope.launch {
            quitParticipationCommunityUseCase.execute(
                params = QuitParticipationCommunityUseCase.Params(
                    getApplication(),
                    community.alias ?: "",
                    aliasAction
                ),
                onRetry = { viewModelScope.launch { quitCommunityOnMain() } },
                onResult = {
                    when (it) {
                        is ApiResponse.Success -> {
                            sendAction(Action.UpdateTimelineRelation)
                        }
                        is ApiResponse.Failure -> {
                            sendAction(Action.LoadFailWithSnackBar(verifyExpiredToken(it.e), throwException(it.e)))
                            setActionPosQuitParticipation()
                        }
                        else -> {}
                    }
                }
            ) { }
        }
    }

    /**
     * The community parameter shadows the property, so the alias comes from the argument. Params
     * here take the acting user's alias first, the reverse of participate and quit.
     */
    fun cancelRequest(community: Community) {
        viewModelScope.launch {
            cancelRequestPendingUseCase.execute(
                params = CancelRequestPendingUseCase.Params(
                    getApplication(),
                    aliasAction,
                    community.alias ?: ""
                ),
                onRetry = { viewModelScope.launch { CancelRequestMainDispatch(this@CommunityProfileViewModel).run() } },
                onResult = {
                    when (it) {
                        is ApiResponse.Failure -> {
                            // Success produces no action, so the NOT_RELATED status set beforehand
                            // stays as it is.
                            verifyExpiredToken(it.e)
                            getDetailedException(it.e)
                            sendAction(Action.LoadFailWithSnackBar(verifyExpiredToken(it.e), throwException(it.e)))
                            setActionPosCancelRequest()
                        }
                        else -> {}
                    }
                }
            ) { }
        }
    }


    /**
     * Only failure is handled; it reverts by marking the community not favourite and keeps the
     * header visible behind the snackbar.
     */
    fun favoriteCommunity(communityAlias: String?) {
        viewModelScope.launch {
            favoriteCommunityUseCase.execute(
                params = FavoriteCommunityUseCase.Params(
                    getApplication(),
                    communityAlias ?: ""
                ),
                onRetry = { viewModelScope.launch { FavoriteCommunityMainDispatch(this@CommunityProfileViewModel).run() } },
                onResult = {
                    when (it) {
                        is ApiResponse.Failure -> {
                            sendAction(Action.LoadFailWithSnackBar(verifyExpiredToken(it.e), throwException(it.e)))
                            setActionRemoveFavorite()
                        }
                        else -> {}
                    }
                }
            ) { }
        }
    }

    /**
     * Counterpart of favoriteCommunity; a failed removal marks the community favourite again.
     */
    fun removeFavoriteCommunity(communityAlias: String?) {
        viewModelScope.launch {
            removeFavoriteCommunityUseCase.execute(
                params = RemoveFavoriteCommunityUseCase.Params(
                    getApplication(),
                    communityAlias ?: ""
                ),
                onRetry = { viewModelScope.launch { removeFavoriteCommunityOnMain() } },
                onResult = {
                    when (it) {
                        is ApiResponse.Failure -> {
                            sendAction(Action.LoadFailWithSnackBar(verifyExpiredToken(it.e), throwException(it.e)))
                            setActionFavorite()
                        }
                        else -> {}
                    }
                }
            ) { }
        }
    }


    /**
     * Communities needing approval go to PENDING, others straight to RELATED; a null
     * approvalRequired counts as not required.
     */
    internal fun setActionPreParticipate() = if (community.approvalRequired == true) {
        updateCommunityToPending()
    } else {
        updateCommunityToRelated()
    }

    private fun updateCommunityToPending() {
        // If currentUserInfo is null the safe call leaves it null, so the status is not stored,
        // yet the UpdateRelation action below is still sent.
        community = community.copy(currentUserInfo = community.currentUserInfo?.copy(relationStatus = RelationStatus.PENDING))
        sendAction(Action.UpdateRelation(RelationStatus.PENDING))
    }

    private fun updateCommunityToNotRelated() {
        community = community.copy(currentUserInfo = community.currentUserInfo?.copy(relationStatus = RelationStatus.NOT_RELATED))
        sendAction(Action.UpdateRelation(RelationStatus.NOT_RELATED))
    }

    private fun updateCommunityToRelated() {
        community = community.copy(currentUserInfo = community.currentUserInfo?.copy(relationStatus = RelationStatus.RELATED))
        sendAction(Action.UpdateRelation(RelationStatus.RELATED))
    }

    /**
     * Unlike the relation helpers, this sends the whole updated community so the view can read the
     * favourite flag from it.
     */
    private fun updateCommunityToFavorite() {
        community = community.copy(currentUserInfo = community.currentUserInfo?.copy(favorite = true))
        sendAction(Action.UpdateFavoriteStatus(community))
    }

    private fun updateCommunityToNotFavorite() {
        community = community.copy(currentUserInfo = community.currentUserInfo?.copy(favorite = false))
        sendAction(Action.UpdateFavoriteStatus(community))
    }


    /**
     * Leaving is shown as NOT_RELATED before the request; setActionPosQuitParticipation restores
     * RELATED on failure.
     */
    internal fun setActionPreQuitParticipation() = updateCommunityToNotRelated()


    // The "Pos" actions undo the local change made before a request that failed
    private fun setActionPosQuitParticipation() = updateCommunityToRelated()


    /**
     * Pre-participate may have set PENDING or RELATED; both revert to NOT_RELATED.
     */
    private fun setActionPosParticipate() = updateCommunityToNotRelated()


    /**
     * Also serves as the rollback for a failed removeFavoriteCommunity.
     */
    internal fun setActionFavorite() = updateCommunityToFavorite()

    internal fun setActionRemoveFavorite() = updateCommunityToNotFavorite()


    /**
     * Cancelling shows NOT_RELATED at once; setActionPosCancelRequest puts PENDING back if the
     * request fails.
     */
    internal fun setActionPreCancelRequest() = updateCommunityToNotRelated()

    private fun setActionPosCancelRequest() = updateCommunityToPending()


    /**
     * Compares the acting user's alias with the admin's alias, using an empty string when the
     * community has no admin.
     */
    fun isAdminCommunity() = aliasAction == (community.admin?.alias ?: "")


    /**
     * Each action maps to exactly one ViewState in onReduceState.
     */
    sealed class Action : BaseAction {
        object InitialState : Action()
        // Carries the members already collected; it is empty when the count was zero or null.
        class LoadSuccess(
            val community: Community,
            val members: List<User>
        ) : Action()

        class LoadFail(
            val expiredToken: Boolean = false,
            val messageError: String
        ) : Action()

        // Used by every user action on failure; it keeps the header visible instead of swapping to
        // the error container.
        class LoadFailWithSnackBar(
            val expiredToken: Boolean = false,
            val messageError: String
        ) : Action()

        // Sent only by the local update helpers, never directly from a network result.
        class UpdateRelation(
                val relationStatus: RelationStatus
        ) : Action()

        class UpdateFavoriteStatus(
                val community: Community
        ) : Action()

        // Carries no data; the view receives only the flag.
        object UpdateTimelineRelation : Action()
    }

    /**
     * Every branch builds a new ViewState from defaults, so fields such as community, members and
     * showSnackBar are reset unless the action sets them. For example, UpdateRelation produces a
     * state with community null and members empty.
     */
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.InitialState -> ViewState(isLoadingShimmer = true)
        is Action.LoadSuccess -> ViewState(
            isLoadingShimmer = false,
            containerHeaderVisible = true,
            updateLayoutCommunity = true,
            community = viewAction.community,
            members = viewAction.members
        )
        is Action.LoadFail -> {
            // Leaves containerHeaderVisible false, so the header is hidden while the error is
            // shown.
            ViewState(
                isLoadingShimmer = false,
                containerErrorVisible = true,
                expiredToken = viewAction.expiredToken,
                messageError = viewAction.messageError
            )
        }
        is Action.LoadFailWithSnackBar -> {
            // Does not set community or members, so the state after a failed action holds neither.
            ViewState(
                isLoadingShimmer = false,
                containerHeaderVisible = true,
                expiredToken = viewAction.expiredToken,
                messageError = viewAction.messageError,
                showSnackBar = true
            )
        }
        is Action.UpdateRelation -> ViewState(
            isLoadingShimmer = false,
            containerHeaderVisible = true,
            updateRelationStatus = true,
            relationStatus = viewAction.relationStatus
        )
        is Action.UpdateFavoriteStatus -> ViewState(
                isLoadingShimmer = false,
                containerHeaderVisible = true,
                community = viewAction.community,
                updateFavoriteStatus = true
        )
        is Action.UpdateTimelineRelation -> ViewState(
                isLoadingShimmer = false,
                containerHeaderVisible = true,
                updateTimelineRelation = true
        )
    }

    /**
     * The defaults describe the loading screen: the shimmer is on and nothing else is visible.
     * ViewState() with these defaults is the state passed to BaseViewModel.
     */
    data class ViewState(
        val isLoadingShimmer: Boolean = true,

        val containerHeaderVisible: Boolean = false,

        val containerErrorVisible: Boolean = false,

        val updateLayoutCommunity: Boolean = false,
        val community: Community? = null,

        val expiredToken: Boolean = false,
        
        val messageError: String = "",

        val showSnackBar: Boolean = false,

        val members: List<User> = emptyList(),

        val updateRelationStatus: Boolean = false,
        val relationStatus: RelationStatus? = null,

        val updateTimelineRelation: Boolean = false,
        
        val updateFavoriteStatus: Boolean = false
    ) : BaseViewState

    /**
     * Lets callers avoid the exception thrown when reading community before the first successful
     * load.
     */
    fun communityIsInitialized() = this::community.isInitialized

}
