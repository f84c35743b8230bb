/*
 * Shows a paged list of users inside a nested scroll view, and every panel (shimmer, list, error,
 * empty list, empty search) is driven by UsersViewModel.ViewState emissions. onCreateView gets the
 * view models and builds the views. It also picks the alias whose list is shown and the logged
 * user's alias, then subscribes to state and to the search view models shared through the
 * activity. Scrolling to the bottom adds a load-more item to the view model's list and resubmits
 * that list to the adapter; a state with removeFooter takes the item off again. Row actions come
 * in through clickAction and go to the view model, and unfollowing or cancelling a request asks
 * for confirmation first.
 */
package br.com.welrelia.module.social.lists.users

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.base.BaseFragment
import br.com.welrelia.module.social.databinding.FragmentUserConnectionsBinding
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.DialogRelation
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.extensions.observe
import br.com.welrelia.module.social.lists.ListsSearchViewModel
import br.com.welrelia.module.social.lists.TabIndicatorViewModel
import br.com.welrelia.module.social.lists.users.follower.UserFollowersViewModel
import br.com.welrelia.module.social.utils.SdkUserDataUtils

import com.google.android.material.snackbar.Snackbar

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Open so that subclasses can swap the view model, tab identifier, empty message and
 * add-connections action; the defaults give a followers list on tab 0.
 */
open class UsersFragment : BaseFragment(), ActionUser {

    /**
     * Stays null until loadViews runs, so the scroll and state handlers reach it through safe
     * calls.
     */
    private var userConnectionsAdapter: UsersAdapter? = null
    private lateinit var binding: FragmentUserConnectionsBinding
    private lateinit var viewModel: UsersViewModel
    private lateinit var viewModelSearch: ListsSearchViewModel
    private lateinit var viewModelTabChanged: TabIndicatorViewModel
    /**
     * Holds the open confirmation dialog so that the confirm button's lambda can dismiss it.
     */
    private var alertUserAction: AlertDialog? = null

    /**
     * The Koin viewModel() delegate is read when the value is returned, so the instance is
     * resolved when onCreateView calls this method.
     */
    open fun initializeViewModel(): UsersViewModel {
        val followersViewModel: UserFollowersViewModel by viewModel()
        return followersViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentUserConnectionsBinding.inflate(inflater, container, false)
        // With no activity, nothing is initialised and the lateinit fields stay unset; only the
        // inflated root is returned.
        activity?.let { activity ->
            viewModel = initializeViewModel()
            // These are scoped to the activity, so the search and tab view models are shared by
            // every list fragment in it, while this fragment's own view model comes from
            // initializeViewModel.
            viewModelSearch = ViewModelProvider(activity).get(ListsSearchViewModel::class.java)
            viewModelTabChanged = ViewModelProvider(activity).get(TabIndicatorViewModel::class.java)
            loadViews()
            // Alias from the arguments, otherwise from the intent or the logged user
            val aliasList = arguments?.getString("COMMUNITY_ALIAS")
            // A COMMUNITY_ALIAS argument wins. Otherwise the alias comes from ALIAS_FROM in the
            // activity intent, and failing that from the logged user, which gives "" when no local
            // user is found.
            if (aliasList != null) {
                viewModel.alias = aliasList
            } else {
                viewModel.alias = getUserAliasLists(activity)
            }
            // The acting alias is always the logged user, even when the list shown belongs to
            // someone else.
            viewModel.aliasAction = getUserAliasLogged(activity)
            observe(viewModel.stateLiveData, ::onStateChange)
            // Pull-to-refresh is turned off while search is open, so a refresh cannot replace the
            // search results.
            viewModelSearch.openSearch.observe(viewLifecycleOwner) {
                binding.swipeUserTimeline.isEnabled = !it
            }
            viewModelSearch.patternToSearch.observe(viewLifecycleOwner) {
                // Every fragment sees the same pattern, but only the one whose tab identifier
                // matches the selected tab runs the search; a null pattern throws at the !!.
                if (viewModelTabChanged.tabSelected == getTabIdentifier()) {
                    viewModel.searchUsers(it!!)
                }
            }
        }
        return binding.root
    }

    private fun loadViews() {
        binding.containerEmptyList.imageEmpty.setImageDrawable(ContextCompat.getDrawable(activity!!,
            R.drawable.ic_user_group))
        // When viewing another user's connections (ALIAS_FROM present), the subclass message is
        // shown and the add button is hidden. The user's own lists get the generic text and a
        // themed add button.
        if (connectionFromUser(activity)) {
            binding.containerEmptyList.textEmpty.text = getEmptyMessageConnectionsOf()
            binding.containerEmptyList.btnActionEmpty.visibility = View.GONE
        } else {
            binding.containerEmptyList.textEmpty.text = getString(R.string.connectionsEmpty)
            binding.containerEmptyList.btnActionEmpty.run {
                visibility = View.VISIBLE
                // Only a GradientDrawable background is tinted with the logged theme colour; any
                // other background keeps its own look.
                if (background is GradientDrawable) {
                    (background as GradientDrawable).setColor(ColorUtils.getColorFromThemeLogged(activity!!))
                }
                text = getString(R.string.addConnections)
                setOnClickListener(onClickAddConnections())
            }
        }

        binding.containerEmptySearchList.imageSearchEmpty.setImageDrawable(ContextCompat.getDrawable(activity!!,
            R.drawable.ic_search_layout))
        binding.containerEmptySearchList.titleTextSearchEmpty.text =
            getString(R.string.titleEmptyConnectionSearch)
        binding.containerEmptySearchList.messageTextSearchEmpty.text =
            getString(R.string.messageEmptySearch)

        binding.containerError.errorContent.imageError.setImageDrawable(ContextCompat.getDrawable(activity!!,
            R.drawable.ic_disconnected_120))
        binding.containerError.errorContent.titleError.text = getString(R.string.something_went_wrong)
        binding.containerError.errorContent.btnTryAgain.run {
            text = getString(R.string.alertTryAgain)
            if (background is GradientDrawable) {
                (background as GradientDrawable).setColor(ColorUtils.getColorFromThemeLogged(activity!!))
            }
            // Retry only asks the view model to reload; the result comes back through
            // onStateChange.
            setOnClickListener { viewModel.retryLoadUsers() }
        }
        //Configure RecyclerView
        binding.containerRecyclerView.commonRecyclerView.run {
            val linearLayoutManager = LinearLayoutManager(activity)
            linearLayoutManager.findLastCompletelyVisibleItemPosition()
            layoutManager = linearLayoutManager
            userConnectionsAdapter = UsersAdapter(activity!!, this@UsersFragment)
            adapter = userConnectionsAdapter
            ViewCompat.setNestedScrollingEnabled(this, true)
        }
        //Configure scroll
        binding.userNestedScroll.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, oldScrollY: Int ->
            if (v.getChildAt(v.childCount - 1) != null && (scrollY >= v.getChildAt(v.childCount - 1).measuredHeight - v.measuredHeight && scrollY > oldScrollY)) {
                // It also needs no load already in progress, the last item inside the visible
                // window (childCount + firstVisible >= itemCount, for example 10 + 20 >= 30),
                // search closed, and the view model agreeing that more pages exist.
                if (binding.containerRecyclerView.commonRecyclerView.layoutManager != null &&
                    userConnectionsAdapter?.isLoadingEnabled == false && ((binding.containerRecyclerView.commonRecyclerView.layoutManager!!.childCount + (binding.containerRecyclerView.commonRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() >= binding.containerRecyclerView.commonRecyclerView.layoutManager!!.itemCount))
                    && viewModelSearch.openSearch.value == false && viewModel.isLoadMoreViable()) {
                    addFooter()
                }
            }
        }
        // Set up pull to refresh
        binding.swipeUserTimeline.setOnRefreshListener { viewModel.refreshList() }
        loadDialog()
    }

    /**
     * The default empty string clears any previous error text.
     */
    private fun showLayoutError(messageError: String = "") {
        binding.containerError.errorContent.textError.text = messageError
    }

    /**
     * The snackbar always shows the generic text; the detailed message appears only in the dialog
     * opened from its see-more action.
     */
    private fun showSnackError(messageError: String = "") {
        activity?.let { activity ->
            Snackbar
                .make(binding.root, getString(R.string.something_went_wrong),
                    Snackbar.LENGTH_LONG)
                .setTextColor(ContextCompat.getColor(activity, android.R.color.white))
                .setAction(getString(R.string.seeMore)) { showErrorDialog(messageError) }
                .setActionTextColor(ContextCompat.getColor(activity, android.R.color.white))
                .show()
        }
    }

    open fun onClickAddConnections(): View.OnClickListener {
        return View.OnClickListener {
            /** No Action **/
        }
    }

    /**
     * The footer is an item in the view model's own list, so the whole list is submitted to the
     * adapter again instead of a single row being inserted.
     */
    private fun addFooter() {
        viewModel.addLoadMoreItem()
        userConnectionsAdapter?.run {
            submitNewList(viewModel.getList())
        }
    }

    private fun removeFooter() {
        viewModel.removeLoadMoreItem()
        userConnectionsAdapter?.run {
            submitNewList(viewModel.getList())
        }
    }

    /**
     * Each flag maps to one panel and every emission passes through here, so each panel is set
     * both visible and gone rather than only shown.
     */
    fun onStateChange(state: UsersViewModel.ViewState) {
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

        // A snackbar takes precedence over writing the message into the error layout.
        if (state.showSnackBar) {
            showSnackError(state.messageError)
        } else if (state.containerErrorVisible && !state.showSnackBar) {
            showLayoutError(state.messageError)
        }
        if (state.expiredToken) getAlertDialogExpiredTokenError()?.show()
        binding.containerEmptyList.root.visibility =
            if (state.emptyListVisible) View.VISIBLE else View.GONE
        binding.containerEmptySearchList.root.visibility =
            if (state.emptyListSearchVisible) View.VISIBLE else View.GONE
        // notifiedList means the data changed. After the list is resubmitted, an empty list forces
        // the empty panel visible even if emptyListVisible was false.
        if (state.notifiedList) {
            userConnectionsAdapter?.run {
                submitNewList(viewModel.getList())
            }
            if (viewModel.getList().size == 0) {
                if (binding.containerEmptyList.root.visibility == View.GONE) {
                    binding.containerEmptyList.root.visibility = View.VISIBLE
                }
            }
        }
        // Any state emission ends a running pull-to-refresh spinner.
        if (binding.swipeUserTimeline.isRefreshing) {
            binding.swipeUserTimeline.isRefreshing = false
        }
        // Removing the footer comes last, after the resubmission above; it edits the view model's
        // list and submits that list again.
        if (state.removeFooter) {
            removeFooter()
        }
    }

    private fun showErrorDialog(messageError: String) {
        val messageDialog = DialogErrorManager().getMessageDialog(activity!!,
            activity!!.getString(R.string.something_went_wrong),
            messageError,
            MessageButtonAction(getString(R.string.okUnderstood)),
            null,
            true)
        messageDialog.show()
    }

    /**
     * positionToRedraw is passed through unchanged so that the view model gets the adapter
     * position of the row being acted on.
     */
    override fun clickAction(actionsToConnectionsType: ActionsToUsersType, user: User, positionToRedraw: Int) {
        activity?.let { currentActivity ->
            when (actionsToConnectionsType) {
                ActionsToUsersType.FOLLOW -> viewModel.followUser(user, positionToRedraw)
                // The view model is called only from the confirm button, which also dismisses the
                // dialog; cancel leaves the list as it is. A null alias or name is shown as "".
                ActionsToUsersType.QUIT_FOLLOW -> {
                    alertUserAction = DialogRelation()
                        .getUserRelationDialog(currentActivity,
                            user.alias ?: "",
                            user.name ?: "",
                            currentActivity.getString(R.string.unfollowQuestion),
                            MessageButtonAction(currentActivity.getString(android.R.string.cancel)),
                            MessageButtonAction(currentActivity.getString(R.string.unfollowAction)) {
                                viewModel.unFollowUser(user, positionToRedraw)
                                alertUserAction?.dismiss()
                            },
                            true)
                    alertUserAction?.show()
                }
                ActionsToUsersType.CANCEL_FOLLOW -> {
                    alertUserAction = DialogRelation()
                        .getUserRelationDialog(currentActivity,
                            user.alias ?: "",
                            user.name ?: "",
                            currentActivity.getString(R.string.cancelRequestUserQuestion),
                            MessageButtonAction(getString(android.R.string.cancel)),
                            MessageButtonAction(getString(R.string.cancelRequestUser)) {
                                viewModel.cancelRequest(user, positionToRedraw)
                                alertUserAction?.dismiss()
                            },
                            true)
                    alertUserAction?.show()
                }
                ActionsToUsersType.FAVORITE -> {
                    viewModel.favoriteUser(user, positionToRedraw)
                }
                ActionsToUsersType.REMOVE_FAVORITE -> {
                    viewModel.removeFavoriteUser(user, positionToRedraw)
                }
                // NOTHING is deliberately ignored.
                ActionsToUsersType.NOTHING -> {}
            }
        }
    }

    override fun changeItemView() {
        viewModel.sendActionChangeState()
    }

    open fun getTabIdentifier(): Int {
        return 0
    }

    /**
     * Every resume forces a reload with a list refresh, including the first resume after the view
     * is created.
     */
    override fun onResume() {
        super.onResume()
        viewModel.forceLoadWithRefreshList()
    }

    open fun getEmptyMessageConnectionsOf(): String = ""

    /**
     * True only when the activity intent carries an ALIAS_FROM extra, whatever its value; false
     * when there is no activity, intent or extras.
     */
    private fun connectionFromUser(activity: FragmentActivity?): Boolean {
        var fromUser = false
        activity?.intent?.extras?.let { bundle ->
            fromUser = bundle.containsKey("ALIAS_FROM")
            return fromUser
        }
        return fromUser
    }

    private fun getUserAliasLogged(activity: FragmentActivity?): String {
        var alias = ""
        activity?.let {
            alias = SdkUserDataUtils.getUserLoggedLocal(it)?.alias.orEmpty()
        }
        return alias
    }

    /**
     * ALIAS_FROM from the intent is used when that key exists, with a null value turned into "".
     * Otherwise the logged user's alias is used.
     */
    private fun getUserAliasLists(activity: FragmentActivity?): String {
        var aliasLists = ""
        activity?.let { act ->
            if (connectionFromUser(act)) {
                act.intent?.extras?.let { bundle ->
                    aliasLists = bundle.getString("ALIAS_FROM").orEmpty()
                }
            } else {
                aliasLists = getUserAliasLogged(act)
            }
        }
        return aliasLists
    }
}
