/*
 * Shows a post's comments in a list, and loads, pages, refreshes, publishes and acts on them
 * through PostDetailsCommentsViewModel, while MentionsViewModel prepares the text of new comments.
 * onCreateView reads the post id and post data from the arguments, gets the view models, wires the
 * views in loadViews, subscribes onStateChange to the view model's state and then asks for the
 * first load. Each ViewState switches the shimmer, list, empty, error and snackbar views and is
 * then passed to the host activity. The view model owns the comment list, and the adapter is
 * resubmitted from it after every change, including adding or removing the load-more footer.
 */
package br.com.welrelia.module.social.timeline.details

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Comment
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.base.BaseFragment
import br.com.welrelia.module.social.databinding.FragmentPostDetailsBinding
import br.com.welrelia.module.social.dialog.DialogDenounce
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.extensions.observe
import br.com.welrelia.module.social.timeline.details.comments.ActionComment
import br.com.welrelia.module.social.timeline.details.comments.ActionsToCommentType
import br.com.welrelia.module.social.timeline.details.comments.CommentsAdapter
import br.com.welrelia.module.social.timeline.details.comments.OnCommentChangeState
import br.com.welrelia.module.social.timeline.details.comments.PostDetailsCommentsViewModel
import br.com.welrelia.module.social.timeline.publish.mention.MentionsViewModel
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.linkedin.android.spyglass.ui.MentionsEditText
import org.koin.androidx.viewmodel.ext.android.viewModel

open class PostDetailsFragment : BaseFragment(), ActionComment {

    companion object {
        /**
         * Packs the arguments that onCreateView reads back, so the fragment can be rebuilt from
         * its bundle alone.
         */
        fun startPostDetailsFragment(
            postId: Long,
            commentFocus: Boolean,
            postData: PostResponse?
        ): PostDetailsFragment {
            val bundle = Bundle()
            bundle.putLong(POST_ID, postId)
            bundle.putBoolean(COMMENT_FOCUS, commentFocus)
            // The post data goes into the bundle, so each instance, also one restored after a
            // configuration change or process death, reads its own post in loadViews.
            bundle.putSerializable(POST_DATA, postData)
            return PostDetailsFragment().apply { arguments = bundle }
        }

        /**
         * These keys are shared by the factory method and onCreateView, so renaming one side alone
         * breaks argument reading.
         */
        const val POST_ID = "POST_ID"
        const val COMMENT_FOCUS = "COMMENT_FOCUS"
        const val POST_DATA = "POST_DATA"
    }

    private lateinit var binding: FragmentPostDetailsBinding

    /**
     * initializeViewModel assigns the same instance that onCreateView stores in commentsViewModel,
     * so clickAction's checks on viewModel read the same state as the rest of the fragment.
     */
    private lateinit var viewModel: PostDetailsCommentsViewModel

    private lateinit var mentionViewModel: MentionsViewModel

    private lateinit var commentsViewModel: PostDetailsCommentsViewModel

    /**
     * Stays 0 until onCreateView reads the arguments, and is passed to every load, refresh,
     * publish and delete call.
     */
    private var postId = 0L
    /**
     * Set to the host activity in onCreateView and given every ViewState at the end of
     * onStateChange.
     */
    var callback: OnCommentChangeState? = null

    private var commentFocus = false

    /**
     * Open so a subclass can return another instance; the property delegate is read at once, so
     * the model is resolved inside this call.
     */
    open fun initializeViewModel(): PostDetailsCommentsViewModel {
        val model: PostDetailsCommentsViewModel by viewModel()
        viewModel = model
        return model
    }

    open fun initializeMentionViewModel(): MentionsViewModel {
        val model: MentionsViewModel by viewModel()
        mentionViewModel = model
        return model
    }

    /**
     * Null until loadViews builds it, which is why it is only reached through safe calls.
     */
    private var commentsAdapter: CommentsAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPostDetailsBinding.inflate(inflater, container, false)

        // With no arguments the id falls back to 0.
        postId = arguments?.getLong(POST_ID, 0) ?: 0
        commentFocus = arguments?.getBoolean(COMMENT_FOCUS, false) ?: false

        activity?.let {
            commentsViewModel = initializeViewModel()
            mentionViewModel = initializeMentionViewModel()
            // loadViews runs before the observer is registered, so the adapter exists by the time
            // onStateChange submits lists to it.
            loadViews(arguments?.getSerializable(POST_DATA) as PostResponse?)
            observe(commentsViewModel.stateLiveData, ::onStateChange)

            // The host activity must implement OnCommentChangeState, or this cast throws.
            callback = it as OnCommentChangeState
        }

        // Runs outside the let block but still needs commentsViewModel, which is only set when an
        // activity is attached.
        commentsViewModel.loadComments(postId)

        return binding.root
    }

    private fun loadViews(postData: PostResponse?) {

        with(binding.containerEmptyList) {
            imageEmpty.setImageDrawable(
                ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_comment
                )
            )
            textEmpty.text = getString(R.string.commentsEmpty)
            btnActionEmpty.text = getString(R.string.comment)

            btnActionEmpty.setOnClickListener {
                commentsViewModel.refreshCommentsList(postId)
            }
        }

        with(binding.containerRecyclerView.commonRecyclerView) {

            layoutManager =
                LinearLayoutManager(activity).apply {
                    findLastCompletelyVisibleItemPosition()
                }
            commentsAdapter = CommentsAdapter(activity!!, this@PostDetailsFragment, postData)
            adapter = commentsAdapter
            ViewCompat.setNestedScrollingEnabled(this, true)
        }

        // Paging is driven by the outer NestedScrollView, not by the RecyclerView's own scrolling.
        binding.nestedScroll.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->

            val view = v.getChildAt(v.childCount - 1)

            // Loads more comments once the user scrolls down to the bottom of the content
            if (view != null && scrollY >= view.measuredHeight - v.measuredHeight && scrollY > oldScrollY) {

                // Stops when there is no layout manager, or when the adapter is missing or already
                // loading, because isLoadingEnabled != false is true for both null and true.
                if (binding.containerRecyclerView.commonRecyclerView.layoutManager == null
                    || commentsAdapter?.isLoadingEnabled != false
                ) {
                    return@OnScrollChangeListener
                }

                val visibleItemCount =
                    binding.containerRecyclerView.commonRecyclerView.layoutManager!!.childCount
                val totalItemCount =
                    binding.containerRecyclerView.commonRecyclerView.layoutManager!!.itemCount
                val pastVisibleItems =
                    (binding.containerRecyclerView.commonRecyclerView.layoutManager as LinearLayoutManager)
                        .findFirstVisibleItemPosition()

                // Example: 10 children shown from index 40 of 50 items gives 10 + 40 >= 50, so the
                // end is reached and a footer may be added.
                if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                    if (commentsViewModel.isLoadMoreCommentsViable()) {
                        addFooter()
                    }
                }
            }
        })

        activity?.let {
            // The publish button and comment field are looked up in the activity's views, not in
            // this binding; if either is missing, nothing is wired or sent.
            it.findViewById<TextView?>(R.id.publishButton)
                ?.setOnClickListener(View.OnClickListener { _ ->

                    val editTextComment = activity?.findViewById<MentionsEditText?>(R.id.commentEditText)

                    editTextComment?.let {
                        // The raw text and the field's mention spans are merged into the final
                        // text before publishing.
                        val finalTextToPost = mentionViewModel.processTextBeforeSend(
                            it.getMentionsText().mentionSpans,
                            editTextComment.text.toString()
                        )
                        commentsViewModel.publishComment(postId, finalTextToPost)
                    }
                })
        }

        // This replaces the click listener set earlier in loadViews, so the empty-list button
        // opens the keyboard on the activity's comment field.
        binding.containerEmptyList.btnActionEmpty.setOnClickListener {
            openSoftKeyboard(
                activity!!,
                activity?.findViewById<EditText>(R.id.commentEditText)
            )
        }

        binding.swipePostDetails.setOnRefreshListener {
            commentsViewModel.refreshCommentsList(postId)
        }
    }

    private fun openSoftKeyboard(context: Context, view: View?) {
        // Focus is requested first so the toggled input method attaches to the comment field.
        view?.requestFocus()
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    /**
     * Adds the load-more item to the view model's list and then resubmits the whole list, keeping
     * the adapter a mirror of the view model.
     */
    private fun addFooter() {
        commentsViewModel.addLoadMoreItem(postId)
        commentsAdapter?.submitNewList(commentsViewModel.getCommentsList())
    }

    private fun onStateChange(state: PostDetailsCommentsViewModel.ViewState) {

        if (state.isLoadingShimmer) {
            binding.shimmerContainer.startShimmer()
            binding.shimmerContainer.visibility = View.VISIBLE
        } else {
            binding.shimmerContainer.stopShimmer()
            binding.shimmerContainer.visibility = View.GONE
        }

        binding.containerRecyclerView.root.visibility =
            if (state.recyclerViewCommentsVisible) View.VISIBLE else View.GONE

        binding.errorContainer.containerError.visibility =
            if (state.containerErrorVisible) View.VISIBLE else View.GONE
        // A snackbar takes priority; the inline error text is filled only when the container is
        // visible and no snackbar is requested.
        if (state.showSnackBar) {
            showSnackError(state.messageError)
        } else if (state.containerErrorVisible && !state.showSnackBar) {
            loadError(state.messageError)
        }

        // getAlertDialogExpiredTokenError may return null, in which case nothing is shown.
        if (state.expiredToken) {
            val dialog = getAlertDialogExpiredTokenError()
            dialog?.show()
        }

        binding.containerEmptyList.root.visibility =
            if (state.emptyListComments) View.VISIBLE else View.GONE

        // Only a notified state resubmits the list. An empty list forces the empty view visible
        // even when emptyListComments was false.
        if (state.notifiedList) {
            val list = commentsViewModel.getCommentsList()

            commentsAdapter?.submitNewList(list)

            if (list.size == 0) {

                if (binding.containerEmptyList.root.visibility == View.GONE) {
                    binding.containerEmptyList.root.visibility =
                        View.VISIBLE
                }
            }
        }

        // Any incoming state ends a pull-to-refresh, whether the load succeeded or not.
        if (binding.swipePostDetails.isRefreshing) {
            binding.swipePostDetails.isRefreshing = false
        }

        // Runs after the list submission above, so the footer is removed from the freshly
        // submitted list.
        if (state.removeFooterComments) {
            removeFooterComments()
        }

        callback?.onChangeState(state)
    }

    private fun removeFooterComments() {
        commentsViewModel.removeLoadMoreItem()
        commentsAdapter?.submitNewList(commentsViewModel.getCommentsList())
    }

    /**
     * The bar shows only a generic message; the detailed messageError is reachable only through
     * the "see more" action's dialog.
     */
    private fun showSnackError(messageError: String? = "") {
        val objectSnack = Snackbar.make(
            binding.root,
            getString(R.string.something_went_wrong),
            BaseTransientBottomBar.LENGTH_LONG
        )
            .setTextColor(ContextCompat.getColor(activity!!, android.R.color.white))
            .setAction(getString(R.string.seeMore)) {
                showErrorDialog(messageError)
            }
        objectSnack.setActionTextColor(ContextCompat.getColor(activity!!, android.R.color.white))
            .show()
    }

    /**
     * The dialog's title is the same generic message, with messageError as its body and a single
     * acknowledge button.
     */
    private fun showErrorDialog(messageError: String?) {
        val dialogErrorManager = DialogErrorManager()

        dialogErrorManager.getMessageDialog(
            activity!!,
            getString(R.string.something_went_wrong),
            messageError,
            MessageButtonAction(getString(R.string.okUnderstood)),
            null,
            true
        ).show()
    }

    /**
     * Fills the inline error view. Its retry button reloads the comments, like the swipe refresh
     * does.
     */
    private fun loadError(messageError: String?) {

        with(binding.errorContainer.errorContent) {
            imageError.setImageDrawable(
                ContextCompat.getDrawable(
                    activity!!,
                    R.drawable.ic_document_inacessible_60
                )
            )

            titleError.text = getString(R.string.something_went_wrong)
            textError.text = messageError

            btnTryAgain.text = getString(R.string.alertTryAgain)
            // Only a GradientDrawable background is tinted with the logged-in theme color; any
            // other background keeps its own look.
            btnTryAgain.background.let {
                if (it is GradientDrawable) {
                    it.setColor(
                        ColorUtils.getColorFromThemeLogged(
                            activity!!
                        )
                    )
                }
            }

            btnTryAgain.setOnClickListener {
                commentsViewModel.refreshCommentsList(postId)
            }
        }
    }

    override fun clickAction(
        actionsPostType: ActionsToCommentType,
        comment: Comment,
        positionToRedraw: Int
    ) {

        // Actions only run for positions whose buttons are registered and not disabled
        if (!viewModel.buttonEnabledList.containsKey(positionToRedraw) || viewModel.buttonEnabledList[positionToRedraw] == false
        ) return

        when (actionsPostType) {
            ActionsToCommentType.SUPPORT -> {
                commentsViewModel.supportComment(comment, positionToRedraw)
            }

            ActionsToCommentType.DELETE_SUPPORT -> {
                commentsViewModel.deleteSupportComment(comment, positionToRedraw)
            }

            ActionsToCommentType.DELETE_COMMENT -> {
                commentsViewModel.deleteComment(comment, postId, positionToRedraw)
            }

            ActionsToCommentType.DENOUNCE_COMMENT -> {
                val dialogDenounce = DialogDenounce()
                // The dialog stays open while the denounce text is invalid. It is dismissed only
                // after valid text has been sent to the view model.
                dialogDenounce.getDialog(
                    activity!!,
                    MessageButtonAction(activity!!.getString(R.string.cancel)),
                    MessageButtonAction(activity!!.getString(R.string.denounce), View.OnClickListener {
                        if (dialogDenounce.denounceTextIsValid()) {
                            viewModel.denounceComment(comment, dialogDenounce.getText())
                            dialogDenounce.dismiss()
                        }
                    }),
                    true
                ).show()
            }

            else -> return
        }
    }
}
