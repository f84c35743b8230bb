/*
 * Shows the signed-in user's communities in a list with shimmer, error, empty and empty-search
 * placeholders. CommunitiesViewModel publishes ViewState objects, and onStateChange turns each one
 * into visibility changes and list submissions. The list itself is owned by the view model: every
 * change is made there first, then copied into the adapter through getList(). Item taps come back
 * from the adapter through ActionCommunity.clickAction, which checks permission and asks for
 * confirmation where needed before calling the view model. Search and tab-selection view models
 * are scoped to the activity, so sibling tabs share them.
 */
package br.com.welrelia.module.social.lists.communities

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.base.BaseFragment
import br.com.welrelia.module.social.databinding.FragmentCommunitiesBinding
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.DialogInformation
import br.com.welrelia.module.social.dialog.DialogRelation
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.extensions.observe
import br.com.welrelia.module.social.lists.ListsSearchViewModel
import br.com.welrelia.module.social.lists.TabIndicatorViewModel
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Open, with three overridable hooks (initializeViewModel, onClickAddCommunities,
 * getTabIdentifier), so a subclass can supply its own view model, empty-state action and tab id.
 */
open class CommunitiesFragment : BaseFragment(), ActionCommunity {

    /**
     * Nullable because it is created only in loadViews; the scroll and state handlers reach it
     * with ?. or a null check.
     */
    private var communitiesAdapter: CommunitiesAdapter? = null
    private lateinit var binding: FragmentCommunitiesBinding
    /**
     * Holds the quit or cancel confirmation dialog being shown, so the confirm button's listener
     * can dismiss it; each new dialog replaces it.
     */
    private var alertCommunityAction: AlertDialog? = null
    private lateinit var viewModelSearch: ListsSearchViewModel
    private lateinit var viewModel: CommunitiesViewModel
    private lateinit var viewModelTabChanged: TabIndicatorViewModel

    /**
     * Resolved through Koin's viewModel delegate, scoped to this fragment.
     */
    open fun initializeViewModel(): CommunitiesViewModel {
        val communitiesViewModel: CommunitiesViewModel by viewModel()
        return communitiesViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCommunitiesBinding.inflate(
            inflater, container, false
        )

        // The view models and observers are set up only while the fragment is attached to an
        // activity; the inflated view is returned either way.
        activity?.let {
            // Must be assigned before loadViews, because the retry, refresh and scroll listeners
            // created there call viewModel.
            viewModel = initializeViewModel()
            // Passing the activity as owner makes ViewModelProvider return the same instances to
            // every fragment in that activity, which is how search state reaches each tab.
            viewModelSearch = ViewModelProvider(it).get(ListsSearchViewModel::class.java)
            viewModelTabChanged = ViewModelProvider(it).get(TabIndicatorViewModel::class.java)

            loadViews()
            // An empty alias is stored when no logged-in user is found locally.
            val alias = SdkUserDataUtils.getUserLoggedLocal(it)?.alias ?: ""
            viewModel.alias = alias

            observe(viewModel.stateLiveData) { state ->
                onStateChange(state)
            }

            // Pull-to-refresh is turned off while the search bar is open.
            viewModelSearch.openSearch.observe(viewLifecycleOwner, Observer { isOpened ->
                binding.swipeUserTimeline.isEnabled = !isOpened
            })

            // Each tab receives the pattern, but only the one whose identifier matches the
            // selected tab runs the search; with the default identifier 0, that is the tab with
            // tabSelected == 0.
            viewModelSearch.patternToSearch.observe(viewLifecycleOwner, Observer { pattern ->
                if (viewModelTabChanged.tabSelected == getTabIdentifier())
                    viewModel.searchCommunities(pattern!!)
            })

        }

        return binding.root
    }

    /**
     * Fills in the fixed content of the placeholder layouts and wires the list, pagination and
     * refresh listeners; runs once per created view.
     */
    private fun loadViews() {
        // Empty View
        binding.containerEmptyList.imageEmpty.setImageDrawable(
            ContextCompat.getDrawable(
                activity!!,
                R.drawable.ic_earth_globe
            )
        )
        binding.containerEmptyList.textEmpty.setText(getString(R.string.communitiesEmpty))

        val buttonEmpty = binding.containerEmptyList.btnActionEmpty
        // Only a GradientDrawable background is tinted with the logged theme color; any other
        // background keeps its own color.
        if (buttonEmpty.background is GradientDrawable) {
            val shape = buttonEmpty.background as GradientDrawable
            shape.setColor(ColorUtils.getColorFromThemeLogged(activity!!))
        }
        buttonEmpty.setText(getString(R.string.searchCommunities))
        buttonEmpty.setOnClickListener(onClickAddCommunities())


        // Empty search View
        binding.containerEmptySearchList.imageSearchEmpty.setImageDrawable(
            ContextCompat.getDrawable(
                activity!!,
                R.drawable.ic_search_layout
            )
        )
        binding.containerEmptySearchList.titleTextSearchEmpty.setText(
            getString(R.string.titleEmptyCommunitySearch)
        )
        binding.containerEmptySearchList.messageTextSearchEmpty.setText(
            getString(R.string.messageEmptySearch)
        )

        // Layout Error
        binding.containerError.errorContent.imageError.setImageDrawable(
            ContextCompat.getDrawable(
                activity!!,
                R.drawable.ic_disconnected_120
            )
        )
        binding.containerError.errorContent.titleError.setText(getString(R.string.something_went_wrong))
        binding.containerError.errorContent.btnTryAgain.apply {
            setText(getString(R.string.alertTryAgain))
            if (this.background is GradientDrawable) {
                val shapeButtonAgain = this.background as GradientDrawable
                shapeButtonAgain.setColor(ColorUtils.getColorFromThemeLogged(activity!!))
            }
            setOnClickListener {
                viewModel.retryLoadCommunities()
            }
        }


        // The RecyclerView sits inside userNestedScroll, so reaching the end is detected from the
        // scroll view's scroll events rather than from the RecyclerView.
        binding.containerRecyclerView.commonRecyclerView.apply {
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.findLastCompletelyVisibleItemPosition()
            layoutManager = linearLayoutManager
            communitiesAdapter =
                CommunitiesAdapter(
                    activity!!,
                    this@CommunitiesFragment
                )
            adapter = communitiesAdapter
            ViewCompat.setNestedScrollingEnabled(this, true)
        }

        // bottomDetector is the scroll view's maximum offset: content 2000 px tall in an 800 px
        // viewport gives 1200, so the check runs only at scrollY ≥ 1200 while scrolling down.
        binding.userNestedScroll.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, oldScrollY ->
            val view = v.getChildAt(v.childCount - 1)
            if (view != null) {
                val bottomDetector = view.measuredHeight - v.measuredHeight
                if (scrollY >= bottomDetector && scrollY > oldScrollY) {
                    // Nothing happens while the adapter reports a load already in progress.
                    if (binding.containerRecyclerView.commonRecyclerView.layoutManager != null && communitiesAdapter != null && !communitiesAdapter!!.isLoadingEnabled) {
                        // The last position is approximated as first visible position plus
                        // attached child count; for example, first visible 12 plus 8 children
                        // gives 20, which meets an itemCount of 20 and counts as the end of the
                        // list.
                        val lastitem =
                            binding.containerRecyclerView.commonRecyclerView.layoutManager!!.childCount + (binding.containerRecyclerView.commonRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        val totalItemCount =
                            binding.containerRecyclerView.commonRecyclerView.layoutManager!!.itemCount
                        if (lastitem >= totalItemCount) {
                            // Paging is skipped while search is open, and also when the value is
                            // still null, since only an explicit false passes.
                            if (viewModelSearch.openSearch.value == false) {
                                // The view model decides whether another page exists; addFooter
                                // then appends its load-more item and resubmits the list.
                                if (viewModel.isLoadMoreViable()) {
                                    addFooter()
                                }
                            }
                        }
                    }
                }
            }
        }

        binding.swipeUserTimeline.setOnRefreshListener {
            viewModel.refreshList()
        }

        loadDialog()
    }


    /**
     * Sets only the message; whether the error container is visible is decided in onStateChange.
     */
    private fun showLayoutError(messageError: String = "") {
        binding.containerError.errorContent.textError.setText(messageError)
    }

    /**
     * The snackbar always shows the generic title; the specific message appears only when the
     * see-more action opens showErrorDialog.
     */
    private fun showSnackError(messageError: String = "") {
        activity?.let {
            Snackbar.make(
                binding.root,
                getString(R.string.something_went_wrong),
                Snackbar.LENGTH_LONG
            )
                .setTextColor(ContextCompat.getColor(it, android.R.color.white))
                .setAction(getString(R.string.seeMore)) {
                    showErrorDialog(messageError)
                }
                .setActionTextColor(ContextCompat.getColor(it, android.R.color.white))
                .show()
        }
    }

    /**
     * Does nothing by default; a subclass overrides it to give the empty-state button its action.
     */
    open fun onClickAddCommunities() = View.OnClickListener { }


    /**
     * The footer is added to the view model's list, then the whole list is resubmitted so the
     * adapter mirrors it.
     */
    private fun addFooter() {
        viewModel.addLoadMoreItem()
        communitiesAdapter?.submitNewList(viewModel.getList())
    }

    private fun removeFooter() {
        viewModel.removeLoadMoreItem()
        communitiesAdapter?.submitNewList(viewModel.getList())
    }

    /**
     * Each flag of the state sets one piece of the UI, so a single state fully decides which of
     * the shimmer, list, error and empty containers show.
     */
    private fun onStateChange(state: CommunitiesViewModel.ViewState) = with(state) {

        if (isLoadingShimmer) {
            binding.shimmerRecycleContainer.startShimmer()
            binding.shimmerRecycleContainer.visibility = View.VISIBLE

        } else {
            binding.shimmerRecycleContainer.stopShimmer()
            binding.shimmerRecycleContainer.visibility = View.GONE
        }
        binding.containerRecyclerView.root.visibility = if (recyclerViewVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.containerError.root.visibility = if (containerErrorVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The snackbar takes precedence; the message is written into the error layout only when no
        // snackbar is requested.
        if (showSnackBar) {
            showSnackError(messageError)
        } else if (containerErrorVisible && !showSnackBar) {
            showLayoutError(messageError)
        }

        if (expiredToken) {
            // The dialog may be null, in which case nothing is shown.
            val alert = getAlertDialogExpiredTokenError()
            alert?.show()
        }

        binding.containerEmptyList.root.visibility = if (emptyListVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.containerEmptySearchList.root.visibility =
            if (emptyListSearchVisible) { View.VISIBLE } else { View.GONE }

        // After submitting, an empty list forces the empty placeholder visible even when
        // emptyListVisible was false in this state.
        if (notifiedList) {
            communitiesAdapter?.submitNewList(viewModel.getList())

            if (viewModel.getList().size == 0) {
                if (binding.containerEmptyList.root.visibility == View.GONE) binding.containerEmptyList.root.visibility =
                    View.VISIBLE
            }
        }

        // Any incoming state ends the pull-to-refresh spinner.
        if (binding.swipeUserTimeline.isRefreshing) binding.swipeUserTimeline.isRefreshing = false

        // Footer removal runs last, after any list submission above, and resubmits the list again.
        if (removeFooter) {
            removeFooter()
        }
    }

    /**
     * Cancelable error dialog with a single acknowledge button showing the detailed message.
     */
    private fun showErrorDialog(messageError: String) {
        val dialog = DialogErrorManager().getMessageDialog(
            activity!!, activity!!.getString(R.string.something_went_wrong),
            messageError, actionButtonOne = MessageButtonAction(getString(R.string.okUnderstood)), actionButtonTwo = null, cancelable = true
        )
        dialog.show()
    }

    /**
     * Called by the adapter for a tapped action; positionToRedraw is handed to the view model so
     * it can update that row.
     */
    override fun clickAction(
        actionsToConnectionsType: ActionsToCommunitiesType,
        community: Community, positionToRedraw: Int
    ) {
        activity?.apply {

            // NOTHING is ignored entirely, with no permission check.
            if (actionsToConnectionsType != ActionsToCommunitiesType.NOTHING) {
                community.currentUserInfo?.let { currentUserInfo ->
                    if (currentUserInfo.canAccess == false) {
                        val dialog = DialogErrorManager().getMessageDialog(this,
                            activity!!.getString(R.string.withoutPermissionExecuteAction),
                            null, MessageButtonAction(getString(R.string.close)), null,
                            true
                        ).apply { setCanceledOnTouchOutside(false) }
                        dialog.show()
                        return
                    }
                }
                when (actionsToConnectionsType) {
                    ActionsToCommunitiesType.PARTICIPATE -> {
                        viewModel.participateCommunity(community, positionToRedraw)
                    }
                    ActionsToCommunitiesType.QUIT_PARTICIPATE -> {
                        // An admin cannot leave directly and only gets an information dialog.
                        if (viewModel.isAdminCommunity(community)) {
                            val dialogInformation = DialogInformation()

                            val dialog =
                                dialogInformation.getCommunityInformationDialog(
                                    this,
                                    community.alias ?: "",
                                    getString(R.string.adminCommunityMessage),
                                    getString(R.string.changeAdminAlert),
                                    MessageButtonAction(getString(R.string.okUnderstood)),
                                    true
                                )
                            dialog.show()
                        } else {
                            val dialogRelation = DialogRelation()

                            // quitCommunity runs only from the confirm button; the cancel button
                            // has no listener of its own.
                            alertCommunityAction = dialogRelation.getCommunityRelationDialog(
                                this, community.alias ?: "", community.name ?: "",
                                getString(R.string.quitParticipationQuestion), MessageButtonAction(getString(android.R.string.cancel)),
                                MessageButtonAction(getString(R.string.quitParticipation),
                                    clickListener = View.OnClickListener {
                                        viewModel.quitCommunity(community, positionToRedraw)
                                        alertCommunityAction?.dismiss()
                                    }
                                ), true
                            )

                            alertCommunityAction?.show()
                        }
                    }
                    ActionsToCommunitiesType.CANCEL_REQUEST -> {
                        val dialogRelation = DialogRelation()

                        // Same confirmation pattern as quitting, with the community name shown in
                        // quotes and inserted into the question text.
                        alertCommunityAction = dialogRelation.getCommunityRelationDialog(
                            this,
                            community.alias ?: "",
                            "\"" + community.name + "\"",
                            String.format(
                                getString(R.string.cancelRequestCommunityQuestion),
                                community.name
                            ),
                            MessageButtonAction(getString(R.string.keepRequest)),
                            MessageButtonAction(
                                getString(R.string.cancelRequestUser), View.OnClickListener {
                                viewModel.cancelRequest(community, positionToRedraw)
                                alertCommunityAction?.dismiss()
                            }
                            ), true
                        )

                        alertCommunityAction?.show()
                    }
                    // Favoriting and unfavoriting run at once, without confirmation or a
                    // permission dialog beyond the check above.
                    ActionsToCommunitiesType.FAVORITE -> {
                        viewModel.favoriteCommunity(community, positionToRedraw)
                    }
                    ActionsToCommunitiesType.REMOVE_FAVORITE -> {
                        viewModel.removeFavoriteCommunity(community, positionToRedraw)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Forwards the adapter's item-state change to the view model.
     */
    override fun changeItemView() {
        viewModel.sendActionChangeState()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, including the first display after onCreateView.
        viewModel.forceLoadWithRefreshList()
    }

    /**
     * Compared with TabIndicatorViewModel.tabSelected to decide whether this tab handles search
     * patterns.
     */
    open fun getTabIdentifier() = 0
}
