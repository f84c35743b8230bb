/*
 * Drives a profile timeline header. It shows a loading shimmer, fetches the first page of
 * communities for an alias and then the first page of followed users, and merges both outcomes
 * into one view state. loadInformation chains the two use-case calls and turns each outcome into
 * empty, error or loaded flags. A single LoadInformation action carries all six flags to
 * onReduceState. Fetched items stay in listCommunities and listUsers, and setAlias must run before
 * loadInformation because alias is lateinit.
 */
package br.com.welrelia.module.social.timeline.profile.general

import android.app.Application

import androidx.lifecycle.viewModelScope

import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import br.com.welrelia.module.social.lists.communities.GetCommunitiesUseCase
import br.com.welrelia.module.social.lists.users.following.GetFollowingUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import sdk.welrelia.com.core.rest.ApiResponse

/**
 * State flows only through sendAction into onReduceState, starting from the default ViewState with
 * the shimmer on.
 */
open class TimelineHeaderViewModel(
    application: Application,
    private val getCommunitiesUseCase: GetCommunitiesUseCase,
    internal val getFollowingUseCase: GetFollowingUseCase
) : BaseViewModel<TimelineHeaderViewModel.ViewState, TimelineHeaderViewModel.Action>(
    application,
    ViewState()
) {

    /**
     * Reading this before setAlias throws UninitializedPropertyAccessException, and both use-case
     * Params read it.
     */
    lateinit var alias: String

    /**
     * The JVM name differs because the var already generates a setAlias(String) setter, and two
     * methods with that signature would clash.
     */
    @JvmName("setAliasOf")
    fun setAlias(alias: String) { this.alias = alias }
    /**
     * Both requests ask for page 1 with 10 items, and no other page is requested here.
     */
    internal val pageSize: Int = 10
    internal val pageNumber: Int = 1
    var listCommunities = ArrayList<Community>()
    var listUsers = ArrayList<User>()

    /**
     * This resets the view to the shimmer state with isInformationLoaded false.
     */
    internal fun loadInitialState() {
        sendAction(Action.InitialState)
    }

    /**
     * The users request is launched from inside the communities onNext, so it runs whether
     * communities succeeded, failed or came back empty.
     */
    fun loadInformation() {
        viewModelScope.launch {
            getCommunitiesUseCase.execute(
                params = GetCommunitiesUseCase.Params(
                    getApplication(),
                    alias,
                    page = pageNumber,
                    pageSize = pageSize
                ),
                onStart = {
                    onStart()
                },
                onNext = { apiResponse ->
                    var communitiesIsEmpty = false
                    var communitiesError = false
                    var communitiesLoaded = false
                    when (apiResponse) {
                        is ApiResponse.Success -> {
                            // A null or empty items list counts as empty, and listCommunities then
                            // keeps whatever it held before.
                            if(apiResponse.data.items.isNullOrEmpty()){
                                communitiesIsEmpty = true
                            }else {
                                communitiesLoaded = true
                                // Clearing first makes a reload replace the list instead of
                                // appending a second copy of page 1.
                                listCommunities.clear()
                                addCommunitiesToList(apiResponse.data as PaginationModel<Community>)
                            }
                        }
                        is ApiResponse.Failure -> {
                            // This flag only feeds the LoadInformation built in the nested users
                            // callback below.
                            communitiesError = true
                        }
                        else -> {}
                    }
                    // Followed users are fetched once the communities result is known
                    viewModelScope.launch {
                        // Nested inside the communities onSuccess, so the following request starts
                        // only after that outcome is known. Both sets of flags then reach the
                        // state in a single LoadInformation action. If the communities call fails
                        // through onError, this request is never made and the LoadInformation sent
                        // marks both sections as failed.
                        getFollowingUseCase.execute(
                            params = GetFollowingUseCase.Params(
                                getApplication(),
                                alias,
                                page = pageNumber,
                                pageSize = pageSize
                            ),
                            onStart = {

                            },
                            onNext = { apiResponse ->
                                var usersIsEmpty = false
                                var usersError = false
                                var usersLoaded = false
                                when (apiResponse) {
                                    is ApiResponse.Success -> {
                                        // A null or empty items list marks users as empty and
                                        // leaves listUsers untouched.
                                        if(apiResponse.data.items.isNullOrEmpty()){
                                            usersIsEmpty = true
                                        }else {
                                            usersLoaded = true
                                            // Clearing before adding keeps repeated loads from
                                            // duplicating users.
                                            listUsers.clear()
                                            addUsersToList(apiResponse.data as PaginationModel<User>)
                                        }
                                    }
                                    is ApiResponse.Failure -> {
                                        usersError = true
                                    }
                                    else -> {}
                                }
                                sendAction(Action.LoadInformation(usersIsEmpty, communitiesIsEmpty, usersError, communitiesError, usersLoaded, communitiesLoaded))
                            },
                            onError = {
                                // onError runs on the IO dispatcher; the state is set on the main thread.
                                viewModelScope.launch {
                                    // The communities flags come from the enclosing onNext, so
                                    // only the users section is reported as failed here.
                                    sendAction(Action.LoadInformation(false, communitiesIsEmpty, true, communitiesError, false, communitiesLoaded))
                                }
                            }
                        )
                    }
                },
                onError = {
                    viewModelScope.launch {
                        // Without a communities outcome, every section flag is false except
                        // usersError and communitiesError.
                        sendAction(Action.LoadInformation(false, false, true, true, false, false))
                    }
                }
            )
        }
    }

    /**
     * Each action builds a fresh ViewState, so nothing carries over from the previous state. For
     * example, LoadInformation(false, true, false, false, true, false) yields usersLoaded and
     * communitiesIsEmpty true, with all other section flags false.
     */
    override fun onReduceState(viewAction: Action): ViewState {
        return when (viewAction) {
            is Action.InitialState -> ViewState(
                isLoadingShimmer = true,
                isInformationLoaded = false
            )
            is Action.LoadInformation -> ViewState(
                isLoadingShimmer = false,
                isInformationLoaded = true,
                usersIsEmpty = viewAction.usersIsEmpty,
                usersError = viewAction.usersError,
                usersLoaded = viewAction.usersLoaded,
                communitiesIsEmpty = viewAction.communitiesIsEmpty,
                communitiesError = viewAction.communitiesError,
                communitiesLoaded = viewAction.communitiesLoaded
            )
        }
    }

    /**
     * A null items list adds nothing. Existing entries are kept, so callers clear first when they
     * need a replacement.
     */
    internal fun addUsersToList(paginationModel: PaginationModel<User>){
        paginationModel.items?.let {
            listUsers.addAll(it)
        }
    }

    /**
     * This mirrors addUsersToList for communities and appends without clearing.
     */
    private fun addCommunitiesToList(paginationModel: PaginationModel<Community>){
        paginationModel.items?.let {
            listCommunities.addAll(it)
        }
    }

    /**
     * It is open so subclasses can change what happens when the communities use case calls
     * onStart. The default switches to the main dispatcher before resetting to the initial state.
     */
    open fun onStart() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                loadInitialState()
            }
        }
    }

    /**
     * The constructor order is users then communities for each of empty, error and loaded, and
     * positional calls must keep that order.
     */
    sealed class Action : BaseAction {
        object InitialState : Action()
        class LoadInformation(
            val usersIsEmpty: Boolean,
            val communitiesIsEmpty: Boolean,
            val usersError: Boolean,
            val communitiesError: Boolean,
            val usersLoaded: Boolean,
            val communitiesLoaded: Boolean
        ) : Action()
    }

    /**
     * The defaults match the InitialState reduction: shimmer on and nothing loaded.
     */
    data class ViewState(
        val isLoadingShimmer: Boolean = true,
        val isInformationLoaded: Boolean = false,
        val usersIsEmpty: Boolean = false,
        val usersError: Boolean = false,
        val usersLoaded: Boolean = false,
        val communitiesIsEmpty: Boolean = false,
        val communitiesError: Boolean = false,
        val communitiesLoaded: Boolean = false
    ) : BaseViewState
}
