/*
 * Drives a user profile screen: it loads a user by alias, uploads a new profile photo, and changes
 * follow, pending-request and favorite status through injected use cases. Each network operation
 * launches in viewModelScope and calls a use case's execute with a start callback, a response
 * callback and an error callback, and turns the outcome into an Action passed to sendAction.
 * onReduceState maps every Action to a new ViewState built from defaults, so nothing from the
 * previous state carries over. Relation and favorite changes are applied to the cached user as
 * soon as the call starts, and are reversed only when the response is ApiResponse.Failure. alias
 * must be assigned before any call, and user must be loaded before a relation or favorite change
 * copies it.
 */
package br.com.welrelia.module.social.timeline.profile.user

import android.app.Application
import androidx.lifecycle.viewModelScope
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import br.com.welrelia.module.social.lists.users.CancelRequestPendingUserUseCase
import br.com.welrelia.module.social.lists.users.FavoriteUserUseCase
import br.com.welrelia.module.social.lists.users.FollowUserUseCase
import br.com.welrelia.module.social.lists.users.RemoveFavoriteUserUseCase
import br.com.welrelia.module.social.lists.users.UnFollowUserUseCase
import br.com.welrelia.module.social.utils.ImageUtils
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Passes ViewState() to BaseViewModel as the initial state, which already shows the shimmer
 * because isLoadingShimmer defaults to true; the open hooks below let a subclass override onStart
 * and the favorite callbacks.
 */
open class UserProfileViewModel(
    application: Application,
    private val getUserUseCase: GetUserUseCase,
    private val followUserUseCase: FollowUserUseCase,
    private val unFollowUserUseCase: UnFollowUserUseCase,
    private val cancelRequestPendingUserUseCase: CancelRequestPendingUserUseCase,
    private val uploadPhotoUseCase: UploadPhotoUseCase,
    private val favoriteUserUseCase: FavoriteUserUseCase,
    private val removeFavoriteUserUseCase: RemoveFavoriteUserUseCase
) : BaseViewModel<UserProfileViewModel.ViewState, UserProfileViewModel.Action>(application, ViewState()) {

    /**
     * Assigned by a successful loadUser and replaced with copies by the update helpers; reading it
     * before the first load throws UninitializedPropertyAccessException, which userIsInitialized
     * lets callers check.
     */
    lateinit var user: User
    /**
     * Identifies the profile being shown; loadUser, uploadImage, followUser, unFollowUser and
     * cancelRequest all read it, so it must be assigned before any of them is called.
     */
    lateinit var alias: String

    /**
     * A user whose relationStatus is null is reported as RELATED; for example, a freshly loaded
     * user with no status reads as RELATED here.
     */
    val relatioType: RelationStatus
        get() = user.relationStatus ?: RelationStatus.RELATED

    /**
     * Repeats the load with the current alias; the start callback shows the shimmer again, so the
     * error container from a failed attempt is cleared.
     */
    fun retryLoadUser() {
        loadUser()
    }

    internal fun loadInitialState() {
        this.sendAction(Action.UserInitialState)
    }

    /**
     * The start callback is onStart, which sends UserInitialState so the shimmer shows while the
     * request runs.
     */
    fun loadUser() {
       viewModelScope.launch {
            getUserUseCase.execute(
                GetUserUseCase.Params(getApplication(), alias),
                ::onStart,
                { response ->
                    if (response is ApiResponse.Success) {
                        // The success action carries response.data itself; the field assigned next
                        // is what later relation and favorite updates copy.
                        sendAction(Action.UserSuccess(response.data))
                        user = response.data
                    } else if (response is ApiResponse.Failure) {
                        // On failure the token-expiry flag and the message from
                        // getDetailedException go into UserFail; a response that is neither
                        // Success nor Failure sends no action.
                        val expiredToken = verifyExpiredToken(response.e)
                        val (_, message) = getDetailedException(response.e)
                        sendAction(Action.UserFail(expiredToken, message))
                    }
                },
                { }
            )
        }
    }

    /**
     * imagePath is the cropped image on disk, and it is deleted once any response arrives.
     */
    fun uploadImage(imagePath: String) {
        viewModelScope.launch {
            uploadPhotoUseCase.execute(
                UploadPhotoUseCase.Params(getApplication(), alias, imagePath),
                {
                    // The start callback sends UserPreChangePhoto from its own coroutine, which
                    // turns on isLoadingPhoto while the header stays visible.
                    viewModelScope.launch {
                        sendAction(Action.UserPreChangePhoto)
                    }
                },
                { response ->
                    if(response is ApiResponse.Success) {
                        // UserSuccessChangePhoto and UserFailChangePhoto set updateLayoutPhoto and
                        // showDialogErrorChangePhoto respectively, for one state only.
                        this@UserProfileViewModel.sendAction(Action.UserSuccessChangePhoto)
                    } else if (response is ApiResponse.Failure) {
                        this@UserProfileViewModel.sendAction(Action.UserFailChangePhoto)
                    }
                    // Sent straight after the success or failure action, and its reduced state
                    // drops both flags; an observer has to act on the state that comes just before
                    // this one.
                    this@UserProfileViewModel.sendAction(Action.UserPosChangePhoto)
                    // Runs only in the response callback, whatever the response type; the error
                    // callback just prints the stack trace.
                    this@UserProfileViewModel.removeCroppedImageFromDisk(imagePath)
                },
                { error -> error.printStackTrace() }
            )
        }
    }

    private fun removeCroppedImageFromDisk(croppedImagePath: String) {
        ImageUtils.removeImageFile(croppedImagePath)
    }

    fun followUser() {
        viewModelScope.launch {
            // The follower is the locally logged-in user's alias, or an empty string if there is
            // none; the target is this screen's alias.
            followUserUseCase.execute(
                FollowUserUseCase.Params(
                    getApplication(),
                    SdkUserDataUtils.getUserLoggedLocal(getApplication())?.alias ?: "",
                    alias
                ),
                {
                    // Marks the user PENDING before the server answers.
                    viewModelScope.launch {
                    setActionPreFollow()
                    }
                },
                { response ->
                    if (response !is ApiResponse.Success) {
                        // Success keeps PENDING; on Failure a snackbar shows the error, then the
                        // status goes back to NOT_RELATED.
                        if (response is ApiResponse.Failure) {
                            sendAction(
                                Action.LoadFailWithSnackBar(
                                    verifyExpiredToken(response.e),
                                    getDetailedException(response.e).message
                                )
                            )

                            setActionPosFollow()

                        }
                    }
                },
                { }
            )
        }
    }

    fun unFollowUser() {
        viewModelScope.launch {
            unFollowUserUseCase.execute(
                UnFollowUserUseCase.Params(
                    getApplication(),
                    SdkUserDataUtils.getUserLoggedLocal(getApplication())?.alias ?: "",
                    alias
                ),
                {viewModelScope.launch {
                    // Shows NOT_RELATED at once; the Failure branch below restores RELATED after
                    // the snackbar.
                    setActionPreUnFollow()
                } },
                { response ->
                    if (response !is ApiResponse.Success) {
                        if (response is ApiResponse.Failure) {
                            val expiredToken = verifyExpiredToken(response.e)
                            val (_, message) = getDetailedException(response.e)
                            sendAction(
                                Action.LoadFailWithSnackBar(
                                    expiredToken,
                                    message
                                )
                            )
                            setActionPosUnFollow()

                        }
                    }
                },
                { }
            )
        }
    }

    fun cancelRequest() {
        viewModelScope.launch {
            cancelRequestPendingUserUseCase.execute(
                CancelRequestPendingUserUseCase.Params(
                    getApplication(),
                    SdkUserDataUtils.getUserLoggedLocal(getApplication())?.alias ?: "",
                    alias
                ),
                {viewModelScope.launch {
                    // Cancelling a pending request shows NOT_RELATED at once; on Failure the
                    // status goes back to PENDING.
                    setActionPreCancelRequest()
                } },
                { response ->
                    if (response !is ApiResponse.Success) {
                        if (response is ApiResponse.Failure) {
                            val expiredToken = verifyExpiredToken(response.e)
                            val (_, message) = getDetailedException(response.e)
                            sendAction(
                                Action.LoadFailWithSnackBar(
                                    expiredToken,
                                    message
                                )
                            )
                            setActionPosCancelRequest()
                        }
                    }
                },
                { }
            )
        }
    }

    /**
     * The alias parameter hides the alias property, and null becomes an empty string; the cached
     * user is still the one whose favorite flag changes.
     */
    fun favoriteUser(alias: String?) {
        viewModelScope.launch {
            favoriteUserUseCase.execute(
                FavoriteUserUseCase.Params(
                    getApplication(),
                    SdkUserDataUtils.getUserLoggedLocal(getApplication())?.alias ?: "",
                    alias ?: ""
                ),
                {  viewModelScope.launch {
                    // Sets favorite to true before the response; Success keeps it.
                    setActionPreFavorite()
                }  },
                { response ->
                    if (response is ApiResponse.Failure) {
                        val expiredToken = verifyExpiredToken(response.e)
                        val (_, message) = getDetailedException(response.e)
                        sendAction(
                            Action.LoadFailWithSnackBar(
                                expiredToken,
                                message
                            )
                        )
                        // On Failure the flag goes back to false after the snackbar action.
                        sendActionPosFavorite()
                    }
                },
                { }
            )
        }
    }

    fun removeFavoriteUser(alias: String?) {
        viewModelScope.launch {
            removeFavoriteUserUseCase.execute(
                RemoveFavoriteUserUseCase.Params(
                    getApplication(),
                    SdkUserDataUtils.getUserLoggedLocal(getApplication())?.alias ?: "",
                    alias ?: ""
                ),
                { viewModelScope.launch{
                    // Sets favorite to false at once; on Failure the flag below returns it to
                    // true.
                    setActionPreRemoveFavorite()
                } },
                { response ->
                    if (response is ApiResponse.Failure) {
                        val expiredToken = verifyExpiredToken(response.e)
                        val (_, message) = getDetailedException(response.e)
                        sendAction(
                            Action.LoadFailWithSnackBar(
                                expiredToken,
                                message
                            )
                        )
                        sendActionPosRemoveFavorite()
                    }
                },
                { }
            )
        }
    }

    /**
     * The Pre/Pos pairs below undo each other: follow goes PENDING then NOT_RELATED on failure,
     * unfollow NOT_RELATED then RELATED, cancel NOT_RELATED then PENDING.
     */
    internal fun setActionPreFollow() {
        updateUserToPending()
    }

    private fun setActionPosFollow() {
        updateUserToNotRelated()
    }

    private fun setActionPosUnFollow() {
        updateUserToRelated()
    }

    internal fun setActionPreCancelRequest() {
        updateUserToNotRelated()
    }

    private fun setActionPosCancelRequest() {
        updateUserToPending()
    }

    /**
     * Each relation helper replaces user with a copy before sending UpdateRelation, so relatioType
     * and the sent status agree.
     */
    private fun updateUserToPending() {
        user = user.copy(
            relationStatus = RelationStatus.PENDING
        )
        sendAction(Action.UpdateRelation(RelationStatus.PENDING))
    }

    private fun updateUserToNotRelated() {
        user = user.copy(
            relationStatus = RelationStatus.NOT_RELATED
        )
        sendAction(Action.UpdateRelation(RelationStatus.NOT_RELATED))
    }

    private fun updateUserToRelated() {
        user = user.copy(
            relationStatus = RelationStatus.RELATED
        )
        sendAction(Action.UpdateRelation(RelationStatus.RELATED))
    }

    /**
     * The favorite helpers send the whole copied user, because the reduced state exposes favorite
     * status only through ViewState.user.
     */
    private fun updateUserToFavorite() {
        user = user.copy(
            favorite = true
        )

        sendAction(Action.UpdateFavoriteStatus(user))
    }

    private fun updateUserToNotFavorite() {
        user = user.copy(
            favorite = false
        )

        sendAction(Action.UpdateFavoriteStatus(user))
    }

    internal fun setActionPreUnFollow() {
        updateUserToNotRelated()
    }

    /**
     * Open hooks over the favorite helpers, so a subclass can change what happens at the start of
     * a favorite call and when it fails.
     */
    open fun setActionPreFavorite() {
        updateUserToFavorite()
    }

    open fun sendActionPosFavorite() {
        updateUserToNotFavorite()
    }

    open fun setActionPreRemoveFavorite() {
        updateUserToNotFavorite()
    }

    open fun sendActionPosRemoveFavorite() {
        updateUserToFavorite()
    }

    /**
     * Switches to Dispatchers.Main before sending UserInitialState, so the action is sent on the
     * main thread whichever thread invokes the start callback.
     */
    open fun onStart() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                loadInitialState()
            }
        }
    }

    /**
     * Every branch builds a fresh ViewState, so unset fields fall back to defaults; for example,
     * after UpdateRelation, user is null and updateLayoutUser is false.
     */
    override fun onReduceState(viewAction: UserProfileViewModel.Action) = when (viewAction) {
        Action.UserInitialState -> ViewState(
            isLoadingShimmer = true
        )
        is Action.UserSuccess -> ViewState(
            isLoadingShimmer = false,
            containerHeaderVisible = true,
            updateLayoutUser = true,
            user = viewAction.user
        )
        is Action.UserFail -> ViewState(
            isLoadingShimmer = false,
            containerErrorVisible = true,
            expiredToken = viewAction.expiredToken,
            messageError = viewAction.messageError
        )
        // Each photo state keeps the header visible with the shimmer off; only the flag for that
        // step is set.
        Action.UserPreChangePhoto -> ViewState(
            isLoadingShimmer = false,
            containerHeaderVisible = true,
            isLoadingPhoto = true
        )
        Action.UserPosChangePhoto -> ViewState(
            isLoadingShimmer = false,
            containerHeaderVisible = true
        )
        Action.UserSuccessChangePhoto -> ViewState(
            isLoadingShimmer = false,
            containerHeaderVisible = true,
            updateLayoutPhoto = true
        )
        Action.UserFailChangePhoto -> ViewState(
            isLoadingShimmer = false,
            containerHeaderVisible = true,
            showDialogErrorChangePhoto = true
        )
        is Action.LoadFailWithSnackBar -> ViewState(
            isLoadingShimmer = false,
            containerHeaderVisible = true,
            expiredToken = viewAction.expiredToken,
            messageError = viewAction.messageError,
            showSnackBar = true
        )
        is Action.UpdateRelation -> ViewState(
            isLoadingShimmer = false,
            containerHeaderVisible = true,
            updateRelationStatus = true,
            relationStatus = viewAction.relationStatus
        )
        is Action.UpdateFavoriteStatus -> ViewState(
            isLoadingShimmer = false,
            containerHeaderVisible = true,
            user = viewAction.user,
            updateFavoriteStatus = true
        )
    }

    /**
     * Lets callers check before reading relatioType or starting a relation or favorite change,
     * each of which reads user.
     */
    fun userIsInitialized(): Boolean {
        return this::user.isInitialized
    }

    /**
     * Pre actions are sent when a call starts and Pos actions after it; the Success and Fail photo
     * actions come between them.
     */
    sealed class Action : BaseAction {
        object UserInitialState : Action()
        class UserSuccess(val user: User) : Action()
        class UserFail(
            val expiredToken: Boolean = false,
            val messageError: String
        ) : Action()

        object UserPreChangePhoto : Action()
        object UserPosChangePhoto : Action()
        object UserSuccessChangePhoto : Action()
        object UserFailChangePhoto : Action()
        class LoadFailWithSnackBar (
            val expiredToken: Boolean = false,
            val messageError: String
        ) : Action()

        class UpdateRelation(val relationStatus: RelationStatus) :
            Action()
        class UpdateFavoriteStatus(val user: User): Action()
    }

    /**
     * Flags such as showSnackBar, updateLayoutUser and updateRelationStatus last only until the
     * next action, since the next reduction resets them to false.
     */
    data class ViewState(
        val isLoadingShimmer: Boolean = true,
        val containerHeaderVisible: Boolean = false,
        val containerErrorVisible: Boolean = false,
        val updateLayoutUser: Boolean = false,
        val user: User? = null,
        val expiredToken: Boolean = false,
        val messageError: String = "",
        val showSnackBar: Boolean = false,
        val isLoadingPhoto: Boolean = false,
        val updateLayoutPhoto: Boolean = false,
        val showDialogErrorChangePhoto: Boolean = false,
        val updateRelationStatus: Boolean = false,
        val relationStatus: RelationStatus? = null,
        val updateFavoriteStatus: Boolean = false
    ) : BaseViewState
}
