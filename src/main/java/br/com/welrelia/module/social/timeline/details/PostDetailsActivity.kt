/*
 * Shows a single timeline post in full: a header drawn by the cell renderer that matches the
 * post's type, a horizontal row of reactions, a comments fragment, and a comment box that suggests
 * @-mentions. onCreate reads either a whole post or only a post id from the intent. With only an
 * id, PostDetailsHeaderViewModel loads the post and sends ViewState updates to onStateChange,
 * which draws the header, refreshes the options menu and feeds the reactions adapter. Actions
 * taken on the post return through clickAction and onActivityResult and are passed on to the view
 * model. The comments fragment reports its publish state through onChangeState. Leaving the screen
 * always sets a result holding the timeline position, the current post and the view model's list
 * of actions.
 */
package br.com.welrelia.module.social.timeline.details

import android.content.Context
import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PermissionType
import br.com.welrelia.module.social.api.model.PictureSize
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.base.BaseActivity
import br.com.welrelia.module.social.databinding.ActivityPostDetailsBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineArticleBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineDocumentBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineFolderBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineFormBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineImageBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineImageGalleryBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineInaccessibleBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineRemovedBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareArticleBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareDocumentBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareFolderBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareImageBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareImageGalleryBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareInacessibleBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareRemovedBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareTextBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineShareVideoBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineTextBinding
import br.com.welrelia.module.social.databinding.AdapterTimelineVideoBinding
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.extensions.observe
import br.com.welrelia.module.social.timeline.ActionPost
import br.com.welrelia.module.social.timeline.ActionsToPostType
import br.com.welrelia.module.social.timeline.PostType
import br.com.welrelia.module.social.timeline.TimelineUtils
import br.com.welrelia.module.social.timeline.cells.showOptionsMenu
import br.com.welrelia.module.social.timeline.cells.renders.ArticleCellRender
import br.com.welrelia.module.social.timeline.cells.renders.DocumentCellRender
import br.com.welrelia.module.social.timeline.cells.renders.FolderCellRender
import br.com.welrelia.module.social.timeline.cells.renders.FormCellRender
import br.com.welrelia.module.social.timeline.cells.renders.ImageCarouselCellRender
import br.com.welrelia.module.social.timeline.cells.renders.ImageCellRender
import br.com.welrelia.module.social.timeline.cells.renders.InaccessibleContentCellRender
import br.com.welrelia.module.social.timeline.cells.renders.RemovedContentCellRender
import br.com.welrelia.module.social.timeline.cells.renders.ShareArticleCellRender
import br.com.welrelia.module.social.timeline.cells.renders.ShareCellRender
import br.com.welrelia.module.social.timeline.cells.renders.ShareDocumentCellRender
import br.com.welrelia.module.social.timeline.cells.renders.ShareFolderCellRender
import br.com.welrelia.module.social.timeline.cells.renders.ShareImageCarouselCellRender
import br.com.welrelia.module.social.timeline.cells.renders.ShareImageCellRender
import br.com.welrelia.module.social.timeline.cells.renders.ShareInaccessibleContentCellRender
import br.com.welrelia.module.social.timeline.cells.renders.ShareRemovedContentCellRender
import br.com.welrelia.module.social.timeline.cells.renders.ShareTextCellRender
import br.com.welrelia.module.social.timeline.cells.renders.ShareVideoCellRender
import br.com.welrelia.module.social.timeline.cells.renders.TextCellRender
import br.com.welrelia.module.social.timeline.cells.renders.VideoCellRender
import br.com.welrelia.module.social.timeline.details.comments.OnCommentChangeState
import br.com.welrelia.module.social.timeline.details.comments.PostDetailsCommentsViewModel
import br.com.welrelia.module.social.timeline.publish.PublishActivity
import br.com.welrelia.module.social.timeline.publish.mention.MentionAction
import br.com.welrelia.module.social.timeline.publish.mention.MentionsFragment
import br.com.welrelia.module.social.timeline.publish.mention.MentionsViewModel
import br.com.welrelia.module.social.utils.ImageUtils
import br.com.welrelia.module.social.utils.SdkUserDataUtils

import com.google.android.material.snackbar.Snackbar
import com.linkedin.android.spyglass.mentions.Mentionable
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver

import org.koin.androidx.viewmodel.ext.android.viewModel

import sdk.welrelia.com.core.logging.LogSdk

/**
 * Acts as the ActionPost callback for the header renderers and as the OnCommentChangeState
 * listener for the comments fragment. It also implements the spyglass interfaces that the comment
 * box calls while the user types a mention.
 */
class PostDetailsActivity :
    BaseActivity(),
    ActionPost, OnCommentChangeState, MentionAction,
    QueryTokenReceiver, SuggestionsResultListener, SuggestionsVisibilityManager {

    /**
     * Set in onCreate before any other method touches it. Every view lookup in this class goes
     * through this binding.
     */
    private lateinit var binding: ActivityPostDetailsBinding
    /**
     * Assigned each time inflateContent(postResponse) runs.
     */
    private lateinit var fragment: PostDetailsFragment
    /**
     * Null until setupView creates it. onCreate calls submitPostData only after setupView, so that
     * call reaches a live adapter.
     */
    private var reactionsAdapter: ReactionsAdapter? = null
    /**
     * The post that the header, the options menu and the back result are built from. It stays null
     * until a post arrives, either from the intent or from the view model.
     */
    private var postData: PostResponse? = null
    /**
     * Index of this post in the caller's list. It is passed to the renderers and returned
     * unchanged in the back result, and it is 0 when the intent has none.
     */
    private var timelinePosition: Int = 0
    /**
     * When true, the comment box takes focus and the keyboard opens as the screen is built.
     */
    private var commentFocus: Boolean = false
    /**
     * Id used to load, reload and show the post. getLongExtra returns 0 when the extra is missing,
     * so 0 is the "no id" value here.
     */
    private var postId: Long? = null

    private val viewModel: PostDetailsHeaderViewModel by viewModel()
    private val mentionViewModel: MentionsViewModel by viewModel()

    /**
     * Kept in a field so that inflateContent() can place this same instance and onQueryReceived
     * can call searchMention on it.
     */
    private val mentionFragment: MentionsFragment = MentionsFragment()

    /**
     * The order matters. The intent extras must be read before setupView, because setupView uses
     * postId and postData. The observer is registered last, after the views and the adapter it
     * updates already exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_post_details)

        val postResponse = intent.getSerializableExtra(POST_RESPONSE) as PostResponse?
        postId = intent.getLongExtra(POST_ID, 0)
        timelinePosition = intent.getIntExtra(TIMELINE_POSITION, 0)
        commentFocus = intent.getBooleanExtra(COMMENT_FOCUS, false)

        // With no post in the intent and an id of 0, the screen has nothing to show, so it logs
        // the problem and finishes.
        if (postResponse == null && (postId == null || postId == 0L)) {
            LogSdk.e("invalid postResponse and postId in PostDetailsActivity")
            finish()
        }

        // Only an id was given, so the post is requested from the view model. The header is drawn
        // later, when onStateChange receives updatePostLayout.
        if (postResponse == null) viewModel.loadPost(postId!!)
        // A post was passed without an id: the id is taken from the post, and the post becomes
        // postData so setupView can draw the header right away. For example,
        // openPostDetails(context, post, 3) sets no POST_ID, so postId becomes post.id here.
        if (postResponse != null && (postId == null || postId == 0L)) {
            postId = postResponse.id
            postData = postResponse
        }
        // The intent's post, which may be null, goes to the comments fragment through
        // inflateContent(postResponse).
        setupView(postResponse)

        // Reactions are requested here only for a post that came with the intent. The adapter also
        // receives that post straight away rather than waiting for a state update.
        if (postResponse != null) {
            viewModel.loadReactions(postId!!)
            reactionsAdapter?.submitPostData(postResponse)
        }
        // From here on, each ViewState emitted by the header view model is handled by
        // onStateChange.
        observe(viewModel.stateLiveData, ::onStateChange)
    }

    /**
     * Builds the whole screen in this order: toolbar, reactions list, comments fragment, header
     * (if the post is known), user avatar, keyboard, themed spinner, mention-enabled comment box,
     * then the mentions fragment.
     */
    private fun setupView(postResponse: PostResponse?) {
        this.loadToolbar()
        val recyclerViewReactions = binding.recyclerViewReactions
        // The reactions scroll horizontally, in normal (non-reversed) order.
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        linearLayoutManager.findLastCompletelyVisibleItemPosition()
        recyclerViewReactions.layoutManager = linearLayoutManager
        // The adapter receives the activity context.
        reactionsAdapter = ReactionsAdapter(this)
        recyclerViewReactions.adapter = reactionsAdapter
        ViewCompat.setNestedScrollingEnabled(recyclerViewReactions, true)

        // This overload, which takes the post, puts PostDetailsFragment into mainContent. The
        // overload with no argument, called at the end of this method, puts the mentions fragment
        // into its own container.
        inflateContent(postResponse)

        // The header is drawn here only when the post is already known. Otherwise onStateChange
        // draws it after the load.
        if (postData != null) setupViewPost(postData!!)

        // If no logged user is found locally, the alias is empty and the avatar is loaded from the
        // URL built for an empty alias.
        val loggedUserInfo = SdkUserDataUtils.getUserLoggedLocal(this)
        val userAlias = loggedUserInfo?.alias ?: ""
        ImageUtils.loadImageUser(
            binding.userImageComment,
            ImageUtils.getPictureUrlFromAlias(
                this, userAlias, PictureSize.DEFAULT_PICTURE
            )
        )

        // Applies when the caller asked for comment focus, for example when the user opened the
        // post to reply.
        if (commentFocus) openSoftKeyboard(this, binding.commentEditText)

        // The publish spinner is tinted with the logged theme color in both branches. From API 29
        // (Q) this uses BlendModeColorFilter. Older versions use setColorFilter with PorterDuff
        // mode, which is deprecated from API 29.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val progressDrawable = binding.publishLoading.indeterminateDrawable
            val colorDrawable = ColorUtils.getColorDrawableFromThemeLogged(this)
            val blendModeColorFilter = BlendModeColorFilter(colorDrawable.color, BlendMode.SRC_ATOP)
            progressDrawable.colorFilter = blendModeColorFilter
        } else {
            val progressDrawable = binding.publishLoading.indeterminateDrawable
            val colorDrawable = ColorUtils.getColorDrawableFromThemeLogged(this)
            progressDrawable.setColorFilter(colorDrawable.color, PorterDuff.Mode.SRC_ATOP)
        }
        // Wires the comment box for mentions. The tokenizer and span config come from
        // MentionsViewModel. Typed query tokens go to onQueryReceived, and the suggestion card's
        // visibility is managed through displaySuggestions and isDisplayingSuggestions.
        binding.commentEditText.apply {
            setTokenizer(mentionViewModel.tokenizer)
            setMentionSpanConfig(mentionViewModel.getMentionConfig(this@PostDetailsActivity))
            setQueryTokenReceiver(this@PostDetailsActivity)
            setSuggestionsVisibilityManager(this@PostDetailsActivity)
            // The watcher only changes the publish button's color: theme color when there is any
            // text, the stroke_disabled color when the box is empty. The button stays clickable
            // either way.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (s != null && s.isNotEmpty()) {
                        binding.publishButton.setTextColor(ColorUtils.getColorFromThemeLogged(this@PostDetailsActivity))
                    } else {
                        binding.publishButton.setTextColor(ContextCompat.getColor(this@PostDetailsActivity, R.color.stroke_disabled))
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })
        }
        // Places the mentions fragment after the comment box is configured.
        inflateContent()
    }

    /**
     * Uses replace rather than add, so a second call would swap in the same instance instead of
     * stacking another one.
     */
    private fun inflateContent() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.post_mentions, mentionFragment)
            .commit()
    }
    
    /**
     * The view takes focus first, so the keyboard that opens sends its input to that view.
     */
    private fun openSoftKeyboard(context: Context, view: View) {
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(2, 1)
    }

    /**
     * Called for the first draw from setupView and again from onStateChange when a loaded or
     * updated post arrives.
     */
    private fun setupViewPost(postResponse: PostResponse) {
        loadHeader(postResponse)
    }

    /**
     * Chooses a cell renderer by comparing the Int from TimelineUtils.getPostType with the ordinal
     * of each PostType, so reordering that enum would change which branch matches. Each branch
     * inflates a fresh binding that is not attached to the container, renders it, and keeps the
     * returned view. For example, a type equal to PostType.VIDEO.ordinal goes through
     * VideoCellRender. Any unmatched value falls back to the text cell.
     */
    private fun loadHeader(postResponse: PostResponse) {
        // Only a starting value: every branch, including else, replaces it with the rendered cell.
        var timelineAdapter = AdapterTimelineImageBinding.inflate(layoutInflater, binding.headerToolbarContainer, false).root
        val timelineUtils = TimelineUtils(postResponse)
        when (timelineUtils.getPostType()) {
            PostType.ARTICLE.ordinal -> {
                // The new local binding is not in scope inside its own initializer, so
                // binding.headerToolbarContainer here still refers to the activity's binding.
                // Inside the branch, the local shadows that field.
                val binding = AdapterTimelineArticleBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ArticleCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.IMAGE.ordinal -> {
                val binding = AdapterTimelineImageBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ImageCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.DOCUMENT.ordinal -> {
                val binding = AdapterTimelineDocumentBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                // The document branch calls its renderer without a timelinePosition argument.
                timelineAdapter = DocumentCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    showAnswers = true
                ).renderCell()
            }
            PostType.FORM.ordinal -> {
                val binding = AdapterTimelineFormBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = FormCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.FOLDER.ordinal -> {
                val binding = AdapterTimelineFolderBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = FolderCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.IMAGE_GALLERY.ordinal -> {
                val binding = AdapterTimelineImageGalleryBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ImageCarouselCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.TEXT.ordinal -> {
                val binding = AdapterTimelineTextBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = TextCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.VIDEO.ordinal -> {
                val binding = AdapterTimelineVideoBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = VideoCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.REMOVED_CONTENT.ordinal -> {
                val binding = AdapterTimelineRemovedBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = RemovedContentCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.INACESSIBLE_CONTENT.ordinal -> {
                val binding = AdapterTimelineInaccessibleBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = InaccessibleContentCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.SHARE_TEXT.ordinal -> {
                val binding = AdapterTimelineShareTextBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ShareTextCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.SHARE_IMAGE.ordinal -> {
                val binding = AdapterTimelineShareImageBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ShareImageCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.SHARE_IMAGE_GALLERY.ordinal -> {
                val binding = AdapterTimelineShareImageGalleryBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ShareImageCarouselCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.SHARE_VIDEO.ordinal -> {
                val binding = AdapterTimelineShareVideoBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ShareVideoCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.SHARE_DOCUMENT.ordinal -> {
                val binding = AdapterTimelineShareDocumentBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ShareDocumentCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.SHARE_FOLDER.ordinal -> {
                val binding = AdapterTimelineShareFolderBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ShareFolderCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.SHARE_ARTICLE.ordinal -> {
                val binding = AdapterTimelineShareArticleBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ShareArticleCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.SHARE_REMOVED_CONTENT.ordinal -> {
                val binding = AdapterTimelineShareRemovedBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ShareRemovedContentCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            PostType.SHARE_INACESSIBLE_CONTENT.ordinal -> {
                val binding = AdapterTimelineShareInacessibleBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ShareInaccessibleContentCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            // Shared posts also need the inflater and the container, presumably to build the inner
            // post. The activity binding is named explicitly because the local binding shadows it
            // in this branch.
            PostType.SHARE.ordinal -> {
                val binding = AdapterTimelineShareBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = ShareCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    layoutInflater = layoutInflater,
                    viewGroup = this@PostDetailsActivity.binding.headerToolbarContainer,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
            else -> {
                // Post types not listed above are shown as text cells.
                val binding = AdapterTimelineTextBinding.inflate(layoutInflater, binding.headerToolbarContainer, false)

                timelineAdapter = TextCellRender(
                    context = this,
                    postResponse = postResponse,
                    binding = binding,
                    false,
                    actionPost = this,
                    timelinePosition = timelinePosition,
                    showAnswers = true
                ).renderCell()
            }
        }

        // Emptying the container first means a later redraw (from updatePostLayout or
        // reloadHeader) replaces the old header instead of adding a second one.
        binding.headerToolbarContainer.removeAllViews()
        binding.headerToolbarContainer.addView(timelineAdapter)
    }

    /**
     * postId is non-null by this point, because onCreate reads it with a default of 0. The
     * fragment gets the intent's post, which may be null, together with the focus flag.
     */
    private fun inflateContent(postResponse: PostResponse?) {
        fragment = PostDetailsFragment.startPostDetailsFragment(postId!!, commentFocus, postResponse)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.mainContent, fragment)
            .commit()
    }

    /**
     * Each flag in the state is checked on its own and in this order, so a single state can show
     * the shimmer, show an error, redraw the header and close the screen.
     */
    fun onStateChange(state: PostDetailsHeaderViewModel.ViewState) {
        // The shimmer runs and is visible only while isLoadingShimmer is true. Otherwise it is
        // stopped and removed from the layout.
        if (state.isLoadingShimmer) {
            binding.apply {
                shimmerHeaderContainer.startShimmer()
                shimmerHeaderContainer.visibility = View.VISIBLE
            }
        } else {
            binding.apply {
                shimmerHeaderContainer.stopShimmer()
                shimmerHeaderContainer.visibility = View.GONE
            }
        }
        binding.errorContainer.run {
            root.visibility = if (state.containerErrorVisible) View.VISIBLE else View.GONE
        }

        // A snackbar takes priority over the error container's message. The container is filled
        // with messageError only when no snackbar is shown, even though its visibility was already
        // set just above.
        if (state.showSnackBar) {
            showSnackError(state.messageError)
        } else if (state.containerErrorVisible && !state.showSnackBar) {
            loadError(state.messageError)
        }

        // getAlertDialogExpiredTokenError may return null, in which case nothing is shown.
        if (state.expiredToken) {
            getAlertDialogExpiredTokenError()?.show()
        }

        // The header container is visible only when postLayoutVisible is true.
        binding.headerToolbarContainer.visibility = if (state.postLayoutVisible) View.VISIBLE else View.GONE

        val post = viewModel.post

        // A newly loaded post becomes postData. invalidateOptionsMenu makes onCreateOptionsMenu
        // check the DENOUNCE permission again, the header is redrawn, and the reactions adapter
        // receives the post.
        if (state.updatePostLayout && post != null) {
            postData = post
            invalidateOptionsMenu()
            setupViewPost(post)
            reactionsAdapter?.submitPostData(post)
        }
        // An empty list is ignored, so the adapter keeps the reactions it already shows. hasNext
        // is passed along with the list.
        if (state.updateLayoutReactions) {
            val reactionsList = viewModel.reactionsList
            if (reactionsList.isNotEmpty()) reactionsAdapter?.submitNewList(reactionsList, viewModel.hasNext)
        }
        // Redraws the header from the view model's current post and stores that post in postData.
        if (state.reloadHeader) {
            postData = viewModel.post
            loadHeader(postData!!)
        }
        // Closes through onBackPressed, so the back result with the actions list is still set.
        if (state.closeScreen) {
            onBackPressed()
        }
    }

    /**
     * Receives state from the comments fragment. While a comment is being published the spinner
     * takes the button's place. INVISIBLE keeps the button's space in the layout, so the row does
     * not shift. A successful publish clears the comment box.
     */
    override fun onChangeState(state: PostDetailsCommentsViewModel.ViewState) {
        if (state.publishCommentLoad) {
            binding.publishLoading.visibility = View.VISIBLE
            binding.publishButton.visibility = View.INVISIBLE
        } else {
            binding.publishLoading.visibility = View.GONE
            binding.publishButton.visibility = View.VISIBLE
        }
        if (state.publishCommentsSuccess) {
            binding.commentEditText.text?.clear()
        }
    }

    /**
     * The collapsing toolbar's own title is turned off so that the action bar title (the post
     * string) is the one shown. The bar's background uses the logged theme color.
     */
    private fun loadToolbar() {
        binding.collapsingToolbar.setTitleEnabled(false)
        setSupportActionBar(binding.toolbar)
        this.supportActionBar?.title = getString(R.string.post)
        supportActionBar?.setBackgroundDrawable(ColorUtils.getColorDrawableFromThemeLogged(this))
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * The snackbar always shows a generic message. Its "see more" action opens a dialog with the
     * actual messageError.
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
            .setActionTextColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.white
                )
            )
            .show()
    }

    /**
     * The dialog has a single acknowledge button, no second button (the null argument), and can be
     * dismissed.
     */
    private fun showErrorDialog(messageError: String) {
        this.let {
            DialogErrorManager().getMessageDialog(
                context = it,
                title = getString(R.string.something_went_wrong),
                message = messageError,
                actionButtonOne = MessageButtonAction(getString(R.string.okUnderstood)),
                null,
                cancelable = true
            ).show()
        }
    }

    /**
     * Fills the error container with an icon, title, message and retry button. The button's
     * background is tinted only when it is a GradientDrawable. Retry reloads the post by postId,
     * and the resulting states arrive through onStateChange.
     */
    private fun loadError(messageError: String) {
        binding.errorContainer.run {
            errorContent.imageError.setImageDrawable(
                ContextCompat.getDrawable(
                    this@PostDetailsActivity,
                    R.drawable.ic_comment
                )
            )

            errorContent.titleError.text = getString(R.string.something_went_wrong)
            errorContent.textError.text = messageError
            errorContent.btnTryAgain.text = getString(R.string.alertTryAgain)

            val background = errorContent.btnTryAgain.background
            if (background is GradientDrawable) {
                background.setColor(ColorUtils.getColorFromThemeLogged(this@PostDetailsActivity))
            }

            errorContent.btnTryAgain.setOnClickListener {
                viewModel.reloadPostDetails(postId!!)
            }
        }
    }

    /**
     * The options menu is inflated only when the current user has the DENOUNCE permission on the
     * post. The menu is redrawn when a loaded post replaces postData.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Works as a 0-or-1 flag. A null postData, a null currentUserInfo or null permissions all
        // leave it at 0, because the contains check must equal true exactly.
        var hasPermissionDenounce = 0
        val currentUserInfo = this.postData?.currentUserInfo
        if (currentUserInfo != null && currentUserInfo.permissions?.contains(
                PermissionType.DENOUNCE
            ) == true
        ) {
            hasPermissionDenounce++
        }
        if (hasPermissionDenounce > 0) {
            val inflater = menuInflater
            inflater.inflate(R.menu.options_menu, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The toolbar's up arrow takes the same route as an application back event. The more-options
     * item opens the post menu for postData, passing this activity and the timeline position.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onApplicationBackEvent()
                return true
            }
            R.id.openMoreOptionsMenu -> {
                showOptionsMenu(this, this.postData, timelinePosition, this)
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Both back paths go through onBackNavigation, so the result is set whichever path the user
     * takes. The flag only decides which superclass method finishes the screen.
     */
    override fun onApplicationBackEvent() {
        onBackNavigation(true)
    }

    override fun onBackPressed() {
        onBackNavigation()
    }

    /**
     * Builds the result returned to the caller: the timeline position, the latest postData under
     * TIMELINE_POST, and a copy of the view model's actions list under LIST_ACTIONS_POST.
     * setResult is called before the superclass back handling, so the result is in place when the
     * activity finishes.
     */
    private fun onBackNavigation(isApplicationBackEvent: Boolean = false) {
        val intent = Intent()
        intent.putExtra(TIMELINE_POSITION, timelinePosition)
        intent.putExtra("TIMELINE_POST", postData)
        val bundle = Bundle()
        bundle.putParcelableArrayList("LIST_ACTIONS_POST", ArrayList(viewModel.actionsList))
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
        if (isApplicationBackEvent) {
            super.onApplicationBackEvent()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Sends each post action to the view model. Editing starts PublishActivity with request code
     * 1564, and the edited post returns through onActivityResult. Denouncing also passes this
     * activity to the view model. Comment clicks only open the keyboard on the comment box. Any
     * other action is ignored.
     */
    override fun clickAction(actionsPostType: ActionsToPostType, post: PostResponse, positionToRedraw: Int) {
        when (actionsPostType) {
            ActionsToPostType.EDIT_POST -> {
                startActivityForResult(PublishActivity.editPostActivity(this, post), 1564)
            }

            ActionsToPostType.DELETE_POST -> viewModel.deletePost(post)
            ActionsToPostType.SUPPORT -> viewModel.supportPost(post)
            ActionsToPostType.DELETE_SUPPORT -> viewModel.deleteSupportPost(post)
            ActionsToPostType.NOTIFY -> viewModel.notifyPost(post)
            ActionsToPostType.DELETE_NOTIFY -> viewModel.deleteNotifyPost(post)
            ActionsToPostType.DENOUNCE -> viewModel.configureDenounceAction(this, post)
            ActionsToPostType.COMMENT_BUTTON_CLICK -> {
                openSoftKeyboard(this, binding.commentEditText)
            }
            ActionsToPostType.ANSWER_FORM -> {
                viewModel.updatePostAnswered(post)
            }
            else -> return
        }
    }

    /**
     * Results that arrive without data are ignored, whatever their request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data == null) return
        when (requestCode) {
            // These results carry an action value under ACTIONS_POST and a post under POST. The
            // action is looked up with getByValue, where 0 is the default when the extra is
            // missing, and then replayed through clickAction.
            181 -> {
                val postActionResult = data.getIntExtra("ACTIONS_POST", 0)
                val postAction = ActionsToPostType.getByValue(postActionResult)
                val post = data.getSerializableExtra("POST") as PostResponse
                clickAction(postAction, post, 0)
            }

            // The edited post returned from the edit screen is handed to the view model.
            1564 -> {
                val post = data.getSerializableExtra("POST") as PostResponse
                viewModel.editPost(post)
            }
        }
    }

    /**
     * Puts the chosen mention into the comment box as a span, hides the suggestion card, and gives
     * focus back to the box so typing can continue.
     */
    override fun onSelect(mention: Mention) {
        binding.commentEditText.insertMention(mention as Mentionable)
        displaySuggestions(false)
        binding.commentEditText.requestFocus()
    }

    /**
     * The card is shown, and the fragment searches with the token's keywords, only when the token
     * text contains @. Otherwise the card is hidden. An empty list is returned because the
     * suggestions come from the mentions fragment, not from spyglass's result callback.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        binding.mentionsCard.visibility = if (queryToken.tokenString.contains("@")) {
            mentionFragment.searchMention(queryToken.keywords)
            View.VISIBLE
        } else View.GONE
        return ArrayList()
    }

    /**
     * Has nothing to do, because onQueryReceived returns no buckets and the suggestions are shown
     * by the mentions fragment.
     */
    override fun onReceiveSuggestionsResult(result: SuggestionsResult, bucket: String) {
    }

    /**
     * The card's visibility is the only record of whether suggestions are showing.
     * isDisplayingSuggestions reads the same value back.
     */
    override fun displaySuggestions(display: Boolean) {
        binding.mentionsCard.visibility = if (display) View.VISIBLE else View.GONE
    }

    override fun isDisplayingSuggestions() = binding.mentionsCard.visibility == View.VISIBLE

    /**
     * Intent extra keys shared by the two intent builders below and by onCreate.
     */
    companion object {
        const val POST_RESPONSE = "POST_RESPONSE"
        const val POST_ID = "POST_ID"
        const val TIMELINE_POSITION = "TIMELINE_POSITION"
        const val POST_DETAILS_ACTIVITY_CODE = 1876
        const val COMMENT_FOCUS = "COMMENT_FOCUS"

        /**
         * Builds an intent with only the id. With no TIMELINE_POSITION or COMMENT_FOCUS extras,
         * onCreate falls back to position 0 and no comment focus, then loads the post by id.
         */
        fun openPostDetails(context: Context, postId: Long?): Intent {
            val postDetails = Intent(context, PostDetailsActivity::class.java)
            postDetails.putExtra(POST_ID, postId)
            return postDetails
        }

        /**
         * Builds an intent that carries the whole post and no POST_ID, so onCreate takes the id
         * from the post. If postResponse is null, the id reads as 0 and the screen finishes
         * straight away.
         */
        fun openPostDetails(context: Context, postResponse: PostResponse?, timelinePosition: Int?, commentFocus: Boolean = false): Intent {
            val postDetails = Intent(context, PostDetailsActivity::class.java)
            postDetails.putExtra(POST_RESPONSE, postResponse)
            postDetails.putExtra(TIMELINE_POSITION, timelinePosition)
            postDetails.putExtra(COMMENT_FOCUS, commentFocus)
            return postDetails
        }
    }
}
