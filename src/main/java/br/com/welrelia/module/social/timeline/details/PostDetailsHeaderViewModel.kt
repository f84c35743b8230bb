/*
 * Drives the header of a post details screen: it loads one post and its reactions, and sends
 * requests to support, watch, denounce or delete the post, or marks a form as answered. Each
 * public entry point runs a use case inside viewModelScope and turns its callbacks into Actions,
 * which onReduceState maps to a fresh ViewState for the view. The current post is held in
 * postResponse and is replaced by modified copies on every local change, so the support and watch
 * rollbacks read it back after the optimistic update. listActions records which changes were made
 * on this screen and is exposed read-only through actionsList, while reactions are handed out as
 * copies through reactionsList.
 */
package br.com.welrelia.module.social.timeline.details

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import br.com.welrelia.module.social.dialog.DialogDenounce
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.timeline.ActionsToPostType
import br.com.welrelia.module.social.timeline.DeleteNotifyPostUseCase
import br.com.welrelia.module.social.timeline.DeletePostUseCase
import br.com.welrelia.module.social.timeline.DeleteSupportPostUseCase
import br.com.welrelia.module.social.timeline.DenouncePostUseCase
import br.com.welrelia.module.social.timeline.NotifyPostUseCase
import br.com.welrelia.module.social.timeline.SupportPostUseCase
import br.com.welrelia.module.social.utils.ConnectionUtils
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * Each use case is called with three callbacks. The first is the slot that loadPost and
 * loadReactions use for onStart, the second receives the ApiResponse, and the third is left empty
 * in every call here.
 */
open class PostDetailsHeaderViewModel(
    application: Application,
    private val getPostUseCase: GetPostUseCase,
    private val getReactionsUseCase: GetReactionsUseCase,
    private val supportPostUseCase: SupportPostUseCase,
    private val deleteSupportPostUseCase: DeleteSupportPostUseCase,
    private val notifyPostUseCase: NotifyPostUseCase,
    private val deleteNotifyPostUseCase: DeleteNotifyPostUseCase,
    private val denouncePostUseCase: DenouncePostUseCase,
    private val deletePostUseCase: DeletePostUseCase
) :
    BaseViewModel<PostDetailsHeaderViewModel.ViewState, PostDetailsHeaderViewModel.Action>(
        application,
        ViewState()
    ) {

    /**
     * Holds the current post, which is null until loadPost succeeds or editPost runs. Updates
     * never change it in place but store a modified copy, and the failure paths of the support and
     * watch requests read it to undo their optimistic change.
     */
    private var postResponse: PostResponse? = null

    /**
     * Holds the reactions of the last non-empty page; an empty or null page leaves it as it was.
     */
    private var listReactions: ArrayList<User> = arrayListOf()
    /**
     * Page size sent with every reactions request.
     */
    private val pageSizeReactions = 20
    /**
     * Set only by addReactionsToList, from the last non-empty page; it stays false before any
     * reactions arrive.
     */
    var hasNext = false
    /**
     * Records the changes made on this screen. Support and watch keep at most one entry of each
     * opposed pair, and ANSWER_FORM is kept once, while UPDATE_TIMELINE is appended again on every
     * edit.
     */
    internal val listActions: MutableList<ActionsToPostType> = mutableListOf()

    /**
     * Returns the connection state and, when offline, sends WithoutConnection with the flag
     * inverted into postLayoutVisible. loadPost passes true, so the post layout is hidden behind
     * the error; loadReactions uses the default false, so the post stays visible above it.
     */
    private fun hasConnection(showErrorScreen: Boolean = false): Boolean {
        val hasConnection = ConnectionUtils.isConnect(getApplication())
        if (hasConnection.not()) {
            val messageError =
                getApplication<Application>().resources.getString(R.string.error_timeline_connection_message)
            sendAction(Action.WithoutConnection(showErrorScreen.not(), messageError))
        }
        return hasConnection
    }

    /**
     * Delegates to loadPost, which performs the connection check and reloads the reactions after
     * the post.
     */
    fun reloadPostDetails(postId: Long) {
        loadPost(postId)
    }

    /**
     * Builds the report dialog. Its confirm button acts only when the typed text passes
     * denounceTextIsValid; otherwise it neither dismisses the dialog nor sends anything.
     */
    fun configureDenounceAction(context: Context, postResponse: PostResponse){
        val dialogView = DialogDenounce()
        val dialog = dialogView.getDialog(
                context,
                MessageButtonAction(context.getString(R.string.cancel)),
                MessageButtonAction(context.getString(R.string.denounce)) {
                    if (dialogView.denounceTextIsValid()) {
                        dialogView.dismiss()
                        denouncePost(postResponse, dialogView.getText())
                    }
                },
                true
            )
        dialog.show()
    }

    /**
     * A success closes the screen. A Failure reuses LoadReactionsFailedWithSnackBar, which the
     * reducer shows as a snackbar while keeping the reactions list visible, and responses other
     * than Failure are ignored. A post without an id throws at the !! while the params are built.
     */
    private fun denouncePost(postResponse: PostResponse, denounceText: String) {
        viewModelScope.launch {
            denouncePostUseCase.execute(
                DenouncePostUseCase.Params(
                    getApplication(),
                    postResponse.id!!,
                    denounceText
                ), {
                    viewModelScope.launch {
                        sendAction(Action.CloseScreen)
                    }

                }, {
                    if (it is ApiResponse.Failure) {
                        val isExpiredToken = verifyExpiredToken(it.e)
                        val exception = getDetailedException(it.e)
                        sendAction(
                            Action.LoadReactionsFailedWithSnackBar(
                                isExpiredToken,
                                exception.message
                            )
                        )

                    }
                }, {

                })
        }
    }

    /**
     * Follows the same flow as denouncePost: a success closes the screen, and a Failure is
     * reported through the reactions snackbar action.
     */
    fun deletePost(postResponse: PostResponse) {
        viewModelScope.launch {
            deletePostUseCase.execute(
                DeletePostUseCase.Params(getApplication(), postResponse.id!!),
                {
                    viewModelScope.launch {
                        sendAction(Action.CloseScreen)
                    }
                }, {
                    if (it is ApiResponse.Failure) {
                        val isExpiredToken = verifyExpiredToken(it.e)
                        val detailedException = getDetailedException(it.e)
                        sendAction(
                            Action.LoadReactionsFailedWithSnackBar(
                                isExpiredToken,
                                detailedException.message
                            )
                        )

                    }
                }, {

                })
        }
    }

    /**
     * Stores the edited post and redraws the post layout without a network call. UPDATE_TIMELINE
     * is added on each edit, so repeated edits leave several entries.
     */
    fun editPost(post: PostResponse) {
        listActions.add(ActionsToPostType.UPDATE_TIMELINE)
        postResponse = post
        sendAction(Action.LoadPostSuccess)
    }

    /**
     * When offline, this stops after hasConnection has hidden the post layout. On success the post
     * is stored, reactions are requested for its id and LoadPostSuccess is sent; the reactions
     * load runs in its own coroutine, separate from this one.
     */
    fun loadPost(postId: Long) {
        if (!hasConnection(true)) {
            return
        }
        viewModelScope.launch {
            getPostUseCase.execute(GetPostUseCase.Params(getApplication(), postId), {
                onStart()
            }, { response ->
                if (response is ApiResponse.Success) {
                    postResponse = response.data
                    loadReactions(response.data.id!!)
                    sendAction(Action.LoadPostSuccess)
                } else if (response is ApiResponse.Failure) {
                    val isExpiredToken = verifyExpiredToken(response.e)
                    val exception = getDetailedException(response.e)
                    // With no reactions loaded yet there is nothing on screen, so the full error
                    // container is shown. After an earlier load the content stays, and only a
                    // snackbar appears.
                    if (listReactions.isEmpty()) {
                        sendAction(Action.LoadReactionsFailed(isExpiredToken, exception.message))
                    } else {
                        sendAction(
                            Action.LoadReactionsFailedWithSnackBar(
                                isExpiredToken,
                                exception.message
                            )
                        )
                    }
                }
            }, {

            }
            )
        }
    }

    /**
     * The connection check here keeps the post visible. A page with items replaces listReactions
     * and updates hasNext, while a null or empty page sends LoadReactionsEmpty and keeps any
     * reactions shown before. A Failure only shows a snackbar.
     */
    fun loadReactions(postId: Long) {
        if (hasConnection().not()) {
            return
        }
        viewModelScope.launch {
            getReactionsUseCase.execute(getParamsReactions(postId), {
                onStart()
            }, { response ->
                if (response is ApiResponse.Success) {
                    if (response.data.items.isNullOrEmpty().not()) {
                        addReactionsToList(response.data)
                        sendAction(Action.LoadReactionsSuccess)
                    } else {
                        sendAction(Action.LoadReactionsEmpty)
                    }
                } else if (response is ApiResponse.Failure) {
                    val isExpiredToken = verifyExpiredToken(response.e)
                    val exception = getDetailedException(response.e)
                    sendAction(Action.LoadReactionsFailedWithSnackBar(isExpiredToken, exception.message))
                }
            }, {

            })
        }

    }

    /**
     * Every load asks for the first page, so it replaces the reactions a reload had already shown.
     * hasNext treats a null flag as no further page.
     */
    private fun addReactionsToList(likes: PaginationModel<User>) {
        hasNext = (likes.hasNext ?: false)
        // With null items only hasNext changes; loadReactions never calls this with a null or
        // empty list.
        likes.items?.let {
            listReactions.clear()
            listReactions.addAll(it)
        }
    }

    /**
     * pageSize is the only paging value set here, and it is passed by name.
     */
    private fun getParamsReactions(postId: Long): GetReactionsUseCase.Params {
        return GetReactionsUseCase.Params(getApplication(), postId, pageSize = pageSizeReactions)
    }

    /**
     * Returns a new list on every read, so callers can change it without touching listReactions.
     * The User objects inside are shared, not copied.
     */
    val reactionsList: ArrayList<User> get() {
        val list: ArrayList<User> = arrayListOf()
        list.addAll(listReactions)
        return list
    }

    /**
     * Resets the view to the default ViewState by sending InitialState. The send happens in a new
     * coroutine, so it lands after onStart returns. The method is open, so a subclass can replace
     * the reset.
     */
    open fun onStart() {
        viewModelScope.launch {
            // runs in main thread
            withContext(Dispatchers.Main) {
                sendAction(Action.InitialState)
            }
        }
    }

    /**
     * Applies the support locally in the first callback, before the result is known, and undoes it
     * on Failure. It sends the alias of the locally stored user, or an empty string when there is
     * no such user or alias.
     */
    fun supportPost(postResponse: PostResponse) {
        viewModelScope.launch {
            supportPostUseCase.execute(
                SupportPostUseCase.Params(
                    getApplication(),
                    postResponse.id!!,
                    SdkUserDataUtils.getUserLoggedLocal(getApplication())?.alias ?: ""
                ), {
                    viewModelScope.launch {
                        updatePostSupport(postResponse, true)
                    }

                }, {
                    if (it is ApiResponse.Failure) {
                        val isExpiredToken = verifyExpiredToken(it.e)
                        val exception = getDetailedException(it.e)
                        sendAction(Action.ActionFailed(isExpiredToken, exception.message))
                        // onStart already applied the support to the stored post, so the rollback
                        // starts from that post, not from the pre-request copy passed in here.
                        updatePostSupport(this@PostDetailsHeaderViewModel.postResponse ?: postResponse, false)
                    }
                }, {

                })
        }
    }

    fun deleteSupportPost(postResponse: PostResponse) {
        viewModelScope.launch {
            deleteSupportPostUseCase.execute(
                DeleteSupportPostUseCase.Params(
                    getApplication(),
                    postResponse.id!!,
                    SdkUserDataUtils.getUserLoggedLocal(getApplication())?.alias ?: ""
                ), {
                    viewModelScope.launch {
                        updatePostSupport(postResponse, false)
                    }

                }, {
                    if (it is ApiResponse.Failure) {
                        val isExpiredToken = verifyExpiredToken(it.e)
                        val exception = getDetailedException(it.e)
                        sendAction(Action.ActionFailed(isExpiredToken, exception.message))
                        // As above, the removal that onStart applied to the stored post is undone.
                        updatePostSupport(this@PostDetailsHeaderViewModel.postResponse ?: postResponse, true)
                    }
                }, {

                })
        }
    }

    /**
     * Copies the post with hasLiked set (currentUserInfo stays null if it was null), adjusts
     * numberOfLikes and records the matching action, then stores the copy and sends UpdateHeader.
     * For example, 3 likes with true gives 4 and SUPPORT, 3 with false gives 2 and DELETE_SUPPORT,
     * and 0 with false stays 0 and records neither. The current hasLiked is not compared, so each
     * call moves the count, and a null numberOfLikes throws at the !!.
     */
    internal fun updatePostSupport(postResponse: PostResponse, hasLiked: Boolean) {
        postResponse.copy(
            currentUserInfo = postResponse.currentUserInfo?.copy(
                hasLiked = hasLiked
            )
        ).run {
            // Removing both actions first keeps at most one of the pair in listActions.
            listActions.remove(ActionsToPostType.SUPPORT)
            listActions.remove(ActionsToPostType.DELETE_SUPPORT)
            val currentNumberOfLikes = this.numberOfLikes!!
            if (hasLiked) {
                listActions.add(ActionsToPostType.SUPPORT)
                this.copy(numberOfLikes = this.numberOfLikes!! + 1)
            } else {
                if (currentNumberOfLikes > 0) {
                    listActions.add(ActionsToPostType.DELETE_SUPPORT)
                    this.copy(numberOfLikes = this.numberOfLikes!! - 1)
                } else {
                    this
                }
            }
        }.run {
            this@PostDetailsHeaderViewModel.postResponse = this
            sendAction(Action.UpdateHeader)
        }
    }

    /**
     * Mirrors supportPost for watching. The first callback marks the post as watched and adds a
     * watcher, and a Failure shows a snackbar and reverses that change.
     */
    fun notifyPost(postResponse: PostResponse) {
        viewModelScope.launch {
            notifyPostUseCase.execute(
                NotifyPostUseCase.Params(
                    getApplication(),
                    postResponse.id!!
                ), {
                    viewModelScope.launch {
                        updatePostWatching(postResponse, true)
                    }
                }, {
                    if (it is ApiResponse.Failure) {
                        val exception = getDetailedException(it.e)
                        val isExpiredToken = verifyExpiredToken(it.e)
                        sendAction(Action.ActionFailed(isExpiredToken, exception.message))
                        // The reversal starts from the stored post, which already holds the added
                        // watcher, so 5 watchers go to 6 and back to 5. The argument is used only
                        // when nothing is stored.
                        updatePostWatching(this@PostDetailsHeaderViewModel.postResponse ?: postResponse, false)
                    }
                }, {

                })
        }
    }

    /**
     * Mirrors notifyPost. It stops watching up front and restores watching on Failure, starting
     * from the stored post.
     */
    fun deleteNotifyPost(postResponse: PostResponse) {
        viewModelScope.launch {
            deleteNotifyPostUseCase.execute(
                DeleteNotifyPostUseCase.Params(
                    getApplication(),
                    postResponse.id!!
                ), {
                    viewModelScope.launch {
                        updatePostWatching(postResponse, false)
                    }

                }, {
                    if (it is ApiResponse.Failure) {
                        val exception = getDetailedException(it.e)
                        val isExpiredToken = verifyExpiredToken(it.e)
                        sendAction(Action.ActionFailed(isExpiredToken, exception.message))
                        updatePostWatching(this@PostDetailsHeaderViewModel.postResponse ?: postResponse, true)
                    }
                }, {

                })
        }
    }

    /**
     * Uses the same scheme as updatePostSupport, applied to watching and numberOfWatchers. For
     * example, 5 watchers with true gives 6 and NOTIFY, 5 with false gives 4 and DELETE_NOTIFY,
     * and 0 with false stays 0 with neither action recorded.
     */
    internal fun updatePostWatching(postResponse: PostResponse, hasWatching: Boolean) {
        postResponse.copy(
            currentUserInfo = postResponse.currentUserInfo?.copy(watching = hasWatching)
        ).run {
            listActions.remove(ActionsToPostType.NOTIFY)
            listActions.remove(ActionsToPostType.DELETE_NOTIFY)
            val currentNumberOfWatchers = this.numberOfWatchers!!
            if (hasWatching) {
                listActions.add(ActionsToPostType.NOTIFY)
                this.copy(numberOfWatchers = this.numberOfWatchers!! + 1)
            } else {
                if (currentNumberOfWatchers > 0) {
                    listActions.add(ActionsToPostType.DELETE_NOTIFY)
                    this.copy(numberOfWatchers = this.numberOfWatchers!! - 1)
                } else {
                    this
                }
            }
        }.run {
            this@PostDetailsHeaderViewModel.postResponse = this
            sendAction(Action.UpdateHeader)
        }
    }

    /**
     * Marks a form as answered on the shared content and stores the result. When the shared post
     * has an original attachment with a form, that nested form is changed. Otherwise, including
     * when any link of that chain is null, the form of the shared content's own attachment is
     * changed. A null link on the chosen path stays null, so nothing is marked.
     */
    fun updatePostAnswered(postResponse: PostResponse) {
        postResponse.run {
            when (this.sharedContent?.post?.originalAttachment?.form) {
                null -> {
                    postResponse.copy(
                        sharedContent = this.sharedContent?.copy(
                            attachment = this.sharedContent?.attachment?.copy(
                                form = this.sharedContent?.attachment?.form?.copy(answered = true)
                            )
                        )
                    )
                }
                else -> {
                    postResponse.copy(
                        sharedContent = this.sharedContent?.copy(
                            post = this.sharedContent?.post?.copy(
                                originalAttachment = this.sharedContent?.post?.originalAttachment?.copy(
                                    form = this.sharedContent?.post?.originalAttachment?.form?.copy(
                                        answered = true
                                    )
                                )
                            )
                        )
                    )
                }
            }
        }.run {
            this@PostDetailsHeaderViewModel.postResponse = this
            // Removing before adding keeps a single ANSWER_FORM entry and moves it to the end of
            // the list.
            listActions.remove(ActionsToPostType.ANSWER_FORM)
            listActions.add(ActionsToPostType.ANSWER_FORM)
            sendAction(Action.UpdateHeader)
        }
    }

    /**
     * Every action builds a new ViewState from the defaults, so one-shot flags such as
     * showSnackBar, reloadHeader or closeScreen never carry over into the next state. Fields that
     * an action does not name keep their defaults; for example, postLayoutVisible stays true for
     * LoadReactionsFailed.
     */
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {

        is Action.InitialState -> ViewState()
        is Action.LoadPostSuccess -> ViewState(
            updatePostLayout = true
        )
        is Action.LoadPostFailed -> ViewState(
            containerErrorVisible = true,
            postLayoutVisible = false,
            messageError = viewAction.messageError,
            expiredToken = viewAction.expiredToken
        )
        is Action.LoadPostFailedWithSnackBar -> ViewState(
            postLayoutVisible = false,
            messageError = viewAction.messageError,
            expiredToken = viewAction.expiredToken
        )
        is Action.LoadReactionsEmpty -> ViewState(
            updateLayoutReactions = false,
            containerErrorVisible = false
        )
        is Action.LoadReactionsSuccess -> ViewState(
            recyclerViewReactionsVisible = true,
            updateLayoutReactions = true,
            containerErrorVisible = false
        )
        is Action.LoadReactionsFailed -> ViewState(
            containerErrorVisible = true,
            messageError = viewAction.messageError,
            expiredToken = viewAction.expiredToken
        )
        is Action.LoadReactionsFailedWithSnackBar -> ViewState(
            updateLayoutReactions = false,
            containerErrorVisible = false,
            messageError = viewAction.messageError,
            expiredToken = viewAction.expiredToken,
            showSnackBar = true,
            recyclerViewReactionsVisible = true
        )
        is Action.WithoutConnection -> ViewState(
            messageError = viewAction.messageError,
            postLayoutVisible = viewAction.postLayoutVisible,
            containerErrorVisible = true
        )
        is Action.ActionFailed -> ViewState(
            messageError = viewAction.messageError,
            expiredToken = viewAction.expiredToken,
            showSnackBar = true
        )
        is Action.UpdateHeader -> ViewState(reloadHeader = true)
        is Action.CloseScreen -> ViewState(closeScreen = true)
    }

    /**
     * Returns a read-only view of the same list, not a copy, so it reflects later changes, unlike
     * reactionsList.
     */
    val actionsList: List<ActionsToPostType> get() = listActions

    /**
     * Returns the current post, or null before any load or edit.
     */
    val post get() = postResponse

    /**
     * The object actions carry only their kind. The class actions carry the message to show and
     * whether the error was judged an expired token, which defaults to false.
     */
    sealed class Action : BaseAction {
        object InitialState : Action()
        object LoadPostSuccess : Action()
        object UpdateHeader : Action()
        object CloseScreen : Action()
        class LoadPostFailed(val expiredToken: Boolean = false, val messageError: String) : Action()
        class LoadPostFailedWithSnackBar(val expiredToken: Boolean = false, val messageError: String) : Action()
        class ActionFailed(val expiredToken: Boolean = false, val messageError: String) : Action()
        /**
         * postLayoutVisible comes from hasConnection, inverted from its showErrorScreen flag.
         */
        class WithoutConnection(val postLayoutVisible: Boolean = true, val messageError: String) : Action()
        object LoadReactionsEmpty : Action()
        object LoadReactionsSuccess : Action()
        class LoadReactionsFailed(val expiredToken: Boolean = false, val messageError: String) : Action()
        class LoadReactionsFailedWithSnackBar(val expiredToken: Boolean = false, val messageError: String) : Action()
    }

    /**
     * The default instance is the state after InitialState: the post layout is visible and every
     * other flag is off.
     */
    data class ViewState(
        val isLoadingShimmer: Boolean = false,
        val expiredToken: Boolean = false,
        val containerErrorVisible: Boolean = false,
        val messageError: String = "",
        val showSnackBar: Boolean = false,
        val updatePostLayout: Boolean = false,
        val postLayoutVisible: Boolean = true,
        val updateLayoutReactions: Boolean = false,
        val recyclerViewReactionsVisible: Boolean = false,
        val reloadHeader: Boolean = false,
        val closeScreen: Boolean = false
    ) : BaseViewState
}
