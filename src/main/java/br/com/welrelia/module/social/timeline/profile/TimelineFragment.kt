/*
 * Shows a timeline of posts in a RecyclerView and renders it from the ViewState published by a
 * TimelineViewModel. onCreateView inflates the binding, gets the view model through
 * initializeViewModel, wires the views in loadViews, then subscribes to view state and to an
 * activity-scoped RefreshListViewModel before it asks for the first load. onStateChange toggles
 * the shimmer, list, error and empty containers from state flags and pushes the view model's list
 * into the adapter. Paging works through the nested scroll position: a load-more footer item is
 * appended to the view model's list and removed again when a state arrives with removeFooter set.
 * Post actions from the adapter come back through clickAction and are forwarded to the view model
 * or open dialogs and screens.
 */
package br.com.welrelia.module.social.timeline.profile

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.welrelia.fluiglib.core.navigation.BottomNavigationBar
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.base.BaseActivity
import br.com.welrelia.module.social.base.BaseFragment
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.databinding.FragmentTimelineBinding
import br.com.welrelia.module.social.dialog.DialogDenounce
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.extensions.observe
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.ActionsToPostType
import br.com.welrelia.module.social.timeline.profile.community.RefreshListViewModel
import br.com.welrelia.module.social.timeline.publish.PublishActivity
import br.com.welrelia.module.social.utils.getItemDecorationDefault

import com.google.android.material.snackbar.Snackbar


import org.koin.androidx.viewmodel.ext.android.viewModel as koinViewModel

import sdk.welrelia.com.core.exception.WelreliaException

/**
 * Subclasses can override initializeViewModel to supply another view model and
 * configureLayoutError to change the error screen.
 */
open class TimelineFragment : BaseFragment(), ActionPost {

    /**
     * Assigned first thing in onCreateView; every view access in the class goes through it.
     */
    internal lateinit var binding: FragmentTimelineBinding
    /**
     * Kept nullable, so later calls use safe calls and the paging check tests it before reading
     * isLoadingEnabled.
     */
    private var timelineAdapter: TimelineAdapter? = null
    private lateinit var viewModel: TimelineViewModel
    /**
     * Scoped to the host activity rather than this fragment, so another screen holding the same
     * activity-scoped instance can ask this list to reload.
     */
    private lateinit var viewModelRefresh: RefreshListViewModel

    /**
     * The Koin delegate is lazy and scoped to this fragment; reading it in the return statement is
     * what resolves the instance.
     */
    open fun initializeViewModel(): TimelineViewModel {
        val timelineViewModel: TimelineViewModel by koinViewModel()
        return timelineViewModel
    }

    /**
     * Order matters here: the view model is assigned before loadViews because the listeners set
     * there call it. The state observer is added after loadViews so the adapter already exists
     * when the first state arrives.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTimelineBinding.inflate(inflater, container, false)

        activity?.let {
            viewModel = initializeViewModel()
            loadViews()
            observe(viewModel.stateLiveData, ::onStateChange)

            //listen Refresh List
            viewModelRefresh = ViewModelProvider(it).get(RefreshListViewModel::class.java)
            observe(viewModelRefresh.refreshList, ::onRefreshChange)
        }
        //load timeline
        viewModel.loadTimeline()

        return binding.root
    }

    private fun loadViews() {

        binding.containerEmptyList.imageEmpty.setImageResource(R.drawable.ic_empty_publishing)
        binding.containerEmptyList.textEmpty.setText(R.string.no_posts)

        val recycleView = binding.containerRecyclerView.commonRecyclerView
        val linearManager = LinearLayoutManager(activity)
        linearManager.findLastCompletelyVisibleItemPosition()
        recycleView.layoutManager = linearManager

        // The adapter is created inline, before any state reaches onStateChange; the scroll
        // listener below still checks timelineAdapter for null before paging.
        timelineAdapter =
            TimelineAdapter(requireActivity(), this@TimelineFragment)
        recycleView.adapter = timelineAdapter

        val activity = requireActivity()
        recycleView.addItemDecoration(activity.getItemDecorationDefault())
        // Lets the RecyclerView hand its scrolling to the enclosing NestedScrollView, whose scroll
        // listener below drives the bottom bar and paging.
        ViewCompat.setNestedScrollingEnabled(recycleView, true)

        // btn tryAgain
        val btnTryAgain = binding.containerError.errorContent.btnTryAgain
        btnTryAgain.text = getString(R.string.alertTryAgain)
        val background = btnTryAgain.background
        // The theme colour is applied only when the button background is a GradientDrawable; any
        // other background keeps its own colour.
        if (background is GradientDrawable) {
            background.setColor(
                ColorUtils.getColorFromThemeLogged(requireActivity())
            )
        }

        btnTryAgain.setOnClickListener {
            viewModel.retryLoadUsers()
        }

        // The spinner is not stopped here; onStateChange clears it when the next state arrives.
        binding.swipeUserTimeline.setOnRefreshListener {
            viewModel.refreshList()
        }

        //listen scroll  BottomNavigationBar
        activity?.let { nonNullActivity ->
            if (activity is BaseActivity) {
                // Tracks whether the listener last showed the bar. It starts false, so a downward
                // scroll cannot hide the bar until the listener has shown it at least once.
                var lastScrolledY = false

                (nonNullActivity.findViewById(R.id.bottomNavigationBar) as BottomNavigationBar?)
                    .also { bottomBar ->

                        //Show bottomBar only if is seted on BaseActivity
                        if ((activity as BaseActivity).canShowBottomNavigationBar) {
                            bottomBar?.visibility = View.VISIBLE
                            binding.nestedScroll.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->

                                bottomBar?.let {
                                    // The threshold is the bar height minus the scroll view
                                    // height, which is usually negative: with a bar of 56 and a
                                    // viewport of 800 it is -744, so in practice any downward
                                    // scroll hides the bar and any other scroll shows it.
                                    if (scrollY >= bottomBar.measuredHeight - v.measuredHeight && scrollY > oldScrollY) {
                                        if (lastScrolledY) {
                                            bottomBar.visibility = View.GONE
                                            lastScrolledY = false
                                        }
                                    } else {
                                        if (!lastScrolledY) {
                                            bottomBar.visibility = View.VISIBLE
                                            lastScrolledY = true
                                        }
                                    }
                                }
                                //check lastItem
                                if (v.getChildAt(v.childCount - 1) != null) {
                                    if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight &&
                                        scrollY > oldScrollY
                                    ) {
                                        if (binding.containerRecyclerView.commonRecyclerView.layoutManager != null) {
                                            // Paging only runs when the adapter exists and reports
                                            // isLoadingEnabled as false.
                                            if (timelineAdapter != null && timelineAdapter?.isLoadingEnabled == false) {
                                                val visibleItemCount =
                                                    binding.containerRecyclerView.commonRecyclerView.layoutManager!!.childCount
                                                val totalItemCount =
                                                    binding.containerRecyclerView.commonRecyclerView.layoutManager!!.itemCount
                                                val pastVisiblesItems =
                                                    (binding.containerRecyclerView.commonRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

                                                // True when the last visible row is the last item:
                                                // with 10 visible rows, the first visible at
                                                // position 15 and 25 items in total, 10 + 15 >= 25,
                                                // so a footer is considered.
                                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                                    //add load-more footer
                                                    if (viewModel.isLoadMoreViable()) {
                                                        addFooter()
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            bottomBar?.visibility = View.GONE
                        }
                    }
            }
        }
    }

    /**
     * Applies one ViewState to the whole screen: each container's visibility comes straight from
     * its flag, so a state that leaves a flag false hides that part.
     */
    internal fun onStateChange(state: TimelineViewModel.ViewState) {
        if (state.isLoadingShimmer) {
            binding.shimmerRecycleContainer.startShimmer()
            binding.shimmerRecycleContainer.visibility = View.VISIBLE
        } else {
            binding.shimmerRecycleContainer.stopShimmer()
            binding.shimmerRecycleContainer.visibility = View.GONE
        }

        binding.containerRecyclerView.root.visibility =
            if (state.recyclerViewVisible) View.VISIBLE else View.GONE

        binding.containerError.root.visibility =
            if (state.containerErrorVisible) View.VISIBLE else View.GONE

        // An expired token opens its dialog in addition to the snackbar or error layout chosen
        // below.
        state.viewModelError?.let { error ->
            if (error.welreliaErrorType == WelreliaException.WelreliaErrorType.EXPIRATION_TOKEN) {
                getAlertDialogExpiredTokenError()?.show()
            }

            when {
                // The snackbar wins over the error layout; the layout is filled only when its
                // container is visible and no snackbar is requested.
                state.showSnackBar -> showSnackError(error.message)

                state.containerErrorVisible && !state.showSnackBar -> configureLayoutError(error)
            }
        }
        binding.containerEmptyList.root.visibility =
            if (state.emptyListVisible) View.VISIBLE else View.GONE

        // After submitting the list, an empty list forces the empty container visible even when
        // emptyListVisible was false.
        if (state.notifiedList) {
            timelineAdapter?.submitNewList((viewModel.getList()))

            if (viewModel.getList().size == 0 && binding.containerEmptyList.root.visibility == View.GONE) {
                binding.containerEmptyList.root.visibility = View.VISIBLE
            }
        }

        //finalizar SwipeRefresh
        if (binding.swipeUserTimeline.isRefreshing) {
            binding.swipeUserTimeline.isRefreshing = false
        }

        // Runs after the list submission above, so removing the footer submits the list a second
        // time.
        if (state.removeFooter) {
            removeFooter()
        }
    }

    /**
     * A true value triggers a reload and is then acknowledged through refreshListLoaded so the
     * reload does not repeat; false is ignored.
     */
    internal fun onRefreshChange(refresh: Boolean) {

        if (refresh) {
            viewModel.loadRefreshOnChangeState()
            viewModelRefresh.refreshListLoaded()
        }
    }

    /**
     * The footer is an item inside the view model's list, so the adapter only sees it after the
     * list is submitted again.
     */
    private fun addFooter() {
        viewModel.addLoadMoreItem()
        timelineAdapter?.submitNewList(viewModel.getList())
    }

    private fun removeFooter() {
        viewModel.removeLoadMoreItem()
        timelineAdapter?.submitNewList(viewModel.getList())
    }

    private fun showLayoutError(messageError: String = "") {

        binding.containerError.errorContent.textError.text = messageError

    }

    /**
     * The snackbar always shows a generic text; the given message is only reachable through the
     * see-more action, which opens showErroDialog. Nothing is shown while the fragment has no
     * activity.
     */
    private fun showSnackError(messageError: String = "") {
        activity?.let { nonNullActivity ->
            val snack =
                Snackbar.make(
                    this.binding.root,
                    getString(R.string.something_went_wrong),
                    Snackbar.LENGTH_LONG
                )
            snack.setTextColor(ContextCompat.getColor(nonNullActivity, android.R.color.white))
                .setAction(getString(R.string.seeMore)) { showErroDialog(messageError) }
                .setActionTextColor(
                    ContextCompat.getColor(
                        nonNullActivity,
                        android.R.color.white
                    )
                ).show()
        }


    }

    private fun showErroDialog(messageError: String) {
        // Built with a single confirm button; null is passed for the second action.
        val dialogError = DialogErrorManager().getMessageDialog(
            requireActivity(),
            requireActivity().getString(R.string.something_went_wrong),
            messageError,
            MessageButtonAction(getString(R.string.okUnderstood)), null
        )
        dialogError.show()
    }

    open fun configureLayoutError(viewModelError: BaseViewModel.ViewErrorModel) {
        // The image is set only while a context is attached; the title, retry button and message
        // are always updated.
        context?.let { nonNullContext ->
            binding.containerError.errorContent.imageError.setImageDrawable(
                ContextCompat.getDrawable(
                    nonNullContext,
                    R.drawable.ic_disconnected_120
                )
            )
        }
        binding.containerError.errorContent.titleError.text =
            getString(R.string.something_went_wrong)
        binding.containerError.errorContent.btnTryAgain.visibility = View.VISIBLE
        binding.containerError.errorContent.textError.text = viewModelError.message
    }

    //INIT methods posts

    //after support post
    fun updatePostSupport(post: PostResponse, positionToRedraw: Int) {
        //check if welreliaUser has support this post
        //load hasLike
        val hasLiked = post.currentUserInfo?.hasLiked ?: false
        // hasLiked falls back to false when currentUserInfo or its flag is null.
        viewModel.updatePostSupport(positionToRedraw, hasLiked)
    }

    //after watching post
    fun updatePostWatching(post: PostResponse, positionToRedraw: Int) {
        //check if welreliaUser is watching this post
        val watching = post.currentUserInfo?.watching ?: false
        // watching falls back to false when currentUserInfo or its flag is null.
        viewModel.updatePostWatching(positionToRedraw, watching)
    }

    fun updateTimeline() {
        viewModel.loadRefreshOnChangeState()
    }

    /**
     * A null post adds nothing, but the timeline is still refreshed.
     */
    fun addPostPublished(post: PostResponse?) {
        post?.let {
            viewModel.addPostPublished(post)
        }

        //update layout logic
        updateTimeline()
    }

    //Actions: support / unsupport / notify / remove notify
    override fun clickAction(actionsPostType: ActionsToPostType, post: PostResponse, positionToRedraw: Int) {
        // Action types without a branch fall into the empty else and do nothing.
        when (actionsPostType) {
            ActionsToPostType.SUPPORT -> {
                viewModel.supportPost(post, positionToRedraw)
            }
            ActionsToPostType.DELETE_SUPPORT -> {
                viewModel.deleteSupportPost(post, positionToRedraw)
            }
            ActionsToPostType.NOTIFY -> {
                viewModel.notifyPost(post, positionToRedraw)
            }
            ActionsToPostType.DELETE_NOTIFY -> {
                viewModel.deleteNotifyPost(post, positionToRedraw)
            }
            // Passes true so the view model marks the post at that position as answered.
            ActionsToPostType.ANSWER_FORM -> {
                //Update local
                viewModel.updatePostAnswered(positionToRedraw, true)
            }
            ActionsToPostType.DENOUNCE -> {
                val dialog = DialogDenounce()
                dialog.getDialog(
                    requireActivity(),
                    MessageButtonAction(requireActivity().getString(R.string.cancel)),
                    MessageButtonAction(
                        requireActivity().getString(R.string.denounce), clickListener = {

                            if (dialog.denounceTextIsValid()) {
                                // The denounce button submits and closes only when the text passes
                                // denounceTextIsValid; otherwise the dialog stays open.
                                viewModel.denouncePost(post, dialog.getText())
                                dialog.dismiss()
                            }

                        }
                    ),
                    isColored = true
                ).show()

            }
            // Unlike DELETE_POST, this branch only asks the view model to drop the post from the
            // timeline through updateTimelineAfterRemove.
            ActionsToPostType.REMOVE_POST -> {
                //Update local
                viewModel.updateTimelineAfterRemove(post)
            }
            ActionsToPostType.DELETE_POST -> {
                viewModel.deletePost(post)
            }
            ActionsToPostType.EDIT_POST -> {
                // Started on the activity, so the result with this request code goes to the
                // activity's onActivityResult, not to this fragment's.
                requireActivity().startActivityForResult(
                    PublishActivity.editPostActivity(
                        requireActivity(),
                        post
                    ), 1564
                )
            }
            else -> {}
        }
    }

    //END methods posts

}
