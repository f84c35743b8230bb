/*
 * Runs a screen for composing a timeline post in one of three modes: a new post, an edit of an
 * existing post, or a resumed saved draft. The mode and destination come from intent extras built
 * by the companion factory functions. onCreate checks those extras, then setupView sets up the
 * media options, fills in the text, builds the exit-confirmation bottom sheet and connects the
 * mention editor to this activity's query and suggestion callbacks. Picked images or a video
 * arrive through onActivityResult, are copied into the shared medias list and are rendered by
 * showCarousel, while the view model's state stream drives loading, errors, draft offers and
 * closing after an edit. publishType can switch to Draft at runtime, and each switch rebuilds the
 * bottom sheet so its buttons match the new mode.
 */
package br.com.welrelia.module.social.timeline.publish

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil

import br.com.welrelia.fluiglib.core.utils.ColorUtils
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.AttachmentType
import br.com.welrelia.module.social.api.model.Community
import br.com.welrelia.module.social.api.model.Media
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.model.ResponseType
import br.com.welrelia.module.social.base.BaseActivity
import br.com.welrelia.module.social.databinding.ActivityPublishBinding
import br.com.welrelia.module.social.databinding.FragmentBottomSheetConfirmExitBinding
import br.com.welrelia.module.social.dialog.DialogErrorManager
import br.com.welrelia.module.social.dialog.MessageButtonAction
import br.com.welrelia.module.social.draft.DraftListActivity
import br.com.welrelia.module.social.draft.PostDraft
import br.com.welrelia.module.social.extensions.observe
import br.com.welrelia.module.social.extensions.setAllOnClickListener
import br.com.welrelia.module.social.timeline.ActionsToPostType
import br.com.welrelia.module.social.timeline.publish.mention.MentionAction
import br.com.welrelia.module.social.timeline.publish.mention.MentionsFragment
import br.com.welrelia.module.social.timeline.publish.mention.MentionsViewModel
import br.com.welrelia.module.social.utils.ManageMediaUtils

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.linkedin.android.spyglass.suggestions.SuggestionsResult
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsResultListener
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

import org.koin.androidx.viewmodel.ext.android.viewModel

import sdk.welrelia.com.core.logging.LogSdk

import java.util.Date

/**
 * Acts as the mention picker's MentionAction and as the mention editor's query receiver and
 * suggestion-visibility manager, so mention searches and their display are all routed through this
 * class.
 */
class PublishActivity : BaseActivity(),
    MentionAction,
    QueryTokenReceiver,
    SuggestionsResultListener,
    SuggestionsVisibilityManager {
    private val viewModel: PublishViewModel by viewModel()
    private val mentionViewModel: MentionsViewModel by viewModel()
    /**
     * Created once per activity instance and placed into post_mentions by inflateContent;
     * onQueryReceived forwards search keywords to it and it reports picks back through onSelect.
     */
    private val fragment = MentionsFragment()

    lateinit var binding: ActivityPublishBinding
    private lateinit var sureExitDialog: BottomSheetDialog
    private lateinit var bindingBottomSheetDialog: FragmentBottomSheetConfirmExitBinding
    /**
     * Set only from the POST extra. It must be present in Edit mode, and it supplies the fallback
     * destination alias, name and community flag when those extras are absent.
     */
    private var postResponse: PostResponse? = null
    /**
     * Starts from the PUBLISH_TYPE extra and is changed to Draft whenever a saved draft is loaded.
     * configureBottomSheet, onCreateOptionsMenu, onBackNavigation and onStateChange all branch on
     * it.
     */
    private lateinit var publishType: TypePublishActivity
    /**
     * Receives the medias list at publish time only when images or videos are allowed, so a post
     * without media permission is built with an empty attachment list.
     */
    private var attachmentMediaList: List<Media> = listOf()
    /**
     * Working attachment list shared by the pickers, the carousel, draft saving and publishing.
     * Picker results keep it either all images or a single video, while loading a draft copies its
     * attachments in as they were saved.
     */
    val medias = mutableListOf<Media>()

    private var isPublishInCommunity = false
    /**
     * localAlias and localName come from the extras or, failing that, from the post's place.
     * Loading a draft from the draft card or from saved state replaces localAlias with the draft's
     * destination.
     */
    private lateinit var localAlias: String
    private lateinit var localName: String
    private var draft: PostDraft? = null
    /**
     * Once true, later state updates no longer reveal the draft card. It is set when the carousel
     * is shown or when a draft is picked from the draft list.
     */
    private var hideDraftCardGroup = false
    /**
     * Both media flags default to false and change only through extras. createNewPostActivity
     * never sets them, so a post started that way hides all media options in setupMediaLayout.
     */
    var allowedImage = false
    var allowedVideo = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_publish)

        // The enum travels as a Serializable and is read back by its name. For example, Edit
        // becomes "Edit", and valueOf turns that string back into the enum constant.
        publishType = TypePublishActivity.valueOf(
            intent.extras?.getSerializable(PUBLISH_TYPE).toString()
        )
        postResponse = intent.extras?.getSerializable(POST) as PostResponse?

        var alias = intent.extras?.getString(PUBLISH_ALIAS)
        var name = intent.extras?.getString(PUBLISH_NAME)
        // An explicit PUBLISH_IN_COMMUNITY extra wins; otherwise the post's place type decides.
        // Reading the extra through a safe call yields a nullable Boolean, which is collapsed to
        // false when the field is assigned below.
        val inCommunity =
            if (intent.hasExtra(PUBLISH_IN_COMMUNITY)) {
                intent.extras?.getBoolean(PUBLISH_IN_COMMUNITY)
            } else {
                postResponse?.place?.type == ResponseType.COMMUNITY
            }

        if (intent.hasExtra(PUBLISH_ALLOW_IMAGES)) {
            allowedImage = intent.extras!!.getBoolean(PUBLISH_ALLOW_IMAGES)
        }

        if (intent.hasExtra(PUBLISH_ALLOW_VIDEOS)) {
            allowedVideo = intent.extras!!.getBoolean(PUBLISH_ALLOW_VIDEOS)
        }

        // A missing alias or name aborts only a new post. In Edit and Draft modes the values must
        // instead come from postResponse.place, because both are force-unwrapped below.
        if (alias == null || name == null) {
            if (publishType == TypePublishActivity.Publish) {
                LogSdk.Log.e("invalid alias or name in PublishActivity")
                finish()
                return
            }
        }

        // Edit mode cannot continue without the post being edited, since its id, text and place
        // are all read later.
        if (publishType == TypePublishActivity.Edit && postResponse == null) {
            LogSdk.Log.e("invalid post to edit in PublishActivity")
            finish()
            return
        }

        observe(viewModel.stateLiveData, ::onStateChange)

        // Extras take priority over the post's place, so an edit that also passes an alias targets
        // that alias rather than the post's original one.
        alias = alias ?: postResponse?.place?.alias
        localAlias = alias!!
        name = name ?: postResponse?.place?.name
        localName = name!!
        isPublishInCommunity = inCommunity ?: false

        // Tapping the collapsed media entry expands the photo and video options; tapping the
        // carousel collapses them again through expandedOff.
        binding.mediaView.setOnClickListener {
            setExpanded()
        }

        binding.carouselLayout.setOnClickListener {
            expandedOff()
        }
        // The video option needs the camera permission first. When it is missing, the request is
        // made with code 950, which onRequestPermissionsResult maps back to opening the video
        // picker.
        binding.addMediaVideoText.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    950
                )
            } else {
                viewModel.openVideoPicker(this)
            }
        }

        // Same flow as the video option, but request code 900 is mapped back to the image picker.
        binding.addMediaPhotosText.setOnClickListener {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.CAMERA),
                    900
                )
            } else {
                viewModel.openImagePicker(this)
            }
        }

        setupView()
    }

    /**
     * Walks every entry in grantResults and dispatches on the request code for each one. Codes 100
     * and 975 expand the media options, and codes 900 and 950 reopen the matching picker.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        for (result in grantResults) {
            when (requestCode) {
                // The media-read permission that counts depends on the API level. Android 14+
                // accepts full image or video access or the user-selected partial access, Android
                // 13 accepts either media permission, and older versions need
                // READ_EXTERNAL_STORAGE.
                100 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        if ((
                                ContextCompat.checkSelfPermission(
                                    this,
                                    Manifest.permission.READ_MEDIA_IMAGES
                                ) == PackageManager.PERMISSION_GRANTED ||
                                    ContextCompat.checkSelfPermission(
                                        this,
                                        Manifest.permission.READ_MEDIA_VIDEO
                                    ) == PackageManager.PERMISSION_GRANTED
                                ) ||
                            ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            setExpanded()
                            // continue moves on to the next result and skips the settings dialog;
                            // the dialog is reached only when no accepted permission is held.
                            continue
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.READ_MEDIA_IMAGES
                            ) == PackageManager.PERMISSION_GRANTED ||
                            ContextCompat.checkSelfPermission(
                                this,
                                Manifest.permission.READ_MEDIA_VIDEO
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            setExpanded()
                            continue
                        }
                    } else if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        setExpanded()
                        continue
                    }

                    showExternalFilesPermissionDialog()
                }
                900 -> {
                    // For codes 900 and 950, a non-empty result array is the only condition
                    // checked before the picker opens.
                    if (grantResults.isNotEmpty()) {
                        viewModel.openImagePicker(this)
                    }
                }
                950 -> {
                    if (grantResults.isNotEmpty()) {
                        viewModel.openVideoPicker(this)
                    }
                }

                975 -> {
                    if (result == PackageManager.PERMISSION_GRANTED) {
                        setExpanded()
                    } else {
                        // The rationale check returns false when the user has chosen not to be
                        // asked again or has never been asked. In that case the dialog sends the
                        // user to the app's settings page instead of prompting again.
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            ) ||
                            !ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        ) {
                            showExternalFilesPermissionDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Offers two buttons: one opens this app's system details page through a package: URI built
     * from packageName, and the other just closes the dialog.
     */
    private fun showExternalFilesPermissionDialog() {
        val goToSettings =
            MessageButtonAction(getString(R.string.goToAppConfigs)) {
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:${packageName}"))
                )
            }
        val okButtonAction = MessageButtonAction(getString(R.string.okUnderstood))
        val externalFilesPermissionErrorDialog =
            DialogErrorManager().getMessageDialog(
                this,
                getString(R.string.withoutExternalFilesPermissionTitle),
                getString(R.string.withoutExternalFilesPermissionDescription),
                goToSettings,
                okButtonAction
            )

        externalFilesPermissionErrorDialog.show()
    }

    /**
     * Collapses back to the single media entry without touching carouselLayout, so picked media
     * stay visible.
     */
    private fun expandedOff() {
        binding.mediaView.visibility = View.VISIBLE
        binding.mediaOptionsExpanded.visibility = View.GONE
    }

    /**
     * Shows the carousel area together with the expanded options, so it doubles as the entry point
     * for picking media.
     */
    private fun setExpanded() {
        binding.mediaView.visibility = View.GONE
        binding.carouselLayout.visibility = View.VISIBLE
        binding.mediaOptionsExpanded.visibility = View.VISIBLE
    }

    /**
     * Used for posts outside a community: media is hidden entirely and the title is changed.
     * Because configurePost runs it in a posted coroutine, it takes effect after setupMediaLayout.
     */
    fun setupProfileLayout() {
        binding.mediaView.visibility = View.GONE
        binding.mediaOptionsExpanded.visibility = View.GONE
        binding.confirmExitDialogTitle.text = getString(R.string.publishIn)
    }

    /**
     * Applies the given visibility to the option of the given type and forces the other option
     * visible. For example, (IMAGE, GONE) hides photos and shows video, and (VIDEO, GONE) hides
     * video and shows photos.
     */
    private fun setAttachmentsOptions(
        type: AttachmentType,
        visibility: Int
    ) {
        binding.addMediaPhotos.visibility = visibility
        binding.addMediaPhotosText.visibility = visibility
        binding.addMediaVideo.visibility = View.VISIBLE
        binding.addMediaVideoText.visibility = View.VISIBLE

        if (type == AttachmentType.VIDEO) {
            binding.addMediaVideo.visibility = visibility
            binding.addMediaVideoText.visibility = visibility
            binding.addMediaPhotos.visibility = View.VISIBLE
            binding.addMediaPhotosText.visibility = View.VISIBLE
        }
    }

    /**
     * With both types allowed, the inflated layout is left as it is. With neither allowed, the
     * whole media area is hidden. With only one allowed, setAttachmentsOptions hides the other
     * option.
     */
    private fun setupMediaLayout() {
        if (!allowedImage && !allowedVideo) {
            binding.mediaView.visibility = View.GONE
            binding.mediaOptionsExpanded.visibility = View.GONE
        } else if (!allowedImage) {
            setAttachmentsOptions(AttachmentType.IMAGE, View.GONE)
        } else if (!allowedVideo) {
            setAttachmentsOptions(AttachmentType.VIDEO, View.GONE)
        }
    }

    private fun hideCarousel() {
        binding.carouselLayout.visibility = View.GONE
    }

    /**
     * Rebuilds the whole carousel from medias on every call, so any change to the list must be
     * followed by another call. Showing media also hides the draft card permanently through
     * hideDraftCardGroup.
     */
    fun showCarousel() {
        binding.carouselLayout.visibility = View.VISIBLE
        binding.draftCardGroup.visibility = View.GONE
        hideDraftCardGroup = true
        val carouselView = binding.carouselView
        // This is the same list object as medias, not a copy, so removals made by a close button
        // are seen by the next rebuild.
        val mediaList = medias
        carouselView.resource = R.layout.carousel_gallery_item
        carouselView.spacing = 2
        carouselView.size = medias.size
        carouselView.hideIndicator(true)
        carouselView
            .setCarouselViewListener { view, position ->

                val imageView = view.findViewById<ImageView>(R.id.imageView)
                val videoTimeGroup = view.findViewById<Group>(R.id.videoTimeGroup)
                val timeText = view.findViewById<TextView>(R.id.videoTime)

                // Pages are bound by position; the carousel size was just set to medias.size, so
                // each position indexes into the current list.
                val media = mediaList[position]
                if (media.type == AttachmentType.VIDEO) {
                    // Videos use the pair from getVideoInfo: the first value is loaded as the
                    // thumbnail and the second is shown as the duration text.
                    val result = viewModel.getVideoInfo(this, media.path)
                    Glide.with(this)
                        .load(result.first)
                        .into(imageView)
                    timeText.text = result.second
                    videoTimeGroup.visibility = View.VISIBLE
                } else if (media.path?.isNotEmpty() == true) {
                    Glide.with(this)
                        .load(Uri.parse(media.path))
                        .into(imageView)
                    videoTimeGroup.visibility = View.GONE
                }

                // Each page's close button removes the item at the position captured when that
                // page was bound, then rebuilds. For example, closing position 1 of 3 items leaves
                // 2 items and a fresh carousel, and removing the last item hides the carousel.
                view.findViewById<Button>(R.id.closeButton).setOnClickListener {
                    if (medias.size > 0) {
                        medias.removeAt(position)
                        showCarousel()
                    }
                    if (medias.size == 0) {
                        hideCarousel()
                    }
                }
            }
        // Once something is shown, the options panel collapses back to the single media entry.
        if (carouselView.size > 0) {
            expandedOff()
        }
        carouselView.show()
    }

    /**
     * Request codes 600 and 700 are handled as image results and video results. Each one prefers a
     * file captured into viewModel.file, then clipData, then a single data URI. The file is
     * cleared after use so a later result cannot pick it up again.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 600) {
            // This local list of URIs shadows the medias field, which is reached through
            // this.medias in this block.
            val medias = arrayListOf<Uri>()
            if (viewModel.file != null && viewModel.file!!.exists()) {
                medias.add(
                    FileProvider.getUriForFile(
                        applicationContext,
                        "br.com.welrelia.provider",
                        viewModel.file!!
                    )
                )
                viewModel.file = null
            } else if (data?.clipData != null) {
                // clipData carries a multi-selection; every item is taken, in order.
                for (i in 0 until data.clipData!!.itemCount) {
                    medias.add(data.clipData!!.getItemAt(i).uri)
                }
            } else if (data?.data != null) {
                medias.add(data.data!!)
            }

            if (medias.isNotEmpty()) {
                // Picking images removes any video already attached, so images and a video never
                // mix from the pickers.
                val videos =
                    this.medias.filter { it.type == AttachmentType.VIDEO }
                this.medias.removeAll(videos)
                medias.forEach {
                    // Every URI is copied into internal storage through ManageMediaUtils, with
                    // ".png" passed to getFileExtension. The Media path is the string form of the
                    // saved result.
                    val fileExtension =
                        ManageMediaUtils().getFileExtension(this, it, ".png")
                    this.medias.add(
                        Media(
                            type =
                            AttachmentType.IMAGE,
                            path =
                            ManageMediaUtils()
                                .saveInternalFile(this, it, fileExtension)
                                .toString()
                        )
                    )
                }
                showCarousel()
            }
        }

        // Only one video is kept: the first clip item is used, and medias is cleared so the video
        // replaces any attached images.
        if (requestCode == 700) {
            var media: Uri? = null

            if (viewModel.file != null && viewModel.file!!.exists()) {
                media =
                    FileProvider.getUriForFile(
                        applicationContext,
                        "br.com.welrelia.provider",
                        viewModel.file!!
                    )
                viewModel.file = null
            } else if (data?.clipData != null && data.clipData!!.itemCount > 0) {
                media = data.clipData!!.getItemAt(0).uri
            } else if (data?.data != null) {
                media = data.data
            }

            if (media != null) {
                medias.clear()
                val fileExtension = ManageMediaUtils().getFileExtension(this, media, ".mp4")
                this.medias.add(
                    Media(
                        type = AttachmentType.VIDEO,
                        path = ManageMediaUtils().saveInternalFile(
                            this,
                            media,
                            fileExtension
                        ).toString()
                    )
                )
                showCarousel()
            }
        }

        // Result from DraftListActivity. A canceled list changes nothing; an accepted one switches
        // to Draft mode and replays the setup so the text, media and exit sheet reflect the chosen
        // draft.
        if (requestCode == EDIT_DRAFT_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                return
            }

            draft = data?.getSerializableExtra(POST) as PostDraft

            publishType = TypePublishActivity.Draft
            configurePost(
                draft!!.publishInCommunity,
                draft!!.destinationAlias,
                draft!!.destinationName,
                draft!!.text,
                draft!!.attachments
            )
            setupMediaLayout()
            configureBottomSheet()
            binding.draftCardGroup.visibility = View.GONE
            hideDraftCardGroup = true
        }
    }

    /**
     * Draft availability is checked again on every resume for the current destination alias; the
     * answer comes back through onStateChange.
     */
    override fun onResume() {
        viewModel.verifyIfExistsDrafts(this, localAlias)
        super.onResume()
    }

    /**
     * Each flag in the state is handled on its own, in order, so one update can toggle loading,
     * show an error and trigger closing together.
     */
    internal fun onStateChange(state: PublishViewModel.ViewState) {
        if (state.loadingLayoutVisible) {
            binding.commonLoadingLayout.loadingContainer.visibility = View.VISIBLE
        } else {
            binding.commonLoadingLayout.loadingContainer.visibility = View.GONE
        }

        if (state.showSnackBar) {
            showSnackError(state.messageError)
        }

        if (state.expiredToken) {
            getAlertDialogExpiredTokenError()?.show()
        }

        // A successful edit returns the updated post under POST, with the UPDATE_TIMELINE ordinal
        // under ACTIONS_POST, and closes the screen.
        if (state.updateTimeline) {
            val intent = Intent()
            intent.putExtra(
                "ACTIONS_POST",
                ActionsToPostType.UPDATE_TIMELINE.ordinal
            )
            intent.putExtra(POST, state.postResponse)
            setResult(RESULT_OK, intent)
            finish()
        }

        // Drafts are offered only for a new post. For example, with 3 drafts the plural resource
        // is resolved with quantity 3 and formatted with 3.
        if (state.draftLayoutVisible &&
            state.drafts.isNotEmpty() &&
            publishType == TypePublishActivity.Publish
        ) {
            if (!hideDraftCardGroup) {
                binding.draftCardGroup.visibility = View.VISIBLE
            }
            binding.textNumberOfDrafts.text =
                resources.getQuantityString(
                    R.plurals.numberOfDrafts,
                    state.drafts.size,
                    state.drafts.size
                )

            // These listeners are replaced on every matching state update, so each one captures
            // the latest drafts list.
            binding.btnCloseDraftAlert.setOnClickListener {
                binding.draftCardGroup.visibility = View.GONE
            }
            binding.draftCardGroup.setAllOnClickListener {
                // A single draft is loaded in place; with more than one, the user chooses in
                // DraftListActivity and the choice returns under EDIT_DRAFT_REQUEST_CODE.
                if (state.drafts.size == 1) {
                    runOnUiThread {
                        // The card is hidden through a Handler post delayed by 1 ms rather than
                        // immediately.
                        Handler().postDelayed({
                            binding.draftCardGroup.visibility = View.GONE
                        }, 1L)
                    }
                    draft = state.drafts[0]

                    publishType = TypePublishActivity.Draft
                    configurePost(
                        draft!!.publishInCommunity,
                        draft!!.destinationAlias,
                        draft!!.destinationName,
                        draft!!.text,
                        draft!!.attachments
                    )
                    setupMediaLayout()
                    localAlias = draft!!.destinationAlias
                    configureBottomSheet()
                } else {
                    startActivityForResult(
                        DraftListActivity.listAllPostDrafts(this, ArrayList(state.drafts)),
                        EDIT_DRAFT_REQUEST_CODE
                    )
                }
            }
        } else {
            binding.draftCardGroup.visibility = View.GONE
        }
    }

    /**
     * The message and action text are forced to white, and the message defaults to an empty
     * string.
     */
    private fun showSnackError(messageError: String = "") {
        val s = Snackbar.make(binding.root, messageError, Snackbar.LENGTH_LONG)
        s.setTextColor(ContextCompat.getColor(this, android.R.color.white))
        s.setActionTextColor(ContextCompat.getColor(this, android.R.color.white))
        s.show()
    }

    /**
     * Shows a shimmer placeholder in place of the text, then does the real work in a coroutine on
     * Dispatchers.Main. That coroutine runs after the current main-thread work, so steps the
     * caller takes right after this call, such as configureBottomSheet, run before it.
     */
    private fun configurePost(
        isPublishInCommunity: Boolean,
        alias: String,
        localName: String,
        text: String? = null,
        attachmentList: List<Media>? = null
    ) {
        binding.postText.visibility = View.GONE
        binding.shimmerDraft.visibility = View.VISIBLE
        binding.shimmerDraft.startShimmer()
        CoroutineScope(Dispatchers.Main).async {
            if (!isPublishInCommunity) {
                setupProfileLayout()
            }
            // Only a non-null text overwrites the editor. That is why the post text Edit mode puts
            // in the editor during configureBottomSheet survives the setupView call, which passes
            // no text.
            if (text != null) {
                binding.postText.setText(text)
            }
            // Non-empty attachments replace medias completely and are shown in the carousel; null
            // or empty attachments leave medias untouched.
            if (!attachmentList.isNullOrEmpty()) {
                medias.clear()
                medias.addAll(attachmentList)
                showCarousel()
            }
            binding.shimmerDraft.stopShimmer()
            binding.shimmerDraft.visibility = View.GONE
            binding.postText.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters: media visibility is set first, so the deferred profile layout from
     * configurePost can override it, and the bottom sheet is built before the toolbar-dependent
     * menu is created.
     */
    private fun setupView() {
        setupMediaLayout()
        configurePost(isPublishInCommunity, localAlias, localName)
        configureBottomSheet()

        val progressBar = binding.commonLoadingLayout.loading

        // API 29+ tints the progress spinner with BlendModeColorFilter; older versions use the
        // PorterDuff overload. Both use the theme color with SRC_ATOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            progressBar.indeterminateDrawable.colorFilter =
                BlendModeColorFilter(
                    ColorUtils.getColorDrawableFromThemeLogged(this).color,
                    BlendMode.SRC_ATOP
                )
        } else {
            progressBar.indeterminateDrawable.setColorFilter(
                ColorUtils.getColorDrawableFromThemeLogged(this).color, PorterDuff.Mode.SRC_ATOP
            )
        }

        // The tokenizer decides what text counts as a mention query, and this activity receives
        // those queries and controls whether suggestions are visible.
        binding.postText.apply {
            setTokenizer(mentionViewModel.tokenizer)
            setMentionSpanConfig(mentionViewModel.getMentionConfig(this@PublishActivity))
            setQueryTokenReceiver(this@PublishActivity)
            setSuggestionsVisibilityManager(this@PublishActivity)
        }

        inflateContent()
    }

    /**
     * Inflates a new sheet binding and a new dialog on each call, so calling it again discards
     * earlier text changes and listeners. It must run again after publishType changes.
     */
    private fun configureBottomSheet() {
        val inflater = LayoutInflater.from(this)
        bindingBottomSheetDialog =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_bottom_sheet_confirm_exit,
                null,
                false
            )
        bindingBottomSheetDialog.doneIcon.setColorFilter(
            ColorUtils.getColorDrawableFromThemeLogged(this).color
        )
        bindingBottomSheetDialog.doneButton.setTextColor(
            ColorUtils.getColorFromThemeLogged(this)
        )

        when (publishType) {
            // Draft mode reveals the delete option and leaves the toolbar as an earlier call set
            // it.
            TypePublishActivity.Draft -> {
                bindingBottomSheetDialog.closeButton.text =
                    getString(R.string.cancelEditPost)
                bindingBottomSheetDialog.deleteDraft.visibility = View.VISIBLE
                bindingBottomSheetDialog.deleteDraftIcon.visibility = View.VISIBLE
            }
            TypePublishActivity.Publish -> {
                loadToolbar()
            }
            else -> {
                loadToolbar(getString(R.string.editPost))

                // Fills the editor with the original post text, which onBackNavigation and the
                // edit menu item later compare against.
                binding.postText.setText(postResponse?.text)

                bindingBottomSheetDialog.confirmExitDialogTitle.text =
                    getString(R.string.completeEditPost)
                bindingBottomSheetDialog.confirmExitDialogDescription.text =
                    getString(R.string.continueOrCancelEditPost)
                bindingBottomSheetDialog.closeButton.text =
                    getString(R.string.cancelEditPost)
            }
        }

        sureExitDialog = BottomSheetDialog(this)
        sureExitDialog.setCanceledOnTouchOutside(true)
        sureExitDialog.setContentView(bindingBottomSheetDialog.root)

        // Saves the current text, destination, mentions and medias, passing the loaded draft,
        // which is null for a new post. It then leaves through super.onBackPressed so this class's
        // override does not show the sheet again.
        bindingBottomSheetDialog.draftButton.setOnClickListener {
            viewModel.saveDraft(
                this,
                draft,
                binding.postText.text.toString(),
                localAlias,
                localName,
                isPublishInCommunity,
                mentionViewModel.getAllMentions(binding.postText.mentionsText.mentionSpans),
                medias
            )
            Toast.makeText(this, getString(R.string.successCreateDraft), Toast.LENGTH_LONG).show()
            sureExitDialog.dismiss()
            super.onBackPressed()
        }

        // Leaves without saving, also through super so the confirmation is not triggered again.
        bindingBottomSheetDialog.closeButton.setOnClickListener {
            sureExitDialog.dismiss()
            super.onBackPressed()
        }
        // Closes the sheet and keeps the user on the editor.
        bindingBottomSheetDialog.doneButton.setOnClickListener {
            sureExitDialog.dismiss()
        }

        // Deletion only acts in Draft mode, where draft has been loaded, and closes the screen
        // afterwards.
        bindingBottomSheetDialog.deleteDraft.setOnClickListener {
            if (publishType == TypePublishActivity.Draft) {
                viewModel.deleteDraft(this, draft!!)
                finish()
            }
        }
    }

    /**
     * replace keeps only one mention fragment in the container, even if this is called again.
     */
    private fun inflateContent() {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.post_mentions, fragment)
            .commit()
    }

    /**
     * Sets the toolbar as the action bar with the theme color and an up arrow; the up arrow
     * arrives in onOptionsItemSelected as android.R.id.home.
     */
    private fun loadToolbar(title: String = getString(R.string.new_post)) {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = title
        supportActionBar?.setBackgroundDrawable(
            ColorUtils.getColorDrawableFromThemeLogged(this)
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Up navigation goes through the same confirmation logic as the back button, using the
     * application back event variant.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onApplicationBackEvent()
                true
            }
            R.id.publishMenuItem -> {
                // Mention spans are converted by processTextBeforeSend before the text is
                // packaged, so the saved text carries the processed mentions.
                val text =
                    mentionViewModel.processTextBeforeSend(
                        binding.postText.mentionsText.mentionSpans,
                        binding.postText.text.toString()
                    )

                if (allowedVideo || allowedImage) {
                    attachmentMediaList = medias
                }

                // When a draft was loaded, its id is kept so the result refers to that draft;
                // otherwise the PostDraft is built without an id.
                val postDraft =
                    if (draft != null) {
                        PostDraft(
                            text,
                            localAlias,
                            localName,
                            isPublishInCommunity,
                            Date(),
                            mentionViewModel.getAllMentions(
                                binding.postText.mentionsText.mentionSpans
                            ),
                            attachmentMediaList,
                            draft!!.id
                        )
                    } else {
                        PostDraft(
                            text,
                            localAlias,
                            localName,
                            isPublishInCommunity,
                            Date(),
                            mentionViewModel.getAllMentions(
                                binding.postText.mentionsText.mentionSpans
                            ),
                            attachmentMediaList
                        )
                    }

                // Nothing is returned for an empty post. For example, empty text with no
                // attachments keeps the screen open, while any text or any attachment returns the
                // draft under POST_DRAFT.
                if (text.isNotEmpty() || attachmentMediaList.isNotEmpty()) {
                    val intent = Intent().putExtra(POST_DRAFT, postDraft)
                    setResult(RESULT_OK, intent)
                    finish()
                }
                true
            }
            R.id.editMenuItem -> {
                val currentText = binding.postText.text.toString()
                // The raw editor text is compared with the original. An unchanged post just goes
                // back, and a changed one is sent through editPost, whose success later arrives as
                // updateTimeline in onStateChange.
                if (currentText != postResponse?.text) {
                    val text =
                        mentionViewModel.processTextBeforeSend(
                            binding.postText.mentionsText.mentionSpans,
                            binding.postText.text.toString()
                        )
                    viewModel.editPost(text, postResponse?.id!!)
                } else {
                    onBackPressed()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Points the sheet's save and discard buttons at super.onApplicationBackEvent instead of
     * super.onBackPressed, then runs the shared check. These listeners stay in place until
     * configureBottomSheet builds a new sheet.
     */
    override fun onApplicationBackEvent() {
        bindingBottomSheetDialog.draftButton.setOnClickListener {
            viewModel.saveDraft(
                this,
                draft,
                binding.postText.text.toString(),
                localAlias,
                localName,
                isPublishInCommunity,
                mentionViewModel.getAllMentions(binding.postText.mentionsText.mentionSpans),
                medias
            )
            Toast.makeText(this, getString(R.string.successCreateDraft), Toast.LENGTH_LONG).show()
            sureExitDialog.dismiss()
            super.onApplicationBackEvent()
        }
        bindingBottomSheetDialog.closeButton.setOnClickListener {
            sureExitDialog.dismiss()
            super.onApplicationBackEvent()
        }
        onBackNavigation(true)
    }

    override fun onBackPressed() {
        onBackNavigation()
    }

    /**
     * In Draft mode, the discard button is hidden when the text still matches the saved draft,
     * leaving only save and continue.
     */
    private fun onBackNavigation(isApplicationBackEvent: Boolean = false) {
        if (publishType == TypePublishActivity.Draft) {
            if (draft!!.text == binding.postText.text.toString()) {
                bindingBottomSheetDialog.closeButton.visibility = View.GONE
            } else {
                bindingBottomSheetDialog.closeButton.visibility = View.VISIBLE
            }
        }

        // The prompt is shown in Draft mode, for a new post with text, for an edit whose text
        // differs from the original, or whenever media is attached. For example, a new post with
        // empty text and one image still prompts.
        if (
            publishType == TypePublishActivity.Draft ||
                !TextUtils.isEmpty(binding.postText.text) && publishType == TypePublishActivity.Publish ||
                binding.postText.text.toString() != postResponse?.text && publishType == TypePublishActivity.Edit ||
                medias.isNotEmpty()
        ) {
            sureExitDialog.show()
        } else {
            // With nothing to lose, the screen leaves directly through whichever base handler
            // matches how the exit started.
            if (isApplicationBackEvent) {
                super.onApplicationBackEvent()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.publish_menu, menu)
        // Publish keeps only the publish item and Edit keeps only the edit item. Draft mode keeps
        // only the publish item.
        when (publishType) {
            TypePublishActivity.Publish -> {
                menu?.removeItem(R.id.editMenuItem)
            }
            TypePublishActivity.Edit -> {
                menu?.removeItem(R.id.publishMenuItem)
            }
            else -> menu?.removeItem(R.id.editMenuItem)
        }
        return true
    }

    /**
     * Only a loaded draft is snapshotted, with its current text, mentions, medias and the original
     * id. Other modes are rebuilt from the intent extras on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (publishType == TypePublishActivity.Draft && draft != null) {
            val text = binding.postText.text.toString()
            val postDraft =
                PostDraft(
                    text,
                    localAlias,
                    localName,
                    isPublishInCommunity,
                    Date(),
                    mentionViewModel.getAllMentions(binding.postText.mentionsText.mentionSpans),
                    medias,
                    draft!!.id
                )
            // The key named DRAFT_ID holds the whole PostDraft, not only its id.
            outState.putSerializable(DRAFT_ID, postDraft)
        }
    }

    /**
     * Runs after onCreate has already set up the intent's mode; a saved draft then switches back
     * to Draft mode and reapplies the draft's content and exit sheet.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val draft = savedInstanceState.getSerializable(DRAFT_ID) as PostDraft?

        if (draft != null) {
            this.draft = draft
            publishType = TypePublishActivity.Draft
            configurePost(
                draft.publishInCommunity,
                draft.destinationAlias,
                draft.destinationName,
                draft.text,
                draft.attachments
            )
            localAlias = draft.destinationAlias
            configureBottomSheet()
            binding.draftCardGroup.visibility = View.GONE
        }
    }

    /**
     * The mention card appears, and the fragment searches, only when the token contains "@". The
     * returned list is empty, so no result buckets are awaited from the library, and its result
     * callback below has no body.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        binding.postMentionsCard.visibility =
            if (queryToken.tokenString.contains("@")) {
                fragment.searchMention(queryToken.keywords)
                View.VISIBLE
            } else {
                View.GONE
            }
        return mutableListOf()
    }

    override fun onReceiveSuggestionsResult(
        result: SuggestionsResult,
        bucket: String
    ) {
    }

    /**
     * Card visibility is the only record of whether suggestions are shown; isDisplayingSuggestions
     * reads it back.
     */
    override fun displaySuggestions(display: Boolean) {
        binding.postMentionsCard.visibility =
            if (display) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    override fun isDisplayingSuggestions(): Boolean = binding.postMentionsCard.visibility == View.VISIBLE

    /**
     * Inserts the picked mention as a span at the current query, hides the suggestions and returns
     * focus to the editor so typing can continue.
     */
    override fun onSelect(mention: Mention) {
        binding.postText.insertMention(mention)
        displaySuggestions(false)
        binding.postText.requestFocus()
    }

    companion object {
        /**
         * The communities list is kept in a companion field rather than in the intent. The
         * allow-media flags are not set, so both default to false in the new activity.
         */
        fun createNewPostActivity(
            context: Context,
            alias: String?,
            localName: String?,
            publishInCommunity: Boolean = false,
            listCommunities: ArrayList<Community>?
        ): Intent {
            getListCommunities = listCommunities
            return Intent(context, PublishActivity::class.java).also {
                it.putExtra(PUBLISH_ALIAS, alias)
                it.putExtra(PUBLISH_NAME, localName)
                it.putExtra(PUBLISH_IN_COMMUNITY, publishInCommunity)
                it.putExtra(PUBLISH_TYPE, TypePublishActivity.Publish)
            }
        }

        /**
         * Marks the post as in a community and passes through which media types the community
         * allows.
         */
        fun createNewPostActivityInCommunity(
            context: Context,
            alias: String?,
            localName: String?,
            allowImages: Boolean,
            allowVideos: Boolean
        ): Intent =
            Intent(context, PublishActivity::class.java).also {
                it.putExtra(PUBLISH_ALIAS, alias)
                it.putExtra(PUBLISH_NAME, localName)
                it.putExtra(PUBLISH_IN_COMMUNITY, true)
                it.putExtra(PUBLISH_ALLOW_IMAGES, allowImages)
                it.putExtra(PUBLISH_ALLOW_VIDEOS, allowVideos)
                it.putExtra(PUBLISH_TYPE, TypePublishActivity.Publish)
            }

        /**
         * Both media flags are false, so setupMediaLayout hides the media area; the alias and name
         * come from the post's place.
         */
        fun editPostActivity(
            context: Context,
            postResponse: PostResponse
        ): Intent =
            Intent(context, PublishActivity::class.java).also {
                it.putExtra(POST, postResponse)
                it.putExtra(PUBLISH_TYPE, TypePublishActivity.Edit)
                it.putExtra(PUBLISH_ALLOW_IMAGES, false)
                it.putExtra(PUBLISH_ALLOW_VIDEOS, false)
            }

        /**
         * Carries the paths under the "path" key and starts in Publish mode, without an alias or
         * name extra.
         */
        fun setImagesPath(context: Context, pathList: ArrayList<String>): Intent {
            return Intent(context, PublishActivity::class.java).also {
                it.putStringArrayListExtra("path", pathList)
                it.putExtra(PUBLISH_TYPE, TypePublishActivity.Publish)
            }
        }

        /**
         * A companion field is shared by every instance of this activity in the process.
         */
        private var getListCommunities: ArrayList<Community>? = arrayListOf()

        const val PUBLISH_AND_EDIT_ACTIVITY_REQUEST_CODE = 1564
        /**
         * Request code for DraftListActivity; onActivityResult loads the returned draft when it
         * arrives with this code.
         */
        const val EDIT_DRAFT_REQUEST_CODE = 1563
        private const val PUBLISH_IN_COMMUNITY = "PUBLISH_IN_COMMUNITY"
        private const val PUBLISH_ALIAS = "PUBLISH_ALIAS"
        private const val PUBLISH_NAME = "PUBLISH_NAME"
        private const val PUBLISH_TYPE = "PUBLISH_TYPE"
        private const val PUBLISH_ALLOW_VIDEOS = "PUBLISH_ALLOW_VIDEOS"
        private const val PUBLISH_ALLOW_IMAGES = "PUBLISH_ALLOW_IMAGES"
        private const val DRAFT_ID = "DRAFT_ID"
        /**
         * Used both for the post passed in for editing and for the updated post returned after a
         * successful edit.
         */
        const val POST = "POST"
        /**
         * Key under which the publish menu item returns the composed PostDraft to the caller.
         */
        const val POST_DRAFT = "POST_DRAFT"

        /**
         * The factories pass in Publish or Edit only; Draft is reached at runtime when a saved
         * draft is loaded.
         */
        private enum class TypePublishActivity {
            Publish,
            Edit,
            Draft
        }
    }
}
