/*
 * Hosts the social timeline: a header with connection and community cards, a publish bar, a list
 * of in-progress publications and a TimelineFragment in mainContent. onCreate binds the layout,
 * builds the header views, registers observers on both view models and then asks the header view
 * model to load. Each header ViewState switches the empty, error and loaded cards on or off, and
 * once information is loaded it wires the publish bar and adds the fragment. New drafts come back
 * through onActivityResult, are published by PublishViewModel, and its states update the status
 * list or push the new post into the fragment.
 */
package br.com.welrelia.module.social.timeline.profile.general

import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.MenuItem
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL
import br.com.welrelia.fluiglib.core.enums.InitialActivity
import br.com.welrelia.fluiglib.core.utils.CoilUtils
import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.base.BaseActivity
import br.com.welrelia.module.social.databinding.ActivityTimelineBinding
import br.com.welrelia.module.social.draft.PostDraft
import br.com.welrelia.module.social.extensions.observe
import br.com.welrelia.module.social.extensions.setAllOnClickListener
import br.com.welrelia.module.social.lists.communities.CommunitiesActivity
import br.com.welrelia.module.social.lists.users.UsersTabActivity
import br.com.welrelia.module.social.timeline.ActionsToPostType
import br.com.welrelia.module.social.timeline.TimelineUtils
import br.com.welrelia.module.social.timeline.profile.TimelineFragment
import br.com.welrelia.module.social.timeline.profile.user.UserProfileActivity
import br.com.welrelia.module.social.timeline.publish.PublishActivity
import br.com.welrelia.module.social.timeline.publish.PublishViewModel
import br.com.welrelia.module.social.timeline.publish.status.ActionStatus
import br.com.welrelia.module.social.timeline.publish.status.ActionStatus.PostActionsType
import br.com.welrelia.module.social.timeline.publish.status.ActionStatus.StatusActionsType
import br.com.welrelia.module.social.timeline.publish.status.PublishStatus
import br.com.welrelia.module.social.timeline.publish.status.PublishStatusAdapter
import br.com.welrelia.module.social.utils.ImageUtils
import br.com.welrelia.module.social.utils.SdkUserDataUtils
import br.com.welrelia.module.usersettings.getSocialFirstActivity
import br.com.welrelia.module.usersettings.setSocialFirstActivity
import sdk.welrelia.com.core.utils.getSessionLogged
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implementing ActionStatus lets the publish status list call back into clickAction and
 * selectBottomSheetOption on this activity.
 */
class TimelineActivity : BaseActivity(), ActionStatus {

    /**
     * Intent extra keys read back in onActivityResult from the screens started for a result.
     */
    companion object {
        const val TIMELINE_POST = "TIMELINE_POST"
        const val TIMELINE_POSITION = "TIMELINE_POSITION"
        const val ACTIONS_POST = "ACTIONS_POST"
        const val LIST_ACTIONS_POST = "LIST_ACTIONS_POST"
    }

    /**
     * Assigned only by inflateContent, which runs after the header reports loaded information;
     * onPublishStateChange and onActivityResult dereference it, so they rely on that having
     * happened first.
     */
    private lateinit var fragment: TimelineFragment

    private val viewModel: TimelineHeaderViewModel by viewModel()
    private val publishViewModel: PublishViewModel by viewModel()
    /**
     * Built at construction, before onCreate, with the activity passed in both argument positions;
     * setupPublishStatusList attaches it to the list.
     */
    private val publishStatusAdapter = PublishStatusAdapter(this, this)

    private lateinit var binding: ActivityTimelineBinding
    private lateinit var postDraft: PostDraft
    /**
     * Kept so onStateChange can call notifyDataSetChanged after the view model refills the list it
     * handed to the adapter.
     */
    private var usersAdapter: UsersHeaderTimelineAdapter? = null
    private var communitiesAdapter: CommunitiesHeaderTimelineAdapter? = null

    /**
     * Stays false until the first onResume, so onBackNavigation does nothing for a back event
     * before the screen has resumed.
     */
    private var screenLoadFinished = false

    // region Activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupView, since every setup step and state handler reads
        // views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_timeline)
        // Coil is set up once with the application context, before any header or publish bar image
        // loads.
        if (!CoilUtils.isCoilInitialized()) CoilUtils.initializeCoil(applicationContext)

        // Computed before setupView because loadToolbar uses it to decide whether to show the up
        // arrow.
        canShowBottomNavigationBar =
            TimelineUtils.canShowBottomNavigationBar(this, InitialActivity.SOCIAL)
        setupView()

        // The alias falls back to an empty string when no local user is stored; loadPublishBar
        // later reads it back from the view model.
        val alias = SdkUserDataUtils.getUserLoggedLocal(this)?.alias ?: ""
        viewModel.setAlias(alias)

        // Observers are registered before loadHeader so the first loading states reach
        // onStateChange.
        observe(viewModel.stateLiveData) { onStateChange(it) }
        observe(publishViewModel.stateLiveData) { onPublishStateChange(it) }

        // Only starts loading; the content fragment is not added until a state with
        // isInformationLoaded arrives.
        loadHeader()
    }

    private fun setupView() {
        loadToolbar(getString(R.string.social))

        binding.setupUsers()
        binding.setupCommunities()
        binding.setupPublishStatusList()
    }

    /**
     * Sets up three alternative views for connections (empty, error and loaded) whose visibility
     * onStateChange picks; the empty card invites adding connections, the error card retries the
     * header load, and "see all" opens the user's own connections.
     */
    private fun ActivityTimelineBinding.setupUsers() {
        usersLayoutEmpty.imageConnection.setImageDrawable(
            ContextCompat.getDrawable(
                this@TimelineActivity,
                R.drawable.ic_user_group
            )
        )
        usersLayoutEmpty.titleConnection.text = getString(R.string.connections)
        usersLayoutEmpty.messageConnection.text =
            getString(R.string.connections_timeline_description)
        with(usersLayoutEmpty.buttonAction) {
            text = getString(R.string.addConnection)
            // The 4-pixel theme-colored stroke is applied only when the button background is a
            // GradientDrawable; for any other drawable the as? cast yields null and the stroke is
            // skipped.
            setTextColor(ColorUtils.getColorFromThemeLogged(context))
            (background as? GradientDrawable)?.setStroke(
                4,
                ColorUtils.getColorFromThemeLogged(context)
            )
            setOnClickListener { startActivity(UsersTabActivity.toAllConnections(this@TimelineActivity)) }
        }

        usersLayoutError.imageConnection.setImageDrawable(
            ContextCompat.getDrawable(
                this@TimelineActivity,
                R.drawable.ic_user_group
            )
        )
        usersLayoutError.titleConnection.text = getString(R.string.connections)
        usersLayoutError.messageConnection.text =
            getString(R.string.connections_timeline_error_description)
        with(usersLayoutError.buttonAction) {
            text = getString(R.string.update)
            setTextColor(ColorUtils.getColorFromThemeLogged(context))
            (background as? GradientDrawable)?.setStroke(
                4,
                ColorUtils.getColorFromThemeLogged(context)
            )
            // Retrying reloads the whole header, so the communities card is refreshed as well.
            setOnClickListener { loadHeader() }
        }

        usersLayout.titleConnection.text = getString(R.string.connections)
        with(usersLayout.seeMore) {
            text = getString(R.string.see_all)
            setTextColor(ColorUtils.getColorFromThemeLogged(context))
            setOnClickListener {
                startActivity(
                    UsersTabActivity.toMyConnections(
                        this@TimelineActivity,
                        true
                    )
                )
            }
        }

        // The adapter receives the view model's list object itself; new data is shown through
        // notifyDataSetChanged, not by handing over a new list.
        usersLayout.recyclerViewConnections.adapter =
            UsersHeaderTimelineAdapter(this@TimelineActivity, viewModel.listUsers).also {
                usersAdapter = it
            }
        usersLayout.recyclerViewConnections.layoutManager =
            LinearLayoutManager(this@TimelineActivity, HORIZONTAL, false)
    }

    /**
     * Mirrors setupUsers for communities: empty card opens all communities, error card retries the
     * header load, "see all" opens the user's own communities.
     */
    private fun ActivityTimelineBinding.setupCommunities() {
        communitiesLayoutEmpty.imageConnection.setImageDrawable(
            ContextCompat.getDrawable(
                this@TimelineActivity,
                R.drawable.ic_earth_globe
            )
        )
        communitiesLayoutEmpty.titleConnection.text = getString(R.string.communities)
        communitiesLayoutEmpty.messageConnection.text =
            getString(R.string.communities_timeline_description)
        with(communitiesLayoutEmpty.buttonAction) {
            text = getString(R.string.participate)
            setTextColor(ColorUtils.getColorFromThemeLogged(context))
            (background as? GradientDrawable)?.setStroke(
                4,
                ColorUtils.getColorFromThemeLogged(context)
            )
            setOnClickListener { startActivity(CommunitiesActivity.toAllCommunities(this@TimelineActivity)) }
        }

        communitiesLayoutError.imageConnection.setImageDrawable(
            ContextCompat.getDrawable(
                this@TimelineActivity,
                R.drawable.ic_earth_globe
            )
        )
        communitiesLayoutError.titleConnection.text = getString(R.string.communities)
        communitiesLayoutError.messageConnection.text =
            getString(R.string.connections_timeline_error_description)
        with(communitiesLayoutError.buttonAction) {
            text = getString(R.string.update)
            setTextColor(ColorUtils.getColorFromThemeLogged(context))
            (background as? GradientDrawable)?.setStroke(
                4,
                ColorUtils.getColorFromThemeLogged(context)
            )
            setOnClickListener { loadHeader() }
        }

        communitiesLayout.titleConnection.text = getString(R.string.communities)
        with(communitiesLayout.seeMore) {
            text = getString(R.string.see_all)
            setTextColor(ColorUtils.getColorFromThemeLogged(context))
            setOnClickListener { startActivity(CommunitiesActivity.toMyCommunities(this@TimelineActivity)) }
        }

        val layoutManagerImages =
            LinearLayoutManager(this@TimelineActivity, HORIZONTAL, false)
        layoutManagerImages.findLastCompletelyVisibleItemPosition()

        // Horizontal list backed by viewModel.listCommunities; the same list is also passed to
        // PublishActivity when creating a post.
        with(communitiesLayout.recyclerViewConnections) {
            layoutManager = layoutManagerImages
            adapter =
                CommunitiesHeaderTimelineAdapter(
                    this@TimelineActivity,
                    viewModel.listCommunities
                ).also {
                    communitiesAdapter = it
                }
        }
    }

    /**
     * Vertical list of publications in progress, driven by submitNewList in onPublishStateChange.
     */
    private fun ActivityTimelineBinding.setupPublishStatusList() {
        val layoutManagerStatus = LinearLayoutManager(this@TimelineActivity)
        layoutManagerStatus.findLastCompletelyVisibleItemPosition()

        val publishStatusList = containerProfilePost.publishStatusList
        publishStatusAdapter.also { statusAdapter ->
            publishStatusList.layoutManager = layoutManagerStatus
            publishStatusList.adapter = statusAdapter
        }

        // Lets the status list take part in nested scrolling with its scrolling parent.
        ViewCompat.setNestedScrollingEnabled(publishStatusList, true)
    }

    /**
     * The collapsing toolbar's own title is turned off so only the action bar title shows; the up
     * arrow appears only when the bottom navigation bar does not.
     */
    private fun loadToolbar(title: String) {
        binding.collapsingToolbar.isTitleEnabled = false
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setTitle(title)
        supportActionBar?.setBackgroundDrawable(
            ColorUtils.getColorDrawableFromThemeLogged(
                this
            )
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(!canShowBottomNavigationBar)
    }

    /**
     * Runs on every loaded header state, so the image load and click listeners are set again each
     * time.
     */
    private fun loadPublishBar() {
        binding.containerProfilePost.publishBar.let { publishBar ->
            publishBar.userImagePost.let { userImage ->
                ImageUtils.loadImageUser(
                    userImage,
                    ImageUtils.getPictureUrlFromAlias(
                        this,
                        viewModel.alias,
                        PictureSize.DEFAULT_PICTURE
                    )
                )
                userImage.setOnClickListener {
                    startActivity(
                        Intent(
                            this,
                            UserProfileActivity::class.java
                        )
                    )
                }
            }
            // Any view in publishGroup opens the composer; its result comes back under request
            // code 1564 and is published in onActivityResult.
            publishBar.publishGroup.setAllOnClickListener {
                // 1564: request code for creating a new post
                startActivityForResult(
                    PublishActivity.createNewPostActivity(
                        this,
                        viewModel.alias,
                        getString(
                            R.string.my_profile
                        ),
                        false,
                        viewModel.listCommunities
                    ),
                    1564
                )

            }
        }
    }

    /**
     * Idempotent: keeps an already assigned fragment and, after recreation, reuses the one the
     * fragment manager restored in mainContent instead of adding a second copy on top.
     */
    private fun inflateContent() {
        if (::fragment.isInitialized) return
        (supportFragmentManager.findFragmentById(R.id.mainContent) as? TimelineFragment)?.let {
            fragment = it
            return
        }
        fragment = TimelineGeneralFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.mainContent, fragment)
            .commit()
    }

    /**
     * Each flag maps directly to one view's visibility, so the flags decide which card shows; for
     * example usersIsEmpty=true with usersError and usersLoaded false shows only the empty
     * connections card.
     */
    fun onStateChange(state: TimelineHeaderViewModel.ViewState) {
        if (state.isLoadingShimmer) {
            binding.shimmerHeaderContainer.startShimmer()
            binding.shimmerHeaderContainer.visibility = VISIBLE
        } else {
            binding.shimmerHeaderContainer.stopShimmer()
            binding.shimmerHeaderContainer.visibility = GONE
        }
        // The same publish bar container is also set by onPublishStateChange, so whichever handler
        // runs last decides its visibility.
        binding.containerProfilePost.publishBar.containerProfilePost.visibility =
            if (state.isInformationLoaded) VISIBLE else GONE
        binding.mainContent.visibility = if (state.isInformationLoaded) VISIBLE else GONE
        binding.usersLayoutEmpty.root.visibility = if (state.usersIsEmpty) VISIBLE else GONE
        binding.usersLayoutError.root.visibility = if (state.usersError) VISIBLE else GONE
        binding.usersLayout.root.visibility = if (state.usersLoaded) VISIBLE else GONE
        binding.communitiesLayoutEmpty.root.visibility =
            if (state.communitiesIsEmpty) VISIBLE else GONE
        binding.communitiesLayoutError.root.visibility =
            if (state.communitiesError) VISIBLE else GONE
        binding.communitiesLayout.root.visibility =
            if (state.communitiesLoaded) VISIBLE else GONE

        // Lists are refreshed, the publish bar wired and the fragment added only once header
        // information is loaded.
        if (state.isInformationLoaded) {
            if (state.usersLoaded) {
                usersAdapter?.notifyDataSetChanged()
            }
            if (state.communitiesLoaded) {
                communitiesAdapter?.notifyDataSetChanged()
            }
            loadPublishBar()
            inflateContent()
        }
    }

    /**
     * A successful publish hands the returned post to the fragment; a status update resubmits the
     * list and hides the publish bar while three or more publications are listed, e.g. 2 entries
     * keep it visible and 3 hide it.
     */
    private fun onPublishStateChange(state: PublishViewModel.ViewState) {
        if (state.successLayoutVisible) fragment.addPostPublished(state.postResponse)
        if (state.updateStatus) {
            publishStatusAdapter.submitNewList(publishViewModel.getStatusList())
            binding.containerProfilePost.publishBar.containerProfilePost.visibility =
                if (publishViewModel.getStatusList().size >= 3) GONE else VISIBLE
        }
    }

    /**
     * Shared by onCreate and both error-card retry buttons.
     */
    private fun loadHeader() {
        viewModel.loadInformation()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that carry no Intent are ignored, whatever the request code.
        data ?: return

        // 181: post details, 1564: new post, 1876: post updated
        if (requestCode == 181) {
            val actionsPost =
                ActionsToPostType.getByValue(data.getIntExtra(ACTIONS_POST, 0))
            val post = data.getSerializableExtra(TIMELINE_POST) as PostResponse
            val position = data.getIntExtra(TIMELINE_POSITION, 0)
            fragment.clickAction(actionsPost, post, position)
        } else if (requestCode == 1564) {
            // Anything that is not a PostDraft is ignored; a valid draft is kept in postDraft and
            // published right away.
            val draft = (data.getSerializableExtra("POST_DRAFT") as? PostDraft)
            if (draft != null) {
                postDraft = draft
                publishViewModel.publishPost(this, postDraft)
            }
        } else if (requestCode == 1876) {
            val post = data.getSerializableExtra(TIMELINE_POST) as PostResponse
            val position = data.getIntExtra(TIMELINE_POSITION, 0)
            // Every action in the returned list is applied in order to the same post and position;
            // with no list, nothing happens.
            data.extras?.getParcelableArrayList<ActionsToPostType>(LIST_ACTIONS_POST)?.forEach {
                when (it) {
                    ActionsToPostType.SUPPORT, ActionsToPostType.DELETE_SUPPORT -> {
                        fragment.updatePostSupport(post, position)
                    }
                    ActionsToPostType.NOTIFY, ActionsToPostType.DELETE_NOTIFY -> {
                        fragment.updatePostWatching(post, position)
                    }
                    ActionsToPostType.UPDATE_TIMELINE -> {
                        fragment.updateTimeline()
                    }
                    else -> fragment.clickAction(it, post, position)
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through onApplicationBackEvent so it clears the first-activity
        // flag like the system back button.
        if (item.itemId == android.R.id.home) {
            onApplicationBackEvent()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun clickAction(
        actionsPublishStatus: StatusActionsType,
        publishStatus: PublishStatus,
        positionToRedraw: Int
    ) {
        // Only PUBLISH_FAILED is handled: it publishes the draft stored in that status entry
        // again.
        when (actionsPublishStatus) {
            StatusActionsType.PUBLISH_FAILED -> {
                publishViewModel.publishPost(this, publishStatus.postDraft)
            }
        }
    }

    override fun selectBottomSheetOption(
        postAction: PostActionsType,
        publishStatus: PublishStatus,
        positionToRedraw: Int
    ) {
        // Bottom sheet choices for a failed publish are handed to the view model together with the
        // root view.
        publishViewModel.delegatePublishErrorAction(this, postAction, publishStatus, binding.root)
    }

    // endregion

    override fun onResume() {
        super.onResume()
        screenLoadFinished = true
    }

    /**
     * Both back paths clear the first-activity flag before the base class handles navigation.
     */
    override fun onApplicationBackEvent() {
        onBackNavigation()
        super.onApplicationBackEvent()
    }

    override fun onBackPressed() {
        onBackNavigation()
        super.onBackPressed()
    }

    /**
     * Clears the social first-activity flag for the logged user, keyed by session id or "general"
     * when there is no session; e.g. with no session and a set flag, the flag for "general" is set
     * to false.
     */
    private fun onBackNavigation() {
        if (!screenLoadFinished) return

        val userId = getSessionLogged(this)?.id ?: "general"
        if (getSocialFirstActivity(this, userId)) {
            setSocialFirstActivity(this, getSessionLogged(this)?.id ?: "general", false)
        }
    }
}
