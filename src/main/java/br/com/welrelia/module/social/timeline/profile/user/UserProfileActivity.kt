/*
 * Shows one user's profile, which is either the logged user's own or another alias's, and every
 * change to the screen is driven by the LiveData states of two view models. onCreate resolves the
 * alias and stores it in UserProfileViewModel before setupView and loadUser run. onStateChange
 * then fills the header, relation button, favorite star and tabs fragment from each ViewState.
 * PublishViewModel publishes drafts that come back from PublishActivity, and its states feed
 * publishStatusAdapter and add the published posts to the current UserProfileTabsFragment.
 * onActivityResult routes results by request code, and back navigation returns RESULT_OK with an
 * UPDATE_TIMELINE action once a post has been published from here.
 */
package br.com.welrelia.module.social.timeline.profile.user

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
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.welrelia.fluiglib.core.utils.CoilUtils
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.model.RelationStatus
import br.com.welrelia.module.social.api.model.User
import br.com.welrelia.module.social.base.BaseActivity
import br.com.welrelia.module.social.databinding.ActivityUserProfileBinding
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.DialogRelation
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.draft.PostDraft
import br.com.welrelia.module.social.extensions.observe
import br.com.welrelia.module.social.extensions.setAllOnClickListener
import br.com.welrelia.module.social.image.selection.ImageSelectionActivity
import br.com.welrelia.module.social.lists.communities.CommunitiesActivity
import br.com.welrelia.module.social.lists.communities.participantingActivity.CommunityParticipatingActivity
import br.com.welrelia.module.social.lists.users.UserConnectionsActivity
import br.com.welrelia.module.social.lists.users.UsersTabActivity
import br.com.welrelia.module.social.timeline.ActionsToPostType
import br.com.welrelia.module.social.timeline.profile.getBottomSheetConnectionOptions
import br.com.welrelia.module.social.timeline.profile.image.ProfileImageActivity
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
 * Implements ActionStatus so that publishStatusAdapter can report retry taps and bottom-sheet
 * choices on publish status rows back to this activity.
 */
class UserProfileActivity : BaseActivity(), ActionStatus {

    /**
     * Both view models are resolved lazily through Koin on first access. viewModel.alias must be
     * set before loadUser runs or before any picture URL is built from it.
     */
    private val viewModel by viewModel<UserProfileViewModel>()
    private val publishViewModel by viewModel<PublishViewModel>()

    /**
     * Receives this activity both as context and as the ActionStatus listener. The rows it shows
     * come only from publishViewModel.statusList, through submitNewList in onPublishStateChange.
     */
    private val publishStatusAdapter = PublishStatusAdapter(this, this)

    private lateinit var binding: ActivityUserProfileBinding

    /**
     * Turns true once a PostDraft comes back with request code 1564. From then on, both back paths
     * finish with a RESULT_OK result instead of the default back handling.
     */
    private var updatedTimeline: Boolean = false

    /**
     * Built in loadDialogs during setupView, so it can only be shown after onCreate has reached
     * setupView.
     */
    private lateinit var alertDialogImageError: AlertDialog
    /**
     * Holds the last draft handed to publishPost from the 1564 result.
     */
    private lateinit var postDraft: PostDraft
    /**
     * Assigned only in inflateTabs, which runs when a state carries updateLayoutUser. The 1876
     * result branch and onPublishStateChange both read it, so they depend on the user having
     * loaded at least once.
     */
    private lateinit var fragment: UserProfileTabsFragment

    /**
     * Keeps the latest relation dialog so that the confirm listener, which is built before the
     * dialog exists, can dismiss it after calling the view model.
     */
    private var alertUserAction: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_profile)

        // Coil is set up with the application context only when it is not already initialized, so
        // opening several profiles does not repeat the setup.
        if(!CoilUtils.isCoilInitialized()) CoilUtils.initializeCoil(applicationContext)

        // When the intent yields no alias, the logged user's stored alias is used, and an empty
        // string if none is stored. With that fallback alias, isMyProfile returns true.
        val alias = SocialIntentParameters.getAliasFromIntent(this, intent)
            ?: SdkUserDataUtils.getUserLoggedLocal(this)?.alias ?: ""

        // Must come before setupView, because setupView calls isMyProfile and loadPublishBar, and
        // both read viewModel.alias.
        viewModel.alias = alias

        setupView()

        // Each emission is a whole ViewState, and onStateChange applies every flag in it on each
        // call.
        observe(viewModel.stateLiveData) {
            onStateChange(it)
        }

        observe(publishViewModel.stateLiveData) { state ->
            onPublishStateChange(state)
        }

        val publishLayoutManager = LinearLayoutManager(this).apply {
            findLastCompletelyVisibleItemPosition()
        }

        // Nested scrolling is enabled so that the status list scrolls together with its
        // nested-scrolling parent.
        binding.containerProfilePost.publishStatusList.apply {
            layoutManager = publishLayoutManager
            adapter = publishStatusAdapter
            ViewCompat.setNestedScrollingEnabled(this, true)
        }
        // Runs last, after both observers are attached, so that the loading and result states it
        // produces reach onStateChange.
        viewModel.loadUser()
    }

    /**
     * Both builders put the alias under the same "social.ALIAS_INTENT" extra. openProfileWithAlias
     * also accepts null and stores a null String extra.
     */
    companion object {
        /**
         * Opens the profile of the user with the given alias.
         */
        fun openUserProfile(context: Context, alias: String): Intent {
            val intent = Intent(context, UserProfileActivity::class.java)
            intent.putExtra("social.ALIAS_INTENT", alias)
            return intent
        }

        fun openProfileWithAlias(context: Context, alias: String?): Intent {
            return Intent(context, UserProfileActivity::class.java).apply {
                putExtra("social.ALIAS_INTENT", alias)
            }
        }
    }

    /**
     * Your own profile keeps the photo edit badge and gets the my_profile title. Other profiles
     * hide the badge and wire buttonAction to executeProfileRelationAction; their title is
     * replaced with the user's name once the user loads.
     */
    private fun setupView() {
        if (isMyProfile()) {
            loadToolbar(getString(R.string.my_profile))
        } else {
            loadToolbar(getString(R.string.social))
            binding.profileHeader.profileImageEdit.visibility = View.GONE
            binding.profileHeader.buttonAction.apply {
                setOnClickListener {
                    executeProfileRelationAction()
                }
            }
        }

        // The dialogs are created here once, so that onStateChange can show alertDialogImageError
        // later without rebuilding it.
        loadDialogs()
        loadPublishBar()
    }

    /**
     * The bar's avatar uses the default-size picture of the profile alias. Tapping publishGroup
     * opens PublishActivity with request code 1564, and the draft it returns is published in
     * onActivityResult.
     */
    private fun loadPublishBar() {
        binding.containerProfilePost.publishBar.userImagePost.apply {
            ImageUtils.loadImageUser(
                this,
                ImageUtils.getPictureUrlFromAlias(
                    this@UserProfileActivity,
                    viewModel.alias,
                    PictureSize.DEFAULT_PICTURE
                )
            )
            setOnClickListener {
                startActivity(Intent(this@UserProfileActivity, UserProfileActivity::class.java))
            }
        }

        binding.containerProfilePost.publishBar.publishGroup.setAllOnClickListener {
                startActivityForResult(
                    PublishActivity.createNewPostActivity(
                        this@UserProfileActivity,
                        viewModel.alias,
                        getString(R.string.my_profile),
                        false,
                        null
                    ),
                    1564
                )
            }
    }

    /**
     * The collapsing toolbar's own title is turned off so that the support action bar title shows.
     * This runs again from onStateChange with the user's name, which resets the whole action bar
     * each time.
     */
    private fun loadToolbar(titleActionBar: String) {
        binding.collapsingToolbar.isTitleEnabled = false
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = titleActionBar
        supportActionBar?.setBackgroundDrawable(ColorUtils.getColorDrawableFromThemeLogged(this))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun loadUserImage() {
        ImageUtils.loadImageUser(
            binding.profileHeader.profileUserImage,
            ImageUtils.getPictureUrlFromAlias(
                this,
                viewModel.alias,
                PictureSize.DEFAULT_PICTURE
            )
        )
    }

    /**
     * The retry button of the image error dialog reopens the picker through clickEditImageAction,
     * which also dismisses the dialog. The cancel button only dismisses it.
     */
    private fun loadDialogs() {

        super.loadDialog()

        alertDialogImageError = DialogErrorManager().getMessageDialog(
            this,
            getString(R.string.something_went_wrong),
            getString(R.string.error_edit_image_profile),
            MessageButtonAction(
                getString(R.string.alertTryAgain),
                View.OnClickListener { clickEditImageAction() }),
            MessageButtonAction(getString(android.R.string.cancel), onClickDismiss())
        )
    }

    /**
     * Fills the full-screen error container with the given message. Its retry button calls
     * retryLoadUser, whose states come back through onStateChange.
     */
    private fun loadError(messageError: String) {
        binding.errorContainer.errorContent.apply {
            imageError.setImageDrawable(
                ContextCompat.getDrawable(
                    this@UserProfileActivity,
                    R.drawable.ic_disconnected_120
                )
            )
            titleError.text = getString(R.string.something_went_wrong)
            textError.text = messageError

            btnTryAgain.apply {
                text = getString(R.string.alertTryAgain)
                // The theme color is applied only when the background is a GradientDrawable; any
                // other drawable keeps its own color.
                background.let {
                    if (it is GradientDrawable) {
                        it.setColor(ColorUtils.getColorFromThemeLogged(this@UserProfileActivity))
                    }
                }

                setOnClickListener {
                    viewModel.retryLoadUser()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results that are not RESULT_OK, or that carry null data, are ignored for every request
        // code.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                // The picker opened by clickEditImageAction returns the cropped file path under
                // "imageCroppedPath". A missing path uploads nothing.
                400 -> {
                    data.extras?.getString("imageCroppedPath")?.let {
                        viewModel.uploadImage(imagePath = it)
                    }
                }
                1876 -> {
                    val post = data.getSerializableExtra("TIMELINE_POST") as PostResponse
                    // Without a "TIMELINE_POSITION" extra, the redraw position defaults to 0,
                    // which is the first post.
                    val positionToRedraw = data.getIntExtra("TIMELINE_POSITION", 0)
                    val listActions = data.extras?.getParcelableArrayList<ActionsToPostType>(
                        "LIST_ACTIONS_POST"
                    )

                    // The actions are applied in list order. Support and notify changes redraw the
                    // post at positionToRedraw, UPDATE_TIMELINE calls updateTimeline, and any
                    // other action goes to the companion's clickAction. A null list applies
                    // nothing.
                    listActions?.forEach { action ->
                        when (action) {

                            ActionsToPostType.SUPPORT, ActionsToPostType.DELETE_SUPPORT -> fragment.companion.updatePostSupport(
                                post,
                                positionToRedraw
                            )

                            ActionsToPostType.NOTIFY, ActionsToPostType.DELETE_NOTIFY -> fragment.companion.updatePostWatching(
                                post,
                                positionToRedraw
                            )

                            ActionsToPostType.UPDATE_TIMELINE -> fragment.companion.updateTimeline()

                            else -> {
                                fragment.companion.clickAction(action!!, post, positionToRedraw)
                            }
                        }
                    }
                }
                // Only a PostDraft extra triggers publishing. Setting updatedTimeline here makes
                // back navigation report UPDATE_TIMELINE to the caller, even if the publish later
                // fails.
                1564 -> {
                    (data.getSerializableExtra("POST_DRAFT") as? PostDraft)?.let {
                        postDraft = it
                        updatedTimeline = true

                        publishViewModel.publishPost(this, postDraft)
                    }
                }

            }
        }
    }

    /**
     * Uses request code 400 so that onActivityResult uploads the cropped image. Dismissing the
     * error dialog here covers the case where this runs as that dialog's retry action.
     */
    private fun clickEditImageAction() {
        startActivityForResult(
            ImageSelectionActivity.openImagePicker(
                this, false
            ),
            400
        )
        alertDialogImageError.dismiss()
    }

    private fun onClickDismiss(): View.OnClickListener {
        return View.OnClickListener { alertDialogImageError.dismiss() }
    }

    /**
     * With following set to true, the listener opens the following list; with false, it opens the
     * followers list. The logged user's own profile goes to UsersTabActivity, and any other alias
     * to UserConnectionsActivity. The logged user is read at tap time, not when the listener is
     * made.
     */
    private fun onClickConnections(
        following: Boolean = true
    ): View.OnClickListener {
        return View.OnClickListener {
            val loggedUser = SdkUserDataUtils.getUserLoggedLocal(this)

            if (loggedUser?.alias == viewModel.alias) {
                startActivity(
                    UsersTabActivity.toMyConnections(
                        this,
                        following
                    )
                )

            } else {
                startActivity(
                    UserConnectionsActivity.toConnectionsOf(
                        this,
                        viewModel.alias,
                        following
                    )
                )
            }
        }
    }

    /**
     * Follows the same own-or-other split as onClickConnections. Your own profile opens your
     * communities list, and another alias opens the communities that alias participates in.
     */
    private fun onClickCommunities(): View.OnClickListener {
        return View.OnClickListener {
            val loggedUser = SdkUserDataUtils.getUserLoggedLocal(this)

            if (loggedUser?.alias == viewModel.alias) {
                startActivity(
                    CommunitiesActivity.toMyCommunities(
                        this
                    )
                )
            } else {
                startActivity(
                    CommunityParticipatingActivity.openCommunityParticipating(
                        this,
                        viewModel.alias
                    )
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Goes through onApplicationBackEvent so that the toolbar's up arrow shares the
            // updatedTimeline check with the back key.
            android.R.id.home -> {
                onApplicationBackEvent()
                true
            }

            R.id.openMoreOptionsMenu -> {
                // The sheet opens only when viewModel.user is non-null. The item is still reported
                // as handled when it is null.
                viewModel.user?.run user@{

                    val dialog = BottomSheetDialog(this@UserProfileActivity)
                    val view = getBottomSheetConnectionOptions(
                        this@UserProfileActivity,
                        this@user,
                        false
                    )

                    // The profile icon and the open-profile entry are hidden because this screen
                    // already is that profile.
                    view.profileIcon.visibility = View.GONE
                    view.openProfile.visibility = View.GONE

                    dialog.setCanceledOnTouchOutside(true)
                    dialog.setContentView(view.root)

                    // The choice between adding and removing a favorite uses the favorite flag the
                    // user had when the sheet opened. The success snackbar shows right after the
                    // view model call, without waiting for its outcome.
                    view.favoriteProfile.setOnClickListener {
                        if (this.favorite == true) {
                            viewModel.removeFavoriteUser(this.alias)
                            showFavoriteMessageSnackbar(getString(R.string.removeFavoriteUserSuccess))
                        } else {
                            viewModel.favoriteUser(this.alias)
                            showFavoriteMessageSnackbar(getString(R.string.addFavoriteUserSuccess))
                        }

                        dialog.dismiss()
                    }

                    view.relationProfile.setOnClickListener {
                            executeProfileRelationAction()
                            dialog.dismiss()
                    }

                    dialog.show()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The more-options item is shown only once the view model reports its user as initialized.
        menu?.findItem(R.id.openMoreOptionsMenu)?.isVisible = viewModel.userIsInitialized()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.options_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    fun onStateChange(state: UserProfileViewModel.ViewState) {
        if (state.isLoadingShimmer) {
            binding.shimmerHeaderContainer.startShimmer()
            binding.shimmerHeaderContainer.visibility = View.VISIBLE
        } else {
            binding.shimmerHeaderContainer.stopShimmer()
            binding.shimmerHeaderContainer.visibility = View.GONE
        }

        binding.headerToolbarContainer.isVisible = state.containerHeaderVisible

        // With updateLayoutUser false, the publish bar is hidden. With it true, the bar shows only
        // when the profile alias equals the logged user's alias.
        if (state.updateLayoutUser) {
            binding.containerProfilePost.publishBar.containerProfilePost.isVisible =
                viewModel.alias == SdkUserDataUtils.getUserLoggedLocal(this)?.alias
            binding.profileHeader.profileUserName.text = state.user?.run { this.name }
            binding.profileHeader.profileUserEmail.text = state.user?.run { this.email }
            binding.profileHeader.profileNumberOfFollowing.text = state.user?.run { this.numberOfFollowing }.toString()
            binding.profileHeader.profileNumberOfFollowers.text = state.user?.run { this.numberOfFollowers }.toString()
            binding.profileHeader.profileNumberOfCommunities.text = state.user?.run { this.numberOfCommunities }.toString()

            // Other profiles get the user's name as title, and the relation button is drawn from
            // the user's relationStatus; a null status leaves the button as it was. Your own
            // profile hides the button.
            if (!isMyProfile()) {
                loadToolbar(state.user?.name ?: "")
                state.user?.relationStatus?.let {
                    updateLayoutButtonRelation(it)
                }
            } else {
                binding.profileHeader.buttonAction.visibility = View.GONE
            }

            updateLayoutFavoriteStatus(state.user)
            loadHeader()
            // A new tabs fragment replaces the previous one each time a state carries `updateLayoutUser`, and
            // `fragment` then points to the latest one.
            inflateTabs()
        } else {
            binding.containerProfilePost.publishBar.containerProfilePost.isVisible = false
        }

        if (state.updateRelationStatus) {
            // A state with updateRelationStatus must carry a non-null relationStatus.
            updateLayoutButtonRelation(state.relationStatus!!)
        }

        binding.errorContainer.containerError.isVisible = state.containerErrorVisible
        // The snackbar takes precedence over the error content. For example, with
        // containerErrorVisible and showSnackBar both true, the container is shown but loadError
        // does not fill it, and the message is reachable only through the snackbar's action.
        if (state.showSnackBar) {
            showSnackError(state.messageError)
        } else if (state.containerErrorVisible && !state.showSnackBar) {
            loadError(state.messageError)
        }

        if (state.expiredToken) {
            // The expired-token dialog comes from BaseActivity and is shown only when that call
            // returns a dialog.
            getAlertDialogExpiredTokenError()?.show()
        }

        if (state.isLoadingPhoto){
            binding.profileHeader.profileUserImageLoading.visibility = View.VISIBLE
            binding.profileHeader.profileUserImageProgress.visibility = View.VISIBLE
        } else {
            binding.profileHeader.profileUserImageLoading.visibility = View.GONE
            binding.profileHeader.profileUserImageProgress.visibility = View.GONE
        }

        // Reloads the picture from the same alias-based URL that loadUserImage always builds, so a
        // newly uploaded photo appears through this flag.
        if (state.updateLayoutPhoto) {
            loadUserImage()
        }

        if (state.showDialogErrorChangePhoto) {
            alertDialogImageError.show()
        }

        if (state.updateFavoriteStatus) {
            updateLayoutFavoriteStatus(state.user)
        }
    }

    fun onPublishStateChange(state: PublishViewModel.ViewState) {
        if (state.successLayoutVisible) {
            // Each successful publish is added to the tabs fragment that is current at that
            // moment.
            fragment.addPostPublished(state.postResponse)
        }

        if (state.updateStatus) {
            publishStatusAdapter.submitNewList(publishViewModel.statusList)

            // The publish bar stays visible while the status list holds 0 to 2 entries and hides
            // from 3 upward. For example, three pending or failed statuses hide it. This overrides
            // the visibility that onStateChange set.
            if (publishViewModel.statusList.size < 3) {
                binding.containerProfilePost.publishBar.containerProfilePost.visibility = View.VISIBLE
            } else {
                binding.containerProfilePost.publishBar.containerProfilePost.visibility = View.GONE
            }
        }
    }

    /**
     * The snackbar always shows the generic something_went_wrong text. The specific message is
     * only reachable through its seeMore action, which opens showErrorDialog.
     */
    private fun showSnackError(messageError: String = "") {

        Snackbar.make(
            binding.root,
            getString(R.string.something_went_wrong),
            Snackbar.LENGTH_LONG
        )
            .setTextColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.white
                )
            )
            .setAction(getString(R.string.seeMore)) {
                showErrorDialog(messageError)
            }
            .setActionTextColor(ContextCompat.getColor(this, android.R.color.white))
            .show()
    }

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
     * Runs on every state that carries updateLayoutUser and replaces all the header listeners each
     * time. Tapping the photo edits it on your own profile; on any other profile, it opens
     * ProfileImageActivity with the x-small and default picture URLs.
     */
    private fun loadHeader() {
        binding.profileHeader.profileImageEdit.apply {
            background.let {
                if (it is GradientDrawable) {
                    it.setColor(ColorUtils.getColorFromThemeLogged(this@UserProfileActivity))
                }
            }
        }

        binding.profileHeader.profileUserImage.setOnClickListener {
            if (isMyProfile()) {
                clickEditImageAction()
            } else {
                startActivity(
                    ProfileImageActivity.openProfileImage(
                        this,
                        ImageUtils.getPictureUrlFromAlias(
                            this@UserProfileActivity,
                            viewModel.alias,
                            PictureSize.X_SMALL_PICTURE
                        ),
                        ImageUtils.getPictureUrlFromAlias(
                            this@UserProfileActivity,
                            viewModel.alias,
                            PictureSize.DEFAULT_PICTURE
                        )
                    )
                )
            }
        }

        // Each count and its label share one listener. The default argument true opens the
        // following list, and false opens the followers list.
        binding.profileHeader.profileNumberOfFollowing.setOnClickListener(onClickConnections())
        binding.profileHeader.following.setOnClickListener(onClickConnections())
        binding.profileHeader.profileNumberOfFollowers.setOnClickListener(onClickConnections(false))
        binding.profileHeader.followers.setOnClickListener(onClickConnections(false))
        binding.profileHeader.profileNumberOfCommunities.setOnClickListener(onClickCommunities())
        binding.profileHeader.communities.setOnClickListener(onClickCommunities())
        loadUserImage()
    }

    /**
     * commit schedules the replace rather than running it at once, so the new fragment may not be
     * attached yet when this returns.
     */
    private fun inflateTabs(){
        fragment = UserProfileTabsFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.mainContent, fragment)
            .commit()
    }

    private fun isMyProfile(): Boolean {
        // The logged alias falls back to an empty string before the comparison. For example, an
        // empty profile alias with no stored user compares "" to "" and counts as your own
        // profile.
        return viewModel.alias == SdkUserDataUtils.getUserLoggedLocal(this)?.alias ?: ""
    }

    /**
     * All three statuses draw the same theme text color and a 4-pixel theme-colored stroke; only
     * the label differs. Any other status leaves the button unchanged.
     */
    private fun updateLayoutButtonRelation(relationStatus: RelationStatus) {
        when (relationStatus) {
            RelationStatus.NOT_RELATED -> {
                binding.profileHeader.buttonAction.apply {
                    text = getString(R.string.follow)
                    visibility = View.VISIBLE
                    setTextColor(ColorUtils.getColorFromThemeLogged(this@UserProfileActivity))
                    background.let {
                        if (it is GradientDrawable) {
                            it.setStroke(4, ColorUtils.getColorFromThemeLogged(this@UserProfileActivity))
                        }
                    }
                }
            }

            RelationStatus.PENDING -> {
                binding.profileHeader.buttonAction.apply {
                    text = getString(R.string.requested)
                    visibility = View.VISIBLE
                    setTextColor(ColorUtils.getColorFromThemeLogged(this@UserProfileActivity))
                    background.let {
                        if (it is GradientDrawable) {
                            it.setStroke(4, ColorUtils.getColorFromThemeLogged(this@UserProfileActivity))
                        }
                    }
                }
            }

            RelationStatus.RELATED -> {
                binding.profileHeader.buttonAction.apply {
                    text = getString(R.string.following)
                    visibility = View.VISIBLE
                    setTextColor(ColorUtils.getColorFromThemeLogged(this@UserProfileActivity))
                    background.let {
                        if (it is GradientDrawable) {
                            it.setStroke(4, ColorUtils.getColorFromThemeLogged(this@UserProfileActivity))
                        }
                    }
                }
            }

            else -> {}
        }
    }

    private fun getQuantity(following: Boolean): Int {
        val quantity = if (following) {
            binding.profileHeader.profileNumberOfFollowing.text.toString()
        } else {
            binding.profileHeader.profileNumberOfFollowers.text.toString()
        }

        return quantity.toInt()
    }

    /**
     * The star is hidden on your own profile. A filled star removes the favorite on tap, and an
     * empty star adds it. The listener is replaced on each call, so it always matches the latest
     * user passed in.
     */
    private fun updateLayoutFavoriteStatus(user: User?) {
        val itemView = binding.profileHeader.imageFavorite

        if (isMyProfile()) {
            itemView.visibility = View.GONE
        } else {
            itemView.visibility = View.VISIBLE
            if (user?.favorite == true) {
                itemView.setImageResource(R.drawable.ic_badge_star_enabled_24)
                itemView.setOnClickListener {
                    viewModel.removeFavoriteUser(user.alias)
                    showFavoriteMessageSnackbar(getString(R.string.removeFavoriteUserSuccess))
                }
            } else {
                itemView.setImageResource(R.drawable.ic_badge_star_disabled_24)
                itemView.setOnClickListener {
                    viewModel.favoriteUser(user?.alias)
                    showFavoriteMessageSnackbar(getString(R.string.addFavoriteUserSuccess))
                }
            }
        }
    }


    /**
     * The branch is chosen by viewModel.relatioType. NOT_RELATED follows at once, while PENDING
     * and RELATED first ask for confirmation before calling cancelRequest or unFollowUser. Any
     * other value does nothing.
     */
    private fun executeProfileRelationAction() {
        when (viewModel.relatioType) {
            RelationStatus.NOT_RELATED -> {
                viewModel.followUser()
            }
            RelationStatus.PENDING -> {
                // The cancel button is built without a click listener, and the confirm listener
                // dismisses through alertUserAction, which is assigned by this same statement
                // before the dialog can be shown.
                alertUserAction = DialogRelation().getUserRelationDialog(
                    this,
                    viewModel.alias,
                    viewModel.user?.name ?: "",
                    getString(R.string.cancelRequestUserQuestion),
                    MessageButtonAction(getString(android.R.string.cancel)),
                    MessageButtonAction(
                        getString(R.string.cancelRequestUser),
                        clickListener = View.OnClickListener {
                            viewModel.cancelRequest()
                            alertUserAction?.dismiss()
                        }
                    ), true
                )
                alertUserAction?.show()
            }
            RelationStatus.RELATED -> {
                alertUserAction = DialogRelation().getUserRelationDialog(
                    this,
                    viewModel.alias,
                    viewModel.user?.name ?: "",
                    getString(R.string.unfollowQuestion),
                    MessageButtonAction(getString(android.R.string.cancel)),
                    MessageButtonAction(
                        getString(R.string.unfollowAction),
                        clickListener = View.OnClickListener {
                            viewModel.unFollowUser()
                            alertUserAction?.dismiss()
                        }
                    ), true
                )
                alertUserAction?.show()
            }
            else -> {}
        }
    }

    /**
     * Shown right after favoriteUser or removeFavoriteUser is called. The text reports success
     * whatever the request's outcome.
     */
    private fun showFavoriteMessageSnackbar(message: String) {
        Snackbar.make(
            binding.root,
            message,
            Snackbar.LENGTH_LONG
        )
            .setTextColor(ContextCompat.getColor(this, R.color.white))
            .show()
    }

    /**
     * Both back paths go through onBackNavigation. When no post has been published, it calls the
     * parent method that matches whichever path triggered it.
     */
    override fun onApplicationBackEvent() {
        onBackNavigation(true)
    }

    override fun onBackPressed() {
        onBackNavigation()
    }

    private fun onBackNavigation(isApplicationBackEvent: Boolean = false) {
        if (updatedTimeline) {
            val intent = Intent()
            // The action is sent as its ordinal Int, so the receiver must map it back through
            // ActionsToPostType's declaration order.
            intent.putExtra("ACTIONS_POST", ActionsToPostType.UPDATE_TIMELINE.ordinal)
            setResult(Activity.RESULT_OK, intent)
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
        // Only PUBLISH_FAILED is handled, by publishing the row's own postDraft again. Every other
        // status action is ignored.
        when (actionsPublishStatus) {
            ActionStatus.StatusActionsType.PUBLISH_FAILED -> publishViewModel.publishPost(
                this,
                publishStatus.postDraft
            )
        }
    }

    override fun selectBottomSheetOption(
        postAction: ActionStatus.PostActionsType,
        publishStatus: PublishStatus,
        positionToRedraw: Int
    ) {
        // Every bottom-sheet choice on a status row goes to publishViewModel together with the
        // root view.
        publishViewModel.delegatePublishErrorAction(this, postAction, publishStatus, binding.root)
    }
}
