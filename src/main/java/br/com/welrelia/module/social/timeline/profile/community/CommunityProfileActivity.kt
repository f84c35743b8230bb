/*
 * Shows a community's profile: a header with name, status, owner, member avatars and relation and
 * favorite controls, plus a publish bar, a list of publishing statuses and a tabs fragment.
 * onCreate reads the alias, wires the views and subscribes to CommunityProfileViewModel and
 * PublishViewModel, then asks the first to load. All header updates happen in onStateChange,
 * driven by the ViewState flags. Drafts written in PublishActivity come back through
 * onActivityResult under request code 1564 and go to PublishViewModel, whose states feed the
 * status list and the tabs fragment. Once a draft has been submitted here, back navigation
 * finishes with a result telling the caller to refresh its timeline.
 */
package br.com.welrelia.module.social.timeline.profile.community

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welrelia.fluiglib.core.enums.InitialActivity
import br.com.welrelia.fluiglib.core.utils.CoilUtils
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.base.BaseActivity
import br.com.welrelia.module.social.databinding.ActivityCommunityProfileBinding
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.DialogInformation
import br.com.welrelia.module.social.dialog.DialogRelation
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.draft.PostDraft
import br.com.welrelia.module.social.extensions.observe
import br.com.welrelia.module.social.extensions.setAllOnClickListener
import br.com.welrelia.module.social.favoriteCommunityEnable
import br.com.welrelia.module.social.lists.users.community.CommunityUsersActivity
import br.com.welrelia.module.social.timeline.ActionsToPostType
import br.com.welrelia.module.social.timeline.TimelineUtils
import br.com.welrelia.module.social.timeline.profile.getBottomSheetCommunityOptions
import br.com.welrelia.module.social.timeline.profile.image.ProfileImageActivity
import br.com.welrelia.module.social.timeline.profile.user.UserProfileActivity
import br.com.welrelia.module.social.timeline.publish.PublishActivity
import br.com.welrelia.module.social.timeline.publish.PublishViewModel
import br.com.welrelia.module.social.timeline.publish.status.ActionStatus
import br.com.welrelia.module.social.timeline.publish.status.PublishStatus
import br.com.welrelia.module.social.timeline.publish.status.PublishStatusAdapter
import br.com.welrelia.module.social.utils.ImageUtils
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import br.com.welrelia.module.social.utils.SocialIntentParameters
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements ActionStatus so that the publish status rows can report taps back through clickAction
 * and selectBottomSheetOption at the bottom of the class.
 */
class CommunityProfileActivity : BaseActivity(), ActionStatus {

    private val viewModel: CommunityProfileViewModel by viewModel()
    private val viewModelRefresh: RefreshListViewModel by viewModel()
    private val publishViewModel: PublishViewModel by viewModel()
    private lateinit var binding: ActivityCommunityProfileBinding

    /**
     * One fragment instance lives for the whole activity. inflateTabs puts this same object back
     * into mainContent, and onActivityResult and onPublishStateChange reach into it directly.
     */
    private val communityProfileTabsFragment = CommunityProfileTabsFragment()
    /**
     * Kept in a field so the positive-button lambdas in executeCommunityRelationAction can dismiss
     * the dialog they belong to, since the lambda is built before the dialog exists.
     */
    private var alertCommunityAction: AlertDialog? = null
    /**
     * Both arguments are this activity; as an ActionStatus it receives the row callbacks handled
     * by clickAction and selectBottomSheetOption.
     */
    private val publishStatusAdapter = PublishStatusAdapter(this, this)
    /**
     * Assigned only in the 1564 branch of onActivityResult, right before it is passed to
     * publishPost; nothing reads it before that.
     */
    private lateinit var postDraft: PostDraft
    /**
     * Becomes true as soon as a draft is handed to publishPost. onBackNavigation then finishes
     * with an UPDATE_TIMELINE result instead of the normal back behaviour.
     */
    private var updatedTimeLine = false

    companion object {

        /**
         * Only builds the Intent, and the caller must start it. The alias goes under
         * "social.ALIAS_INTENT" even when null; onCreate substitutes an empty string when no alias
         * can be read back.
         */
        fun openCommunityProfile(context: Context, alias: String?) =
            Intent(context, CommunityProfileActivity::class.java).also {
                it.putExtra("social.ALIAS_INTENT", alias)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupView and the observers run, because both of them
        // touch its views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_community_profile)

        //This block below is used to initialize CoilUtils when its necessary
        if (CoilUtils.isCoilInitialized().not()) {
            CoilUtils.initializeCoil(applicationContext)
        }
        // The alias has to be set before setupView and loadCommunity. Click listeners and the load
        // both read viewModel.alias, and a missing extra leaves it as "".
        viewModel.alias = SocialIntentParameters.getAliasFromIntent(this, intent) ?: ""
        // Computed before setupView, because loadToolbar reads it to decide whether to show the
        // home-as-up arrow.
        canShowBottomNavigationBar = TimelineUtils.canShowBottomNavigationBar(this, InitialActivity.COMMUNITY)

        setupView()

        // Every community ViewState goes to onStateChange, which applies each flag in the state on
        // its own.
        observe(
            viewModel.stateLiveData,
            ::onStateChange
        )

        // Publish progress, such as a finished post or a changed status list, goes to
        // onPublishStateChange.
        observe(
            publishViewModel.stateLiveData,
            ::onPublishStateChange
        )

        // Starts the load. The header stays empty, and the menu item hidden, until a state with
        // updateLayoutCommunity arrives.
        viewModel.loadCommunity()
    }

    /**
     * Wires the views that do not depend on loaded data: toolbar, relation button, community
     * picture, status list and publish bar.
     */
    private fun setupView() {
        loadToolbar(getString(R.string.social))
        binding.profileHeader.buttonAction.apply {
            // Hidden until updateLayoutButtonRelation shows it for a RELATED, PENDING or
            // NOT_RELATED status.
            visibility = View.GONE
            setOnClickListener {
                executeCommunityRelationAction()
            }
        }
        binding.profileHeader.profileCommunityImage.apply {
            setOnClickListener {
                // Opens the picture viewer with two URLs built from the same alias, one at
                // X_SMALL_PICTURE and one at DEFAULT_PICTURE size.
                this@CommunityProfileActivity.startActivity(
                    ProfileImageActivity.openProfileImage(
                        this@CommunityProfileActivity, ImageUtils.getCommunityPictureUrlFromAlias(
                            this@CommunityProfileActivity,
                            this@CommunityProfileActivity.viewModel.alias,
                            PictureSize.X_SMALL_PICTURE
                        ), ImageUtils.getCommunityPictureUrlFromAlias(
                            this@CommunityProfileActivity,
                            this@CommunityProfileActivity.viewModel.alias,
                            PictureSize.DEFAULT_PICTURE
                        )
                    )
                )
            }
        }

        with(binding.containerProfilePost.publishStatusList) {

            val linearLayoutManager = LinearLayoutManager(this@CommunityProfileActivity).apply {
                findLastCompletelyVisibleItemPosition()
            }
            layoutManager = linearLayoutManager
            adapter = publishStatusAdapter
            // Nested scrolling is turned on so the status list scrolls together with the
            // collapsing header that surrounds it.
            ViewCompat.setNestedScrollingEnabled(this, true)
        }

        loadPublishBar()
    }

    /**
     * Called once with the generic title in setupView, and again with the community name each time
     * the layout is updated.
     */
    private fun loadToolbar(title: String) {
        binding.collapsingToolbar.isTitleEnabled = false
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = title
        supportActionBar?.setBackgroundDrawable(
            ColorUtils.getColorDrawableFromThemeLogged(
                this@CommunityProfileActivity
            )
        )
        // The up arrow is shown only when the bottom navigation bar is not, so the screen always
        // offers one way back.
        supportActionBar?.setDisplayHomeAsUpEnabled(canShowBottomNavigationBar.not())
    }

    /**
     * Shows the logged user's picture in the publish bar; an empty alias is used when no local
     * user is stored.
     */
    private fun loadPublishBar() {

        binding.containerProfilePost.publishBar.userImagePost.apply {
            ImageUtils.loadImageUser(this,
                ImageUtils.getPictureUrlFromAlias(
                    this@CommunityProfileActivity,
                    SdkUserDataUtils.getUserLoggedLocal(this@CommunityProfileActivity)?.alias ?: "",
                    PictureSize.DEFAULT_PICTURE)
                )
        }

        binding.containerProfilePost.publishBar.userImagePost.setOnClickListener {
            // Uses the same request code 1564 as the publish group. onActivityResult acts only if
            // the returned data carries a PostDraft under "POST_DRAFT".
            startActivityForResult(
                Intent(
                    this@CommunityProfileActivity,
                    UserProfileActivity::class.java
                ),
                1564
            )
        }
    }

    /**
     * Reloads the header picture from viewModel.alias at default size. It is called after each
     * layout update.
     */
    private fun loadCommunityImage() {
        binding.profileHeader.profileCommunityImage.apply {
            ImageUtils.loadImageCommunity(this,
                ImageUtils.getCommunityPictureUrlFromAlias(
                    this@CommunityProfileActivity,
                    this@CommunityProfileActivity.viewModel.alias,
                    PictureSize.DEFAULT_PICTURE)
            )
        }
    }

    /**
     * Fills the full-screen error container with a fixed title, the given message and a retry
     * button that calls retryLoadCommunity on the view model.
     */
    private fun loadError(messageError: String) {

        binding.errorContainer.errorContent.imageError.setImageDrawable(
            ContextCompat.getDrawable(
                this@CommunityProfileActivity,
                R.drawable.ic_disconnected_120
            )
        )

        binding.errorContainer.errorContent.titleError.text =
            getString(R.string.something_went_wrong)
        binding.errorContainer.errorContent.textError.text = messageError

        binding.errorContainer.errorContent.btnTryAgain.apply {
            text = getString(R.string.alertTryAgain)

            //This if is used to check if it is possible to apply color to the button background
            if (this.background is GradientDrawable) {
                (this.background as GradientDrawable).setColor(
                    ColorUtils.getColorFromThemeLogged(
                        this@CommunityProfileActivity
                    )
                )
            }
            setOnClickListener {
                viewModel.retryLoadCommunity()
            }
        }
    }

    /**
     * The snackbar always shows the generic "something went wrong" text. The detailed message
     * appears only if the user taps the "see more" action, which opens showErrorDialog.
     */
    private fun showSnackError(messageError: String = "") {
        with(this@CommunityProfileActivity) {
            Snackbar.make(binding.root,
                getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG)
                .setTextColor(ContextCompat.getColor(this, android.R.color.white))
                .setAction(getString(R.string.seeMore)) { showErrorDialog(messageError) }
                .setActionTextColor(ContextCompat.getColor(this, android.R.color.white))
                .show()
        }
    }

    private fun showErrorDialog(messageError: String) {
        DialogErrorManager().getMessageDialog(
            this@CommunityProfileActivity,
            getString(R.string.something_went_wrong),
            messageError,
            MessageButtonAction(getString(R.string.okUnderstood)),
            null,
            true
        ).show()
    }

    /**
     * The more-options item is hidden while the community has not loaded. The bottom sheet it
     * opens reads viewModel.community, so this keeps it unreachable until then.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.openMoreOptionsMenu)?.let {
            it.isVisible = viewModel.communityIsInitialized()
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.options_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            // The toolbar up arrow goes through onApplicationBackEvent, which means
            // onBackNavigation(true), so a submitted draft still yields the refresh result.
            android.R.id.home -> {
                onApplicationBackEvent()
                true
            }
            R.id.openMoreOptionsMenu -> {
                val bottomSheetCommunityOptionsBinding =
                    getBottomSheetCommunityOptions(
                        this@CommunityProfileActivity,
                        viewModel.community,
                        false
                    )

                // The sheet can be dismissed by tapping outside, and each option dismisses it
                // after acting.
                val dialog = BottomSheetDialog(this@CommunityProfileActivity)
                dialog.setCanceledOnTouchOutside(true)
                dialog.setContentView(bottomSheetCommunityOptionsBinding.root)

                bottomSheetCommunityOptionsBinding.run {

                    favoriteProfile.setOnClickListener {
                        // The action depends on the current favorite flag, where null counts as
                        // not favorite. Removing passes community.alias and adding passes
                        // viewModel.alias. The success snackbar appears right after the call is
                        // made, not after any result comes back.
                        if (viewModel.community.currentUserInfo?.favorite == true) {
                            viewModel.removeFavoriteCommunity(viewModel.community.alias)
                            val message =
                                getString(R.string.removeFavoriteCommunitySuccess)
                            showFavoriteMessageSnackbar(message)

                        } else {

                            viewModel.favoriteCommunity(viewModel.alias)
                            val message =
                                getString(R.string.addFavoriteCommunitySuccess)
                            showFavoriteMessageSnackbar(message)
                        }
                        dialog.dismiss()
                    }

                    // Does the same as the header relation button, then closes the sheet.
                    relationProfile.setOnClickListener {
                        executeCommunityRelationAction()
                        dialog.dismiss()
                    }
                }

                dialog.show()

                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each flag is checked on its own, in order: shimmer, header, layout update, relation, error,
     * expired token, timeline refresh, then favorite. One state can trigger several of them.
     */
    private fun onStateChange(state: CommunityProfileViewModel.ViewState) {

        if (state.isLoadingShimmer) {
            binding.shimmerHeaderContainer.startShimmer()
            binding.shimmerHeaderContainer.visibility = View.VISIBLE
        } else {
            binding.shimmerHeaderContainer.stopShimmer()
            binding.shimmerHeaderContainer.visibility = View.GONE
        }

        binding.headerToolbarContainer.visibility = if(state.containerHeaderVisible) View.VISIBLE else View.GONE

        if (state.updateLayoutCommunity) {
            // The publish bar is shown only when canPublish is true, and a null value hides it.
            if (viewModel.community.currentUserInfo?.canPublish == true) {
                binding.containerProfilePost.publishBar.containerProfilePost.visibility =
                    View.VISIBLE

                binding.containerProfilePost.publishBar.publishGroup.setAllOnClickListener {
                    // Launches the publish screen for this community under request code 1564; its
                    // result is the draft handled in onActivityResult.
                    startActivityForResult(
                        PublishActivity.createNewPostActivityInCommunity(
                            this@CommunityProfileActivity,
                            viewModel.alias,
                            viewModel.community.name,
                            viewModel.community.imagesFolderEnabled!!,
                            viewModel.community.videosFolderEnabled!!
                        ), 1564
                    )
                }
            } else {
                binding.containerProfilePost.publishBar.containerProfilePost.visibility = View.GONE
            }

            binding.profileHeader.run {
                profileName.text = state.community?.name
                // getStatus builds a text such as the private label followed by "," and the hidden
                // label, with no space between.
                profileStatus.text = getStatus(state.community)
                profileOwner.text = state.community?.admin?.name ?: ""
                profileOwner.setOnClickListener {
                    val intent = Intent(this@CommunityProfileActivity, UserProfileActivity::class.java)
                    intent.putExtra("social.ALIAS_INTENT", state.community?.admin?.alias)
                    this@CommunityProfileActivity.startActivity(intent)
                }
                // A null member count shows as "0", and the same fallback feeds both the plural
                // choice and its format argument below.
                numberOfMembers.text = state.community?.numberOfMembers?.toString() ?: "0"
                labelMembers.text = resources.getQuantityString(
                    R.plurals.plural_members,
                    state.community?.numberOfMembers ?: 0,
                    state.community?.numberOfMembers ?: 0
                )
                // A lock icon marks communities that need approval; all others get the globe icon.
                imgStatus.setImageDrawable(
                    if (state.community?.approvalRequired == true) {
                        ContextCompat.getDrawable(
                            this@CommunityProfileActivity,
                            R.drawable.ic_lock_16
                        )
                    } else {
                        ContextCompat.getDrawable(this@CommunityProfileActivity, R.drawable.ic_earth_16)
                    }
                )

                // Avatar slots fill from imageMember5 down to imageMember1. For example, a count
                // of 3 shows slots 5, 4 and 3 with members[0..2] and hides slots 2 and 1.
                // Visibility follows numberOfMembers, while a picture loads only if state.members
                // is long enough, so a slot can be visible without a new image.
                val numberOfMember = state.community?.numberOfMembers ?: 0

                imageMember1.run {
                    // Slot 1 needs at least five members. Its front view is shown only when the
                    // count is above five: at exactly 5 it is hidden, at 6 it is visible.
                    if (numberOfMember < 5) {
                        visibility = View.GONE
                        imageMember1Front.visibility = View.GONE
                    } else {
                        if (numberOfMember == 5) {
                            imageMember1Front.visibility = View.GONE
                        } else {
                            imageMember1Front.visibility = View.VISIBLE
                        }
                        visibility = View.VISIBLE
                        if (state.members.size > 4) {
                            ImageUtils.loadImageUser(
                                this,
                                ImageUtils.getPictureUrlFromAlias(
                                    this@CommunityProfileActivity,
                                    state.members[4].alias ?: "",
                                    PictureSize.DEFAULT_PICTURE
                                )
                            )
                        }
                    }
                }

                imageMember2.run {
                    if (numberOfMember < 4) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        if (state.members.size > 3) {
                            ImageUtils.loadImageUser(
                                this,
                                ImageUtils.getPictureUrlFromAlias(
                                    this@CommunityProfileActivity,
                                    state.members[3].alias ?: "",
                                    PictureSize.DEFAULT_PICTURE
                                )
                            )
                        }
                    }
                }

                imageMember3.run {
                    if (numberOfMember < 3) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        if (state.members.size > 2) {
                            ImageUtils.loadImageUser(
                                this,
                                ImageUtils.getPictureUrlFromAlias(
                                    this@CommunityProfileActivity,
                                    state.members[2].alias ?: "",
                                    PictureSize.DEFAULT_PICTURE
                                )
                            )
                        }
                    }
                }

                imageMember4.run {
                    if (numberOfMember < 2) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        if (state.members.size > 1) {
                            ImageUtils.loadImageUser(
                                this,
                                ImageUtils.getPictureUrlFromAlias(
                                    this@CommunityProfileActivity,
                                    state.members[1].alias ?: "",
                                    PictureSize.DEFAULT_PICTURE
                                )
                            )
                        }
                    }
                }

                imageMember5.run {
                    if (numberOfMember < 1) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                        if (state.members.isNotEmpty()) {
                            ImageUtils.loadImageUser(
                                this,
                                ImageUtils.getPictureUrlFromAlias(
                                    this@CommunityProfileActivity,
                                    state.members[0].alias ?: "",
                                    PictureSize.DEFAULT_PICTURE
                                )
                            )
                        }
                    }
                }

                // Passes the header count to the members list, which is 0 when the community has
                // no count.
                containerMembers.setOnClickListener {
                    startActivity(
                        CommunityUsersActivity.toCommunityUsers(this@CommunityProfileActivity,
                            state.community?.alias,
                            numberOfMember)
                    )
                }
            }

            // The relation button is updated only when the community carries a relation status;
            // otherwise it keeps its current look.
            state.community
                ?.currentUserInfo
                ?.relationStatus?.let {
                    updateLayoutButtonRelation(it)
                }

            updateLayoutFavoriteStatus(state.community)
            // The generic title from setupView is replaced with the community name, or with an
            // empty title when the name is null.
            loadToolbar(state.community?.name.orEmpty())
            loadCommunityImage()
            // Runs on every layout update and replaces the fragment in mainContent with the same
            // instance.
            inflateTabs()
        } else {
            // Any state without updateLayoutCommunity hides the publish bar. The favorite branch
            // below and onPublishStateChange can show it again.
            binding.containerProfilePost.publishBar.containerProfilePost.visibility = View.GONE
        }

        if (state.updateRelationStatus) {
            // The status is non-null asserted, so any state that sets updateRelationStatus must
            // also carry relationStatus.
            updateLayoutButtonRelation(state.relationStatus!!)
        }

        binding.errorContainer.containerError.visibility = if(state.containerErrorVisible) View.VISIBLE else View.GONE

        // The snackbar takes precedence. The full error screen is filled only when its container
        // is visible and no snackbar is requested.
        if(state.showSnackBar) {
            showSnackError(state.messageError)
        } else if(state.containerErrorVisible && !state.showSnackBar) {
            loadError(state.messageError)
        }

        // The dialog comes from the inherited getAlertDialogExpiredTokenError and is shown only if
        // that call returns one.
        if (state.expiredToken) {
            getAlertDialogExpiredTokenError()?.show()
        }

        // After a relation change, RefreshListViewModel is asked to refresh its list.
        if (state.updateTimelineRelation) {
            viewModelRefresh.refreshList()
        }

        // A favorite change re-applies the canPublish rule to the publish bar and redraws the
        // star.
        if (state.updateFavoriteStatus) {
            binding.containerProfilePost.publishBar.containerProfilePost.visibility =
                if (viewModel.community.currentUserInfo?.canPublish == true) View.VISIBLE else View.GONE
            updateLayoutFavoriteStatus(state.community)
        }

    }

    /**
     * Handles the two PublishViewModel signals on their own; a single state may carry both.
     */
    private fun onPublishStateChange(state: PublishViewModel.ViewState) {

        if(state.successLayoutVisible) {
            // A successful publish hands the PostResponse to the tabs fragment so it can show the
            // new post.
            communityProfileTabsFragment.addPostPublished(state.postResponse)
        }

        if(state.updateStatus) {
            publishStatusAdapter.submitNewList(publishViewModel.statusList)

            // The publish bar hides once three or more statuses are listed and reappears below
            // that. For example, 3 statuses hide it and 2 show it.
            if (publishViewModel.statusList.size >= 3) {
                binding.containerProfilePost.publishBar.containerProfilePost.visibility =
                    View.GONE
            } else {
                binding.containerProfilePost.publishBar.containerProfilePost.visibility =
                    View.VISIBLE
            }
        }
    }

    private fun inflateTabs() {
        // replace, not add, so repeated layout updates do not stack copies of the fragment in
        // mainContent.
        supportFragmentManager.beginTransaction().replace(R.id.mainContent, communityProfileTabsFragment).commit()
    }

    /**
     * Builds the status text from the approval flag, shown as private or public, and adds the
     * hidden label when hidden is true. A null community gives the public label alone.
     */
    private fun getStatus(community: Community?): String {

        var status = if (community?.approvalRequired == true) {
            getString(R.string.privateStatus)
        } else {
            getString(R.string.publicStatus)
        }

        if (community?.hidden == true) {
            status += "," + getString(R.string.hideStatus)
        }

        return status
    }

    /**
     * All three known statuses make the button visible with the theme text colour and a 4-pixel
     * theme-coloured stroke; only the label differs. Any other value leaves the button as it was,
     * hidden at first.
     */
    private fun updateLayoutButtonRelation(relationStatus: RelationStatus) {
        when (relationStatus) {
            RelationStatus.RELATED -> {
                binding.profileHeader.buttonAction.apply {
                    text = getString(R.string.participating)
                    visibility = View.VISIBLE
                    setTextColor(
                        ColorUtils.getColorFromThemeLogged(
                            this@CommunityProfileActivity
                        )
                    )
                    if (background is GradientDrawable) {
                        (background as GradientDrawable).setStroke(
                            4,
                            ColorUtils.getColorFromThemeLogged(this@CommunityProfileActivity)
                        )
                    }
                }
            }
            RelationStatus.PENDING -> {
                binding.profileHeader.buttonAction.apply {
                    text = getString(R.string.requested)
                    visibility = View.VISIBLE
                    setTextColor(
                        ColorUtils.getColorFromThemeLogged(
                            this@CommunityProfileActivity
                        )
                    )
                    if (background is GradientDrawable) {
                        (background as GradientDrawable).setStroke(
                            4,
                            ColorUtils.getColorFromThemeLogged(this@CommunityProfileActivity)
                        )
                    }
                }
            }
            RelationStatus.NOT_RELATED -> {
                binding.profileHeader.buttonAction.apply {
                    text = getString(R.string.participate)
                    visibility = View.VISIBLE
                    setTextColor(
                        ColorUtils.getColorFromThemeLogged(
                            this@CommunityProfileActivity
                        )
                    )
                    if (background is GradientDrawable) {
                        (background as GradientDrawable).setStroke(
                            4,
                            ColorUtils.getColorFromThemeLogged(this@CommunityProfileActivity)
                        )
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * When the community is a favorite, the filled star is always shown but only gets a remove
     * listener if favoriteCommunityEnable allows it. When it is not, the empty star is shown only
     * if that check passes, and it always gets an add listener.
     */
    private fun updateLayoutFavoriteStatus(community: Community?) {
        if (community?.currentUserInfo?.favorite == true) {
            binding.profileHeader.imageFavorite.apply {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_badge_star_enabled_24)
                if (favoriteCommunityEnable(this@CommunityProfileActivity)) {
                    setOnClickListener {
                        viewModel.removeFavoriteCommunity(community.alias)
                        val message =
                            getString(R.string.removeFavoriteCommunitySuccess)
                        showFavoriteMessageSnackbar(message)
                    }
                }
            }
        } else {
            binding.profileHeader.imageFavorite.apply {
                visibility =
                    if (favoriteCommunityEnable(this@CommunityProfileActivity)) View.VISIBLE else View.GONE
                setImageResource(R.drawable.ic_badge_star_disabled_24)
                setOnClickListener {
                    viewModel.favoriteCommunity(community?.alias)
                    val message =
                        getString(R.string.addFavoriteCommunitySuccess)
                    showFavoriteMessageSnackbar(message)
                }
            }
        }
    }

    /**
     * Acts on the view model's current relation type. A related admin gets an information dialog
     * instead of a leave option. Other related users confirm before quitting, pending users
     * confirm before cancelling their request, and unrelated users join at once without a dialog.
     */
    private fun executeCommunityRelationAction() {
        when (viewModel.relatioType) {
            RelationStatus.RELATED -> {
                if (viewModel.isAdminCommunity()) {
                    DialogInformation().getCommunityInformationDialog(
                        this@CommunityProfileActivity,
                        viewModel.alias,
                        getString(R.string.adminCommunityMessage),
                        getString(R.string.changeAdminAlert),
                        MessageButtonAction(getString(R.string.okUnderstood)),
                        true
                    ).show()
                } else {
                    // The community name shown in the dialog is read from the header text, so it
                    // matches whatever the last layout update displayed.
                    alertCommunityAction = DialogRelation().getCommunityRelationDialog(
                        this@CommunityProfileActivity,
                        viewModel.alias,
                        binding.profileHeader.profileName.text.toString(),
                        getString(R.string.quitParticipationQuestion),
                        MessageButtonAction(getString(android.R.string.cancel)),
                        MessageButtonAction(getString(R.string.quitParticipation)) {
                            viewModel.quitCommunity()
                            alertCommunityAction?.dismiss()
                        },
                        true
                    )

                    alertCommunityAction?.show()
                }
            }
            RelationStatus.PENDING -> {
                // The name is wrapped in double quotes for the dialog title and also fills the
                // format placeholder of the question string.
                alertCommunityAction = DialogRelation().getCommunityRelationDialog(
                    this@CommunityProfileActivity,
                    viewModel.community.alias ?: "",
                    "\"" + viewModel.community.name + "\"",
                    String.format(
                        getString(R.string.cancelRequestCommunityQuestion),
                        viewModel.community.name
                    ),
                    MessageButtonAction(getString(R.string.keepRequest)),
                    MessageButtonAction(getString(R.string.cancelRequestUser)) {
                        viewModel.cancelRequest(viewModel.community)
                        alertCommunityAction?.dismiss()
                    },
                    true
                )
                alertCommunityAction?.show()
            }
            RelationStatus.NOT_RELATED -> {
                viewModel.participateCommunity()
            }
            else -> {}
        }
    }

    /**
     * Shows a plain success snackbar with white text and no action; the favorite handlers call it
     * right after starting the request.
     */
    private fun showFavoriteMessageSnackbar(message: String) {
        val snackMessageSuccess =
            Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG)
        snackMessageSuccess.setTextColor(
            ContextCompat.getColor(
                this@CommunityProfileActivity,
                R.color.white
            )
        )
        snackMessageSuccess.show()
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with no data are ignored, including cancelled screens that return nothing.
        data ?: return

        when(requestCode) {

            // Both launches under 1564, from the user picture and from the publish group, end
            // here. Only a PostDraft under "POST_DRAFT" starts a publish and marks the timeline as
            // updated.
            1564 -> {

                val postDraftData: PostDraft? =
                    data.getSerializableExtra("POST_DRAFT") as? PostDraft

                postDraftData?.let {
                    postDraft = it
                    updatedTimeLine = true
                    publishViewModel.publishPost(this@CommunityProfileActivity, postDraft)
                }

            }

            // Results under 1876 carry a post, its list position (0 when missing) and a list of
            // actions to apply to the tabs fragment.
            1876 -> {

                val postToUpdate =
                    data.getSerializableExtra("TIMELINE_POST") as PostResponse
                val position = data.getIntExtra("TIMELINE_POSITION", 0)
                val extraBundle = data.extras

                val listActionsPostType= extraBundle?.getParcelableArrayList<ActionsToPostType>(
                    "LIST_ACTIONS_POST"
                )

                // Actions are applied in list order. Support and watch changes redraw the post at
                // its position, UPDATE_TIMELINE reloads the timeline, and any other action goes to
                // clickAction.
                listActionsPostType?.forEach {
                    when(it) {
                        ActionsToPostType.SUPPORT, ActionsToPostType.DELETE_SUPPORT -> {
                            communityProfileTabsFragment.companion.updatePostSupport(postToUpdate, position)
                        }
                        ActionsToPostType.NOTIFY, ActionsToPostType.DELETE_NOTIFY -> {
                            communityProfileTabsFragment.companion.updatePostWatching(postToUpdate, position)
                        }
                        ActionsToPostType.UPDATE_TIMELINE -> {
                            communityProfileTabsFragment.companion.updateTimeline()
                        }
                        else -> {
                            communityProfileTabsFragment.companion.clickAction(
                                it,
                                postToUpdate,
                                position
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The app-level back event and the system back button both go through onBackNavigation; the
     * flag only picks which inherited method runs when no draft was submitted.
     */
    override fun onApplicationBackEvent() {
        onBackNavigation(true)
    }

    override fun onBackPressed() {
        onBackNavigation()
    }

    /**
     * Once a draft has been submitted, the screen finishes with RESULT_OK and the ordinal of
     * UPDATE_TIMELINE under "ACTIONS_POST" so the caller can refresh. Otherwise the inherited back
     * handling runs.
     */
    private fun onBackNavigation(isApplicationBackEvent: Boolean = false) {

        if (updatedTimeLine) {

            val data = Intent()
            data.putExtra("ACTIONS_POST", ActionsToPostType.UPDATE_TIMELINE.ordinal)
            setResult(Activity.RESULT_OK, data)
            finish()

        } else {

            if (isApplicationBackEvent) {
                super.onApplicationBackEvent()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun clickAction(
        actionsPublishStatus: ActionStatus.StatusActionsType,
        publishStatus: PublishStatus,
        positionToRedraw: Int
    ) {
        // Only PUBLISH_FAILED is handled: the draft stored in that status is handed to publishPost
        // again.
        when (actionsPublishStatus) {
            ActionStatus.StatusActionsType.PUBLISH_FAILED -> {
                publishViewModel.publishPost(this@CommunityProfileActivity, publishStatus.postDraft)
            }
        }
    }

    override fun selectBottomSheetOption(
        postAction: ActionStatus.PostActionsType,
        publishStatus: PublishStatus,
        positionToRedraw: Int
    ) {
        // The activity and the root view go to PublishViewModel, which decides how to handle the
        // chosen error action for that status.
        val activity = this
        binding.root.run  {
            publishViewModel.delegatePublishErrorAction(
                activity,
                postAction,
                publishStatus,
                this
            )
        }
    }
}
