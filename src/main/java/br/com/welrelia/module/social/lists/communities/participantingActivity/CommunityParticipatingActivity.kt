/*
 * Shows the communities a given user participates in, as a paged, searchable list with
 * pull-to-refresh, plus participate and quit actions per community. onCreate reads the user alias
 * from the launching intent, binds the view model and the search view model, and wires their
 * LiveData to the screen before setupView builds the toolbar, the empty, search-empty and error
 * containers, and the list. Each ViewState emitted by the view model passes through onStateChange,
 * which toggles those containers and resubmits the view model's list to the adapter. Scrolling to
 * the bottom appends a load-more footer. Adapter clicks come back through clickAction. onResume
 * forces a fresh load every time the screen returns to the foreground.
 */
package br.com.welrelia.module.social.lists.communities.participantingActivity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welrelia.fluiglib.core.utils.CoilUtils
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.databinding.ActivityCommunityParticipatingBinding
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.DialogRelation
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.extensions.observe
import br.com.welrelia.module.social.lists.ListsSearchViewModel
import br.com.welrelia.module.social.lists.communities.ActionCommunity
import br.com.welrelia.module.social.lists.communities.ActionsToCommunitiesType
import br.com.welrelia.module.social.lists.communities.CommunitiesAdapter
import br.com.welrelia.module.social.lists.communities.CommunitiesViewModel
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel
import sdk.welrelia.com.core.logging.LogSdk

/**
 * Implements ActionCommunity so the adapter created in setupView can route item clicks back here.
 * It is open so initializeViewModel can be overridden.
 */
open class CommunityParticipatingActivity: AppCompatActivity(), ActionCommunity {

    private lateinit var binding: ActivityCommunityParticipatingBinding
    /**
     * Nullable because it is created only in setupView, so every use goes through a safe call.
     */
    private var communitiesAdapter: CommunitiesAdapter? = null
    /**
     * Kept as a field so the confirm button's listener, built before the dialog exists, can
     * dismiss the dialog after quitting.
     */
    private var alertCommunityAction: AlertDialog? = null
    private lateinit var viewModel: CommunityParticipateViewModel
    private lateinit var viewModelSearch: ListsSearchViewModel

    /**
     * The default resolves the view model through Koin's viewModel delegate, scoped to this
     * activity. Reading the delegated property is what resolves it, so the returned instance is
     * the activity-scoped one.
     */
    open fun initializeViewModel(): CommunityParticipateViewModel {
        val communityViewModel by viewModel<CommunityParticipateViewModel>()
        return communityViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_community_participating
        )

        // The alias is mandatory. Without the extra, the activity logs, finishes and returns
        // before any view model, observer or view is set up.
        val userAlias = intent.extras?.getString(USER_ALIAS)
        if (userAlias == null) {
            LogSdk.Log.e("invalid userAlias in CommunityParticipatingActivity")
            finish()
            return
        }

        viewModel = initializeViewModel()
        // The alias is assigned right after creation, before any observer or view can call into
        // the view model.
        viewModel.alias = userAlias
        viewModelSearch = ViewModelProvider(this).get(ListsSearchViewModel::class.java)

        observe(viewModel.stateLiveData, ::onStateChange)
        // Pull-to-refresh is disabled while the search view is open and re-enabled when it closes.
        viewModelSearch.openSearch.observe(this) { isOpen ->
            binding.communities.swipeUserTimeline.isEnabled = !isOpen
        }

        // Every search pattern is forwarded unchanged. The `!!` means a null emission throws
        // instead of being ignored.
        viewModelSearch.patternToSearch.observe(this) { newText ->
            viewModel.searchCommunities(newText!!)
        }
        // Coil is initialized once, with the application context, before setupView creates the
        // adapter.
        if (!CoilUtils.isCoilInitialized()) {
            CoilUtils.initializeCoil(this.applicationContext)
        }

        setupView()
    }

    /**
     * Each state is applied in full: visibilities first, then the list, then the refresh spinner
     * and the footer. Because the list step runs after the visibility step, it can still force the
     * empty view on.
     */
    fun onStateChange(state: CommunitiesViewModel.ViewState) {
        if (state.isLoadingShimmer) {
            binding.communities.shimmerRecycleContainer.startShimmer()
            binding.communities.shimmerRecycleContainer.visibility = View.VISIBLE
        } else {
            binding.communities.shimmerRecycleContainer.stopShimmer()
            binding.communities.shimmerRecycleContainer.visibility = View.GONE
        }
        binding.communities.containerRecyclerView.root.visibility =
            if (state.recyclerViewVisible) View.VISIBLE else View.GONE
        binding.communities.containerError.root.visibility =
            if (state.containerErrorVisible) View.VISIBLE else View.GONE
        // The snackbar takes priority over the inline error text. With showSnackBar true and
        // containerErrorVisible true, the error container is shown but its text is left as it was.
        if (state.showSnackBar) {
            showSnackError(state.messageError)
        } else if (state.containerErrorVisible && !state.showSnackBar) {
            showLayoutError(state.messageError)
        }
        binding.communities.containerEmptyList.root.visibility =
            if (state.emptyListVisible) View.VISIBLE else View.GONE
        binding.communities.containerEmptySearchList.root.visibility =
            if (state.emptyListSearchVisible) View.VISIBLE else View.GONE

        // The adapter is refreshed only when notifiedList is set. If the list comes back with zero
        // items, the empty view is shown even when emptyListVisible was false.
        if (state.notifiedList) {
            communitiesAdapter?.submitNewList(viewModel.getList())
            if (viewModel.getList().size == 0) {
                if (binding.communities.containerEmptyList.root.visibility == View.GONE) {
                    binding.communities.containerEmptyList.root.visibility = View.VISIBLE
                }
            }
        }
        // Any state emission ends a running pull-to-refresh, so the spinner never waits for a
        // specific success state.
        if (binding.communities.swipeUserTimeline.isRefreshing) {
            binding.communities.swipeUserTimeline.isRefreshing = false
        }
        if(state.removeFooter){
            removeFooter()
        }
    }

    private fun showLayoutError(messageError: String = "") {
        binding.communities.containerError.errorContent.textError.text = messageError
    }

    /**
     * The snackbar shows only the generic title. The detailed message is reachable through the See
     * more action, which opens showErrorDialog.
     */
    private fun showSnackError(messageError: String = "") {
        Snackbar.make(
            binding.root,
            getString(R.string.something_went_wrong),
            Snackbar.LENGTH_LONG
        ).setTextColor(ContextCompat.getColor(this, android.R.color.white))
            .setAction(getString(R.string.seeMore)) {
                showErrorDialog(messageError)
            }.setActionTextColor(ContextCompat.getColor(this, android.R.color.white)).show()
    }

    /**
     * A cancelable dialog with the generic title, the detailed message and one acknowledge button
     * that has no extra listener.
     */
    private fun showErrorDialog(messageError: String) {
        DialogErrorManager().getMessageDialog(
            this,
            getString(R.string.something_went_wrong),
            messageError,
            MessageButtonAction(getString(R.string.okUnderstood)),
            null,
            cancelable = true
        ).show()
    }

    /**
     * Builds the static parts of every container once, then the list and its scroll-driven paging.
     * It must run after viewModel is assigned, because the retry and refresh listeners capture it.
     */
    private fun setupView() {
        loadToolbar()
        // Configure Empty List
        binding.communities.containerEmptyList.imageEmpty.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_earth_globe)
        )
        binding.communities.containerEmptyList.textEmpty.text =
            getString(R.string.connectionsOtherFollowingCommunitiesEmpty)
        binding.communities.containerEmptyList.btnActionEmpty.visibility = View.GONE
        // Configure Empty List Search
        binding.communities.containerEmptySearchList.imageSearchEmpty.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_search_layout)
        )
        binding.communities.containerEmptySearchList.titleTextSearchEmpty.text =
            getString(R.string.titleEmptyCommunitySearch)
        binding.communities.containerEmptySearchList.messageTextSearchEmpty.text =
            getString(R.string.messageEmptySearch)
        // Configure Error List
        binding.communities.containerError.errorContent.imageError.setImageDrawable(
            ContextCompat.getDrawable(this, R.drawable.ic_disconnected_120)
        )
        binding.communities.containerError.errorContent.titleError.text =
            getString(R.string.something_went_wrong)

        // Only a GradientDrawable background is tinted with the logged-in theme color. Any other
        // drawable keeps its own color.
        val background = binding.communities.containerError.errorContent.btnTryAgain.background
        if (background is GradientDrawable) {
            background.setColor(ColorUtils.getColorFromThemeLogged(this))
        }
        binding.communities.containerError.errorContent.btnTryAgain.run {
            text = getString(R.string.alertTryAgain)
            setOnClickListener {
                // Retry is delegated to the view model; the resulting state then hides the error
                // container through onStateChange.
                viewModel.retryLoadCommunities()
            }
        }

        // Configure list
        val recyclerView = binding.communities.containerRecyclerView.commonRecyclerView
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.findLastCompletelyVisibleItemPosition()
        recyclerView.layoutManager = linearLayoutManager
        // The activity is passed both as the host and as the ActionCommunity, so adapter events
        // reach clickAction and changeItemView.
        communitiesAdapter = CommunitiesAdapter(activity = this, actionConnection = this)
        recyclerView.adapter = communitiesAdapter
        recyclerView.run {
            ViewCompat.setNestedScrollingEnabled(this, true)
        }
        // Paging is driven by the outer NestedScrollView. It fires when scrollY reaches the
        // child's height minus the viewport and the scroll is moving down. For example, with a
        // 2000px child and an 800px viewport, it fires once scrollY is at least 1200 and larger
        // than before.
        binding.communities.userNestedScroll.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, oldScrollY ->
                if (v.getChildAt(v.childCount - 1) != null) {
                    if (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight &&
                        scrollY > oldScrollY
                    ) {
                        // Nothing is appended while the adapter reports isLoadingEnabled as true.
                        if (binding.communities.containerRecyclerView.commonRecyclerView.layoutManager != null &&
                            (communitiesAdapter != null && communitiesAdapter?.isLoadingEnabled == false)
                        ) {
                            val visibleItemCount =
                                binding.communities.containerRecyclerView.commonRecyclerView.layoutManager!!.childCount
                            val totalItemCount =
                                binding.communities.containerRecyclerView.commonRecyclerView.layoutManager!!.itemCount
                            val pastVisibleItems =
                                (binding.communities.containerRecyclerView.commonRecyclerView.layoutManager!! as LinearLayoutManager).findFirstVisibleItemPosition()

                            // Checks that the last item is on screen. For example, 5 visible
                            // children starting at position 15 of 20 gives 5 + 15 >= 20.
                            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                                // Verify if search isn't open to add footer
                                if (viewModelSearch.openSearch.value == false) {
                                    // The view model decides whether more pages exist; only then
                                    // is the footer item added.
                                    if (viewModel.isLoadMoreViable()) {
                                        addFooter()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )

        // The spinner started here is cleared by the next state in onStateChange.
        binding.communities.swipeUserTimeline.setOnRefreshListener {
            viewModel.refreshList()
        }
    }

    /**
     * The footer lives in the view model's list. It is mutated there and then resubmitted, so the
     * adapter always mirrors getList.
     */
    private fun addFooter() {
        viewModel.addLoadMoreItem()
        communitiesAdapter?.submitNewList(viewModel.getList())
    }

    /**
     * Triggered by removeFooter in a state; it resubmits so the footer row disappears from the
     * adapter.
     */
    private fun removeFooter() {
        viewModel.removeLoadMoreItem()
        communitiesAdapter?.submitNewList(viewModel.getList())
    }

    /**
     * Enabling home-as-up is what makes android.R.id.home reach onOptionsItemSelected.
     */
    private fun loadToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.communities)
        supportActionBar?.setBackgroundDrawable(
            ColorUtils.getColorDrawableFromThemeLogged(
                this
            )
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Opens the search view, whose open state and text reach this screen through
            // viewModelSearch.
            R.id.action_search -> {
                binding.searchView.showSearch()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * NOTHING is ignored before anything else, so it never triggers the permission dialog. The
     * permission check then runs ahead of both actions.
     */
    override fun clickAction(
        actionsToConnectionsType: ActionsToCommunitiesType,
        community: Community,
        positionToRedraw: Int
    ) {
        if (actionsToConnectionsType == ActionsToCommunitiesType.NOTHING) {
            return
        }
        // When the current user's info reports canAccess as false, a permission message is shown
        // and no participate or quit action runs.
        if (community.currentUserInfo != null && community.currentUserInfo?.canAccess == false) {
            DialogErrorManager().getMessageDialog(
                this,
                getString(R.string.withoutPermissionCommunityProfile),
                message = null,
                MessageButtonAction(getString(R.string.close)),
                null,
                cancelable = true,
                showIcon = false
            ).show()
            return
        }
        when (actionsToConnectionsType) {
            ActionsToCommunitiesType.PARTICIPATE -> {
                // Participating runs immediately, without confirmation. positionToRedraw is passed
                // so the view model can target that row.
                viewModel.participateCommunity(community, positionToRedraw)
            }

            ActionsToCommunitiesType.QUIT_PARTICIPATE -> {
                // Quitting asks first. Cancel has no listener and only closes the dialog; the
                // confirm button quits and then dismisses through the stored field. A null alias
                // or name is shown as empty text.
                alertCommunityAction = DialogRelation().getCommunityRelationDialog(
                    context = this,
                    alias = community.alias ?: "",
                    name = community.name ?: "",
                    message = getString(R.string.quitParticipationQuestion),
                    actionButtonOne = MessageButtonAction(getString(android.R.string.cancel)),
                    actionButtonTwo = MessageButtonAction(
                        buttonLabel = getString(R.string.quitParticipation),
                        clickListener = {
                            viewModel.quitCommunity(community, positionToRedraw)
                            alertCommunityAction?.dismiss()
                        }
                    ),
                    cancelable = true
                )
                alertCommunityAction?.show()
            }
            else -> {}
        }
    }

    override fun changeItemView() {
        // The adapter's item-change notice is forwarded to the view model without any handling
        // here.
        viewModel.sendActionChangeState()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the first start right after onCreate and again on every return to the screen, so
        // the list is reloaded each time.
        viewModel.forceLoadWithRefreshList()
    }

    companion object {
        private const val USER_ALIAS = "USER_ALIAS"

        /**
         * Only builds the intent, with the alias stored under USER_ALIAS as onCreate expects. The
         * caller starts it.
         */
        fun openCommunityParticipating(context: Context, userAlias: String): Intent {
            val intent = Intent(context, CommunityParticipatingActivity::class.java)
            intent.putExtra(USER_ALIAS, userAlias)
            return intent
        }
    }
}
