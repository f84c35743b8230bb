/*
 * Keeps the comment list of one post and drives its paging, publishing, liking, unliking, deleting
 * and denouncing through injected use cases. Each use case runs inside viewModelScope and reports
 * through onStart and onNext callbacks. Those callbacks change the shared listComments, page
 * counter and buttonEnabledList, then send an Action that onReduceState turns into a new
 * ViewState. Paging depends on call order: addLoadMoreItem and refreshCommentsList set pageComment
 * and the loading flags before calling loadComments, and loadComments reads those flags to decide
 * whether to replace or append and how to undo a failed page. Liking, unliking, deleting and
 * denouncing update the list before the server answers and roll back on failure.
 */
package br.com.welrelia.module.social.timeline.details.comments

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import br.com.welrelia.module.social.timeline.details.comments.usecases.DeleteCommentUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.DeleteSupportCommentUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.DenounceCommentUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.GetCommentsUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.PublishCommentUseCase
import br.com.welrelia.module.social.timeline.details.comments.usecases.SupportCommentUseCase
import br.com.welrelia.module.social.utils.ConnectionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import sdk.welrelia.com.core.rest.ApiResponse

class PostDetailsCommentsViewModel(
    application: Application,
    private val getCommentsUseCase: GetCommentsUseCase,
    private val publishCommentUseCase: PublishCommentUseCase,
    private val supportCommentUseCase: SupportCommentUseCase,
    private val deleteSupportCommentUseCase: DeleteSupportCommentUseCase,
    private val deleteCommentUseCase: DeleteCommentUseCase,
    private val denounceCommentUseCase: DenounceCommentUseCase
) : BaseViewModel<PostDetailsCommentsViewModel.ViewState, PostDetailsCommentsViewModel.Action>(
    application, ViewState()
) {

    //region LOAD COMMENT VALUES
    private var commentLoadMore: Comment = Comment(-1)
    /**
     * Comments in display order. While a load-more is pending it also holds the Comment(-1)
     * placeholder at its end, and positionToRedraw values passed by callers index into it.
     */
    private var listComments = arrayListOf<Comment>()

    /**
     * These order and expand values are sent unchanged with every page request.
     */
    private val orderComment = listOf("-lastUpdateDate")
    private val expandComment = listOf("publisher")

    /**
     * These two flags are set by addLoadMoreItem and refreshCommentsList before a request and
     * cleared after every answer or connection failure. onStart reads them to decide whether the
     * shimmer is shown.
     */
    internal var isLoadingMoreComment = false
    internal var isRefreshingComment = false
    /**
     * This comes from the last page's hasNext, with null read as false. isLoadMoreCommentsViable
     * uses it as one of its conditions.
     */
    private var hasNextComment: Boolean = false
    /**
     * Page numbers start at 1. addLoadMoreItem increments it before the request, and it is
     * decremented again when that request cannot be made or its page did not arrive.
     */
    private var pageComment = 1
    private val pageSizeComment = 20
    //endregion


    private val expandPublishComment = listOf("publisher")

    /**
     * Maps each list position to whether its like button may be used. addItemsInButtonEnabledList
     * sets every current index to true, and nothing here removes a key, so entries for positions
     * past a shrunk list remain.
     */
    var buttonEnabledList: HashMap<Int, Boolean> = hashMapOf()

    internal fun loadInitialState() {
        sendAction(Action.InitialState)
    }

    /**
     * When there is no connection, sends WithoutConnection with the localized error text, which
     * the view shows in the error container. The method then returns false so the caller can stop.
     */
    private fun hasConnection(): Boolean {
        val connectAllowed = ConnectionUtils.isConnect(getApplication())
        if (!connectAllowed) {
            val error = getApplication<Application>().resources.getString(R.string.error_timeline_connection_message)
            sendAction(Action.WithoutConnection(error))
        }
        return connectAllowed
    }

    /**
     * Builds the request for one page. The application context is always passed first.
     */
    fun getParamsComments(postId: Long, order: List<String>, expand: List<String>, page: Int, pageSize: Int): GetCommentsUseCase.Params {
        return GetCommentsUseCase.Params(getApplication(), postId, order, expand, page, pageSize)
    }

    fun loadComments(postId: Long) {
        // Without a connection no request is made, and any pending load-more or refresh state set
        // by callers is rolled back.
        if (!hasConnection()) {
            if (isLoadingMoreComment) {
                removeLoadMoreItem()
                pageComment--
            }
            isRefreshingComment = false
            isLoadingMoreComment = false
            return
        }

        // The request uses pageComment as it stands now, which addLoadMoreItem has already
        // incremented for a load-more.
        viewModelScope.launch {
            val paramsComments = getParamsComments(postId, orderComment, expandComment, pageComment, pageSizeComment)
            getCommentsUseCase.execute(params = paramsComments,
                onStart = {
                    onStart()
                },
                onNext = { response ->
                    if (response is ApiResponse.Success) {
                        // A page with null or no items sends LoadCommentsEmpty and leaves
                        // listComments unchanged.
                        if (!response.data.items.isNullOrEmpty()) {
                            // A first load or a refresh replaces the whole list, while a load-more
                            // appends to what is already there. removeFooterComments tells the
                            // view whether this was a load-more.
                            if (!isLoadingMoreComment) {
                                listComments.clear()
                            }
                            addCommentsToList(response.data)
                            sendAction(Action.LoadCommentsSuccess(isLoadingMoreComment))
                        } else {
                            sendAction(Action.LoadCommentsEmpty)
                        }
                    } else if (response is ApiResponse.Failure) {
                        // After a failed load-more, the page is stepped back only if the list is
                        // shorter than the page should have filled. Example: pageComment 3 and
                        // pageSizeComment 20 give 60; with 41 entries (40 comments plus the
                        // placeholder), 60 > 41, so pageComment goes back to 2 and the next
                        // load-more asks for page 3 again.
                        if (isLoadingMoreComment) {
                            if (pageComment != 1) {
                                if (hasNextComment) {
                                    val maxLoadedItens = pageComment * pageSizeComment
                                    if (maxLoadedItens > listComments.size) {
                                        pageComment--
                                    }
                                }
                            }
                        }
                        val expiredToken = verifyExpiredToken(response.e)
                        val error = getDetailedException(response.e)
                        // With nothing loaded, the failure replaces the screen with the error
                        // container. Otherwise the loaded comments stay visible and only a
                        // snackbar is shown.
                        if (listComments.isEmpty()) {
                            sendAction(
                                Action.LoadCommentsFailed(
                                    expiredToken = expiredToken,
                                    messageError = error.message
                                )
                            )
                        } else {
                            sendAction(
                                Action.LoadCommentsFailedWithSnackBar(
                                    removeFooter = isLoadingMoreComment,
                                    expiredToken = expiredToken,
                                    messageError = error.message
                                )
                            )
                        }
                    }
                    isRefreshingComment = false
                    isLoadingMoreComment = false
                },
                onComplete = {})

        }
    }

    /**
     * Resets to page 1 and sets the refreshing flag. Because isLoadingMoreComment is false, a
     * successful answer clears listComments before adding the new page, and onStart skips the
     * shimmer.
     */
    fun refreshCommentsList(postId: Long) {
        resetCommentsParams()
        isRefreshingComment = true
        loadComments(postId)
    }

    /**
     * The placeholder and the page increment must come before loadComments. Without a connection,
     * loadComments undoes both because isLoadingMoreComment is already true.
     */
    fun addLoadMoreItem(postId: Long) {
        listComments.add(commentLoadMore)
        pageComment++
        isLoadingMoreComment = true
        loadComments(postId)
    }

    /**
     * Returns a new ArrayList holding the same Comment objects, so adding to or removing from the
     * result does not change listComments.
     */
    fun getCommentsList(): ArrayList<Comment> {
        val tempList = arrayListOf<Comment>()
        tempList.addAll(listComments)
        return tempList
    }

    internal fun addNewCommentToList(comment: Comment) {
        // Builds a new list with the comment first, followed by the existing ones. Every index is
        // then marked enabled again.
        listComments = arrayListOf(comment).apply { addAll(listComments) }
        addItemsInButtonEnabledList()
    }

    private fun addCommentsToList(paginationModel: PaginationModel<Comment>) {
        // A missing hasNext counts as no further page, so load-more stops being offered.
        hasNextComment = paginationModel.hasNext ?: false
        paginationModel.items?.let { listComments.addAll(it) }
        addItemsInButtonEnabledList()
    }

    /**
     * Removes the first entry equal to the placeholder. The return value tells whether any entries
     * remain afterwards.
     */
    fun removeLoadMoreItem(): Boolean {
        if (listComments.size > 0) {
            listComments.remove(commentLoadMore)
        }
        return listComments.size > 0
    }

    //region PUBLISH COMMENTS VALUES
    fun onStart() {
        // The check runs on the main dispatcher. It shows the shimmer only on a plain first load,
        // never on a load-more or a refresh.
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                if (!isLoadingMoreComment && !isRefreshingComment) {
                    loadInitialState()
                }
            }
        }
    }

    private fun getParamsPublishComment(postId: Long, content: String): PublishCommentUseCase.Params {
        return PublishCommentUseCase.Params(getApplication(), postId, content, expandPublishComment)
    }

    fun publishComment(postId: Long, content: String) {
        // Nothing is sent without a connection or when content is empty or null. Text made only of
        // spaces is not empty, so it is sent.
        if (hasConnection() && !TextUtils.isEmpty(content)) {
            viewModelScope.launch {
                val paramsPublishComment = getParamsPublishComment(postId, content)
                publishCommentUseCase.execute(
                    params = paramsPublishComment,
                    onStart = {
                        viewModelScope.launch { sendAction(Action.PublishCommentLoad) }
                    },
                    onNext = { response ->
                        if (response is ApiResponse.Success) {
                            // The comment returned by the server is put at the top of the list.
                            addNewCommentToList(response.data)
                            sendAction(Action.PublishCommentSuccess)
                        } else if (response is ApiResponse.Failure) {
                            val expiredToken = verifyExpiredToken(response.e)
                            val error = getDetailedException(response.e)
                            sendAction(Action.FailWithSnackBar(expiredToken, error.message))
                        }
                    },
                    onComplete = {}
                )
            }
        }
    }
    //endregion

    //region COMMENT LIKE
    fun supportComment(comment: Comment, positionToRedraw: Int) {
        viewModelScope.launch {
            // The !! throws if the comment has no id, before any request is made.
            val paramsSupportComment = SupportCommentUseCase.Params(getApplication(), comment.id!!)
            // onStart disables the button and marks the comment liked before the server answers.
            // onNext re-enables the button, and only a Failure reverses the like.
            supportCommentUseCase.execute(paramsSupportComment,
                onStart = {
                    updateButtonEnabled(false, positionToRedraw)
                    viewModelScope.launch { updateCommentSupport(positionToRedraw, true) }
                },
                onNext = { response ->
                    updateButtonEnabled(true, positionToRedraw)
                    if (response is ApiResponse.Failure) {
                        val expiredToken = verifyExpiredToken(response.e)
                        val error = getDetailedException(response.e)
                        sendAction(Action.FailWithSnackBar(expiredToken, error.message))
                        updateCommentSupport(positionToRedraw, false)
                    }
                },
                onComplete = {}
            )
        }
    }

    fun deleteSupportComment(comment: Comment, positionToRedraw: Int) {
        viewModelScope.launch {
            val paramsSupportComment = DeleteSupportCommentUseCase.Params(getApplication(), comment.id!!)
            // This mirrors supportComment: onStart shows the comment unliked, and a Failure marks
            // it liked again.
            deleteSupportCommentUseCase.execute(paramsSupportComment,
                onStart = {
                    updateButtonEnabled(false, positionToRedraw)
                    viewModelScope.launch { updateCommentSupport(positionToRedraw, false) }
                },
                onNext = { response ->
                    updateButtonEnabled(true, positionToRedraw)
                    if (response is ApiResponse.Failure) {
                        val expiredToken = verifyExpiredToken(response.e)
                        val error = getDetailedException(response.e)
                        sendAction(Action.FailWithSnackBar(expiredToken, error.message))
                        updateCommentSupport(positionToRedraw, true)
                    }
                },
                onComplete = {}
            )
        }
    }

    private fun updateButtonEnabled(
        isEnabled: Boolean,
        positionToRedraw: Int
    ) {
        // Positions that were never added to the map are ignored, so an unknown position never
        // gains an entry.
        if (buttonEnabledList.contains(positionToRedraw)) {
            buttonEnabledList[positionToRedraw] = isEnabled
        }
    }

    internal fun updateCommentSupport(positionToRedraw: Int, hasLiked: Boolean) {
        // Example: marking a not-liked comment with 5 likes as liked gives 6 likes. Marking a
        // liked comment with 5 likes as not liked gives 4.
        val wasLiked = listComments[positionToRedraw].liked
        listComments[positionToRedraw] = listComments[positionToRedraw].copy(liked = hasLiked)

        if (hasLiked && !wasLiked) {
            listComments[positionToRedraw] =
                listComments[positionToRedraw].copy(numberOfLikes = listComments[positionToRedraw].numberOfLikes + 1)
        } else {
            listComments[positionToRedraw] =
                listComments[positionToRedraw].copy(numberOfLikes = listComments[positionToRedraw].numberOfLikes - 1)
        }
        // Each change is stored with copy, so the list holds new Comment objects, and the view is
        // asked to redraw the list.
        sendAction(Action.CommentsChangeState)
    }
    //endregion

    //region COMMENT DELETION
    fun deleteComment(comment: Comment, postId: Long, positionToRedraw: Int) {
        viewModelScope.launch {
            val paramsDeleteComment = DeleteCommentUseCase.Params(getApplication(), postId, comment.id!!)
            // The comment is removed when the request starts. If the request fails, it is put back
            // with addNewCommentToList, which places it at the top rather than at its old
            // position.
            deleteCommentUseCase.execute(paramsDeleteComment,
                onStart = {
                    viewModelScope.launch { removeComment(comment) }
                },
                onNext = { response ->
                    if (response is ApiResponse.Failure) {
                        val expiredToken = verifyExpiredToken(response.e)
                        val error = getDetailedException(response.e)
                        sendAction(Action.FailWithSnackBar(expiredToken, error.message))
                        viewModelScope.launch {
                            addNewCommentToList(comment)
                            sendAction(Action.CommentsChangeState)
                        }
                    }
                },
                onComplete = {}
            )
        }
    }
    //endregion

    //region DENOUNCE COMMENT
    fun validateDenounceText(denounceText: String): Boolean {
        // Splits only on single spaces and counts pieces of at least 3 characters, needing at
        // least 4. Example: "this is very bad spam" keeps this, very, bad and spam, which is 4, so
        // it is valid; "is" is not counted.
        return denounceText.split(" ").asSequence()
            .filter { it.length >= 3 }
            .toList().size >= 4
    }

    fun denounceComment(comment: Comment, text: String) {
        viewModelScope.launch {
            val paramsDenounceComment = DenounceCommentUseCase.Params(getApplication(), comment.id!!, text)
            // Works like deleteComment: the comment is hidden as soon as the request starts, and
            // on failure it is restored at the top and a snackbar is shown.
            denounceCommentUseCase.execute(paramsDenounceComment,
                onStart = {
                    viewModelScope.launch { removeComment(comment) }
                },
                onNext = { response ->
                    if (response is ApiResponse.Failure) {
                        val expiredToken = verifyExpiredToken(response.e)
                        val error = getDetailedException(response.e)
                        sendAction(Action.FailWithSnackBar(expiredToken, error.message))
                        viewModelScope.launch {
                            addNewCommentToList(comment)
                            sendAction(Action.CommentsChangeState)
                        }
                    }
                },
                onComplete = {}
            )
        }
    }

    /**
     * Removes the first equal element, then gives listComments a new list instance before asking
     * the view to redraw.
     */
    internal fun removeComment(comment: Comment) {
        listComments.remove(comment)
        listComments = ArrayList(listComments)
        sendAction(Action.CommentsChangeState)
    }

    //endregion

    //region UPDATE STATE
    override fun onReduceState(viewAction: Action) = when (viewAction) {
        is Action.InitialState -> ViewState(isLoadingShimmer = true)

        is Action.LoadCommentsEmpty -> ViewState(emptyListComments = true)

        is Action.LoadCommentsSuccess -> ViewState(
            notifiedList = true,
            recyclerViewCommentsVisible = true,
            removeFooterComments = viewAction.removeFooterComments
        )

        is Action.LoadCommentsFailed -> ViewState(
            expiredToken = viewAction.expiredToken,
            containerErrorVisible = true,
            messageError = viewAction.messageError
        )

        is Action.LoadCommentsFailedWithSnackBar -> ViewState(
            expiredToken = viewAction.expiredToken,
            messageError = viewAction.messageError,
            showSnackBar = true,
            recyclerViewCommentsVisible = true,
            removeFooterComments = viewAction.removeFooter
        )

        is Action.PublishCommentLoad -> ViewState(
            recyclerViewCommentsVisible = true,
            publishCommentLoad = true
        )

        is Action.PublishCommentSuccess -> ViewState(
            notifiedList = true,
            recyclerViewCommentsVisible = true,
            publishCommentsSuccess = true
        )

        is Action.FailWithSnackBar -> ViewState(
            expiredToken = viewAction.expiredToken,
            messageError = viewAction.messageError,
            showSnackBar = true,
            recyclerViewCommentsVisible = true
        )

        is Action.WithoutConnection -> ViewState(
            containerErrorVisible = true,
            messageError = viewAction.messageError
        )

        is Action.CommentsChangeState -> ViewState(notifiedList = true, recyclerViewCommentsVisible = true)
    }
    //endregion

    data class ViewState(
        val isLoadingShimmer: Boolean = false,
        val expiredToken: Boolean = false,
        val containerErrorVisible: Boolean = false,
        val messageError: String = "",
        val showSnackBar: Boolean = false,
        val updateLayoutReactions: Boolean = false,
        // Comments
        val notifiedList: Boolean = false,
        val recyclerViewCommentsVisible: Boolean = false,
        val removeFooterComments: Boolean = false,
        val emptyListComments: Boolean = false,
        val publishCommentLoad: Boolean = false,
        val publishCommentsSuccess: Boolean = false
    ) : BaseViewState

    /**
     * onReduceState maps each action to a brand-new ViewState built from its defaults, so no flag
     * from an earlier state carries over. Only the actions that set recyclerViewCommentsVisible
     * keep the list shown.
     */
    sealed class Action : BaseAction {
        object InitialState : Action()

        object LoadCommentsEmpty : Action()
        class WithoutConnection(val messageError: String) : Action()
        /**
         * This is used for failures of publish, like, unlike, delete and denounce, where the list
         * stays visible.
         */
        class FailWithSnackBar(val expiredToken: Boolean = false, val messageError: String) :
            Action()

        class LoadCommentsFailed(val expiredToken: Boolean = false, val messageError: String) :
            Action()

        /**
         * removeFooter carries whether the failed request was a load-more, so the view knows to
         * drop the placeholder row.
         */
        class LoadCommentsFailedWithSnackBar(
            val removeFooter: Boolean = false,
            val expiredToken: Boolean = false,
            val messageError: String
        ) : Action()

        class LoadCommentsSuccess(val removeFooterComments: Boolean = false) : Action()

        object PublishCommentLoad : Action()
        object PublishCommentSuccess : Action()

        object CommentsChangeState : Action()
    }

    /**
     * Only the page counter and hasNextComment are reset. The list itself is cleared when the
     * refreshed first page arrives with items.
     */
    private fun resetCommentsParams() {
        hasNextComment = false
        pageComment = 1
    }

    /**
     * Another page may be requested only when the last page reported more pages and no refresh or
     * load-more is already running.
     */
    fun isLoadMoreCommentsViable(): Boolean {
        return !isRefreshingComment && hasNextComment && !isLoadingMoreComment
    }

    /**
     * Sets every index from 0 to size minus 1 back to true. This re-enables any button that is
     * disabled at that moment.
     */
    private fun addItemsInButtonEnabledList() {
        val sizeList = listComments.size
        for (i in 0 until sizeList) {
            buttonEnabledList[i] = true
        }
    }

}
