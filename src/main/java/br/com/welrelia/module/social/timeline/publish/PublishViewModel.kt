/*
 * Drives the post composer: publishing a draft with optional media, editing a post's text, keeping
 * local drafts and opening image or video pickers. publishPost checks connectivity and content,
 * then either sends the post at once or uploads each attachment, waits and sends the post with the
 * server paths through sendPost. A failure stores the draft and marks its status FAILED. Every
 * outcome goes out through sendAction as an Action, which onReduceState turns into a fresh
 * ViewState. The shared listStatus holds the publish status of each post, matched by id, and the
 * screen reads it through getStatusList or statusList when a state carries updateStatus.
 */
package br.com.welrelia.module.social.timeline.publish

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope

import br.com.welrelia.fluiglib.core.analytics.AnalyticsController
import br.com.welrelia.fluiglib.core.analytics.PublicationType
import br.com.welrelia.module.social.R
import br.com.welrelia.module.social.api.model.AttachmentType
import br.com.welrelia.module.social.api.model.Media
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PostCreate
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.model.UploadMediaCreate
import br.com.welrelia.module.social.api.model.UploadMediaResponse
import br.com.welrelia.module.social.api.model.UploadMediaVideoCreate
import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import br.com.welrelia.module.social.base.BaseAction
import br.com.welrelia.module.social.base.BaseViewModel
import br.com.welrelia.module.social.base.BaseViewState
import br.com.welrelia.module.social.draft.DraftService
import br.com.welrelia.module.social.draft.PostDraft
import br.com.welrelia.module.social.timeline.cells.formatMillisToTime
import br.com.welrelia.module.social.timeline.publish.PublishViewModel.Action.*
import br.com.welrelia.module.social.timeline.publish.status.ActionStatus
import br.com.welrelia.module.social.timeline.publish.status.PublishStatus
import br.com.welrelia.module.social.timeline.publish.status.PublishStatusType
import br.com.welrelia.module.social.utils.ConnectionUtils
import br.com.welrelia.module.social.utils.ManageMediaUtils

import com.google.android.material.snackbar.Snackbar

import java.io.File
import java.util.ArrayList
import java.util.Date
import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import sdk.welrelia.com.core.logging.LogSdk
import sdk.welrelia.com.core.rest.ApiResponse

/**
 * The four use cases are called through execute with onStart, onComplete and onError callbacks;
 * every onStart here routes to onStart below, and every onError is empty, so outcomes arrive only
 * through onComplete.
 */
class PublishViewModel(
    application: Application,
    private val publishPostUseCase: PublishPostUseCase,
    private val uploadMediaUseCase: UploadMediaUseCase,
    private val uploadMediaVideoUseCase: UploadMediaVideoUseCase,
    private val editPostUseCase: EditPostUseCase
) : BaseViewModel<PublishViewModel.ViewState, PublishViewModel.Action>(application, PublishViewModel.ViewState()) {

    /**
     * Set by openPicker when camera permission is granted, to the file the camera app is asked to
     * write into, so the caller can read it after the picker returns; each such call replaces it,
     * and calls without permission leave the previous value.
     */
    var file: File? = null
    /**
     * Both lateinit responses are assigned only inside the upload success callbacks and read right
     * after, so they hold just the latest upload's data.
     */
    private lateinit var mediaResponse: UploadMediaResponse
    private lateinit var mediaVideoResponse: UploadMediaVideoResponse
    /**
     * Live status rows for publishes in progress, failed or briefly succeeded; entries are added
     * through addPublishStatus, which keeps one entry per id for what it adds.
     */
    private var listStatus = ArrayList<PublishStatus>()

    /**
     * Besides returning connectivity, an offline result emits WithoutConnection, which reduces to
     * a snackbar state with updateStatus, so callers need not report the error themselves.
     */
    private fun hasConnection(): Boolean {
        val isOnline = ConnectionUtils.isConnect(getApplication())
        if (!isOnline) {
            val message = getApplication<Application>().resources.getString(R.string.error_timeline_connection_message)
            sendAction(WithoutConnection(message))
        }
        return isOnline
    }

    /**
     * Builds a multipart part named "file" for each uri and uploads it. The endpoint is chosen by
     * the first attachment's type for every item, so in a mixed list each file goes through that
     * first item's endpoint. A success adds the returned filePath; a failure sends PublishFailed;
     * an exception while building the file is logged and that item is skipped. In both the failure
     * and the skip the returned list ends up shorter than files.
     */
    private suspend fun uploadMedia(
        application: Application,
        postDraft: PostDraft,
        files: java.util.ArrayList<Uri?>?
    ): List<String> {
        val listPaths = mutableListOf<String>()
        // Uploads run one after another, so the list is returned only after every upload has
        // finished. It fills in from the onComplete callbacks.
        files?.forEachIndexed { index, uri ->
            try {
                val file =
                    File(ManageMediaUtils().getFileAbsolutePath(application, files[index]!!))
                val requestFile = file.asRequestBody(
                    "multipart/form-data".toMediaTypeOrNull()
                )
                val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

                // Index 0 is read for every item, not the current index.
                if (postDraft.attachments!![0].type == AttachmentType.VIDEO) {
                    run {
                        uploadMediaVideoUseCase.execute(
                            UploadMediaVideoUseCase.Params(
                                this@PublishViewModel.getApplication(),
                                UploadMediaVideoCreate(file.name, body)
                            ), onStart = {
                                onStart()
                                addPublishStatus(PublishStatus(PublishStatusType.LOADING, postDraft))
                            }, onComplete = {
                                when (it) {
                                    is ApiResponse.Success -> {
                                        try {
                                            mediaVideoResponse = it.data
                                            // A missing filePath throws here and is only logged,
                                            // so getMediaData holds the post back. The local copy
                                            // is still removed below.
                                            listPaths.add(mediaVideoResponse.filePath!!)
                                        } catch (Ex: Exception) {
                                            LogSdk.i("Error to upload Media ")
                                        }
                                        // The local copy is removed after any success response,
                                        // whether or not a path was added.
                                        ManageMediaUtils().removeInternalFiles(uri!!)
                                    }
                                    is ApiResponse.Failure -> {
                                        // The message is the exception's own message, falling back
                                        // to the detailed exception's message; verifyExpiredToken
                                        // sets the flag that onReduceState carries into
                                        // ViewState.expiredToken.
                                        val detailedException = getDetailedException(it.e)
                                        val expired = verifyExpiredToken(it.e)
                                        val message = it.e.message ?: detailedException.message
                                        // The failure is reported per post id, and
                                        // getMediaData then holds the post back.
                                        sendAction(PublishFailed(postDraft.id, message, expired))
                                    }
                                    else -> {}
                                }
                            }, onError = {}
                        )
                    }
                } else {
                    run {
                        uploadMediaUseCase.execute(
                            UploadMediaUseCase.Params(
                                this@PublishViewModel.getApplication(),
                                UploadMediaCreate(file.name, body)
                            ), onStart = {
                                onStart()
                                addPublishStatus(PublishStatus(PublishStatusType.LOADING, postDraft))
                            }, onComplete = {
                                when (it) {
                                    is ApiResponse.Success -> {
                                        try {
                                            mediaResponse = it.data
                                            listPaths.add(mediaResponse.filePath!!)
                                        } catch (Ex: Exception) {
                                            LogSdk.i("Error to upload Media ")
                                        }
                                        ManageMediaUtils().removeInternalFiles(uri!!)
                                    }
                                    is ApiResponse.Failure -> {
                                        val detailedException = getDetailedException(it.e)
                                        val expired = verifyExpiredToken(it.e)
                                        val message = it.e.message ?: detailedException.message
                                        sendAction(PublishFailed(postDraft.id, message, expired))
                                    }
                                    else -> {}
                                }
                            }, onError = {}
                        )
                    }
                }
            } catch (ex: Exception) {
                // The loop continues with the next uri, so one bad attachment does not stop the
                // others.
                LogSdk.e("Ocorreu uma falha ao fazer o upload do anexo", ex)
            }
        }
        return listPaths
    }

    /**
     * Runs in its own Main scope rather than viewModelScope, so it is not cancelled with the view
     * model. The upload runs as a child async, and the wait below runs alongside it.
     */
    private fun getMediaData(
        context: Context,
        postDraft: PostDraft,
        pathList: java.util.ArrayList<Uri?>,
    ) {
        CoroutineScope(Dispatchers.Main).async {
            val files = async {
                uploadMedia(
                    this@PublishViewModel.getApplication(), postDraft, pathList
                )
            }
            // Delay para esperar os anexos subirem.
            if (postDraft.attachments!![0].type == AttachmentType.VIDEO) {
                // The wait grows with the number of attachments: 15 seconds each for video, 5 for
                // other media, so 3 videos wait 45 seconds. uploadMedia returns only after every
                // upload has finished, so the post is sent once both the wait and the uploads are
                // done.
                delay(pathList.size.toLong() * 15000)
            } else {
                // Two images, for example, wait 10 seconds.
                delay(pathList.size.toLong() * 5000)
            }
            val paths = files.await()
            // All or nothing: with 3 attachments but only 2 paths back, the draft is saved, the
            // status becomes FAILED and the 2 uploaded paths are not used.
            if (paths.size == pathList.size) {
                sendPost(context, paths, postDraft)
            } else {
                DraftService(context).saveDraft(postDraft)
                addPublishStatus(PublishStatus(PublishStatusType.FAILED, postDraft))
                sendAction(UpdateStatus())
            }
        }
    }


    /**
     * Connectivity is checked first, so an offline attempt always emits WithoutConnection, even
     * for an empty post. A post goes ahead with non-empty text or with a non-null attachments
     * list. A rejected post gets a FAILED row; no UpdateStatus is sent on this branch, but the
     * offline case gets one through WithoutConnection.
     */
    fun publishPost(context: Context, postDraft: PostDraft) {
        if (hasConnection() && (!TextUtils.isEmpty(postDraft.text) || postDraft.attachments != null)) {
            // Emitted before any upload, so the screen shows LOADING for this draft id right away.
            sendAction(PublishLoad((postDraft.id)))
            val attachments = postDraft.attachments
            // A non-null but empty list falls through to the text-only branch.
            if (attachments?.isNullOrEmpty() == false) {
                val attachmentsUri = ArrayList<Uri?>()
                attachments.forEach {
                    // Attachments with a null or empty path are left out, so getMediaData compares
                    // paths only against the uris that were added.
                    if (!it.path.isNullOrEmpty()) {
                        attachmentsUri.add(Uri.parse(it.path))
                    }
                }
                getMediaData(context, postDraft, attachmentsUri)
            } else {
                // pathList stays null here and becomes an empty list through orEmpty in sendPost.
                sendPost(context, postDraft = postDraft)
            }
        } else {
            addPublishStatus(PublishStatus(PublishStatusType.FAILED, postDraft))
        }
    }

    /**
     * Text is checked first, so empty text returns without a connectivity check or any action.
     * Runs in viewModelScope; success reduces to updateTimeline with the response, and the status
     * list is not touched.
     */
    fun editPost(text: String, postId: Long) {
        if (!TextUtils.isEmpty(text) && hasConnection()) {
            viewModelScope.launch {
                editPostUseCase.execute(
                    EditPostUseCase.Params(
                        this@PublishViewModel.getApplication(),
                        postId,
                        text
                    ), onStart = {
                        onStart()
                    }, onComplete = {
                        when (it) {
                            is ApiResponse.Success -> sendAction(EditPostSuccess(it.data))
                            is ApiResponse.Failure -> {
                                val detailedException = getDetailedException(it.e)
                                val expired = verifyExpiredToken(it.e)
                                val message = it.e.message ?: detailedException.message
                                sendAction(EditPostFailed(message, expired))
                            }
                            else -> {}
                        }
                    }, onError = {}
                )
            }
        }
    }

    /**
     * Sends the post with fixed values for the id, visibility and custom users, and the draft's
     * destination alias as the only place to share. The outcome updates the shared status list,
     * the stored draft and analytics.
     */
    private fun sendPost(
        context: Context,
        pathList: List<String>? = null,
        postDraft: PostDraft,
    ) {
        val customUsers = java.util.ArrayList<Int>()
        val placesToShare = java.util.ArrayList<String>()
        // Built once outside the coroutine, so onStart and onComplete work on the same instance
        // that goes into listStatus.
        val status = PublishStatus(PublishStatusType.LOADING, postDraft)

        CoroutineScope(Dispatchers.Main).async {
            customUsers.add(0, 1)
            placesToShare.add(postDraft.destinationAlias)

            val postCreate = PostCreate(
                0,
                postDraft.text,
                "PUBLIC",
                pathList.orEmpty(),
                customUsers,
                placesToShare
            )

            publishPostUseCase.execute(
                PublishPostUseCase.Params(
                    this@PublishViewModel.getApplication(),
                    postCreate
                ), onStart = {
                    onStart()
                    addPublishStatus(status)
                }, onComplete = {
                    when (it) {
                        is ApiResponse.Success -> {
                            // On success the row becomes SUCCESS, the success action is sent, and
                            // the stored draft with this id is deleted.
                            updatePublishStatus(status, PublishStatusType.SUCCESS)
                            val dataResponse = it.data
                            sendAction(PublishPostSuccess(postDraft.id, dataResponse))
                            DraftService(context).deleteDraft(postDraft.id)
                            // TEXT when there are no attachments. Otherwise the first attachment's
                            // type decides, and any type not listed, images included, logs as
                            // IMAGE.
                            var publicationType = PublicationType.TEXT
                            if (!postDraft.attachments.isNullOrEmpty()) {
                                publicationType = when (postDraft.attachments[0].type) {
                                    AttachmentType.VIDEO -> PublicationType.VIDEO
                                    AttachmentType.ARTICLE -> PublicationType.ARTICLE
                                    AttachmentType.DOCUMENT -> PublicationType.DOCUMENT
                                    AttachmentType.FORM -> PublicationType.FORM
                                    else -> PublicationType.IMAGE
                                }
                            }
                            AnalyticsController.logPublish(publicationType)

                            // The SUCCESS row stays visible for 2000 ms before removal;
                            // removePublishStatus already sends UpdateStatus, so two updates are
                            // emitted.
                            val handler = Handler()
                            handler.postDelayed({
                                removePublishStatus(status)
                                sendAction(UpdateStatus())
                            }, 2000)
                        }
                        is ApiResponse.Failure -> {
                            val detailedException = getDetailedException(it.e)
                            val expired = verifyExpiredToken(it.e)
                            // The draft is saved again so it can be retried, and the row stays in
                            // the list as FAILED until the user acts on it through
                            // delegatePublishErrorAction.
                            DraftService(context).saveDraft(postDraft)
                            updatePublishStatus(status, PublishStatusType.FAILED)
                            val message = it.e.message ?: detailedException.message
                            sendAction(PublishFailed(postDraft.id, message, expired))
                        }
                        else -> {}
                    }
                }, onError = {}
            )
        }
    }


    /**
     * Without an existing draft a new PostDraft is saved, with no id passed. Otherwise a
     * replacement carrying the old id is written through editDraft. In both cases the date is
     * reset to now.
     */
    fun saveDraft(
        context: Context,
        draft: PostDraft?,
        text: String,
        alias: String,
        destinationName: String,
        publishInCommunity: Boolean,
        mentions: List<Mention>,
        attachments: List<Media>
    ) {
        if (draft == null) {
            DraftService(context).saveDraft(
                PostDraft(
                    text,
                    alias,
                    destinationName,
                    publishInCommunity,
                    Date(),
                    mentions,
                    attachments
                )
            )
        } else {
            val editedDraft = PostDraft(
                text,
                alias,
                destinationName,
                publishInCommunity,
                Date(),
                mentions,
                attachments,
                draft.id
            )
            DraftService(context).editDraft(editedDraft)
        }
    }

    fun deleteDraft(context: Context, draft: PostDraft) {
        DraftService(context).deleteDraft(draft.id)
    }

    /**
     * Loads every stored draft, keeps those whose destinationAlias equals localAlias and emits
     * ConfigureDraftsCard even when none match, so draftLayoutVisible becomes true with a possibly
     * empty list.
     */
    fun verifyIfExistsDrafts(context: Context, localAlias: String) {
        CoroutineScope(Dispatchers.Main).async {
            val drafts = DraftService(context).listDrafts().filter { it.destinationAlias == localAlias }
            sendAction(ConfigureDraftsCard(ArrayList(drafts)))
        }
    }

    /**
     * Any exception from DraftService.getDraft propagates to the caller; the annotation makes it
     * checked for Java callers.
     */
    @Throws(Exception::class)
    fun getDraft(context: Context, draftId: String): PostDraft {
        return DraftService(context).getDraft(draftId)
    }

    /**
     * Used as the onStart callback of every request, so each request start reduces to
     * InitialState, a fresh ViewState with loading and updateStatus set, which drops flags such as
     * showSnackBar from the previous state.
     */
    fun onStart() {
        viewModelScope.launch {
            withContext(Dispatchers.Main) {
                sendAction(InitialState)
            }
        }
    }

    /**
     * Returns the frame and the formatted duration, both null when path is null. The duration
     * metadata is in milliseconds and is formatted by formatMillisToTime. The frame time passed to
     * getFrameAtTime is in microseconds; for a 3000 ms video it asks for the sync frame closest to
     * 30000. An exception from setDataSource or parseInt propagates, but finally still releases
     * the retriever.
     */
    fun getVideoInfo(context: Context, path: String?): Pair<Bitmap?, String?> {
        var frame: Bitmap? = null
        var videoTime: Long
        var durationTime: String? = null
        path?.let {
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(context, Uri.parse(path))
                val durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                videoTime = Integer.parseInt(durationStr).toLong()
                val timeToExtractMicro = 10 * videoTime
                frame = mmr.getFrameAtTime(timeToExtractMicro, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                durationTime = formatMillisToTime(videoTime)
            } finally {
                mmr.release()
            }
        }
        return Pair(frame, durationTime)
    }

    companion object {
        /**
         * Selects the title, capture action, MIME type and file extension used by openPicker.
         */
        private enum class TypePicker { Image, Video }
    }

    fun openImagePicker(activity: Activity) {
        // Images allow multiple selection with request code 600 and videos single selection with
        // 700, so the caller's result handling tells them apart by code.
        openPicker(activity, true, TypePicker.Image, 600)
    }

    fun openVideoPicker(activity: Activity) {
        openPicker(activity, false, TypePicker.Video, 700)
    }

    /**
     * Builds a chooser around a GET_CONTENT intent filtered by MIME type and offers a MediaStore
     * pick intent as an extra option. A capture intent is added only when camera permission is
     * granted, and it writes into a new file under filesDir.
     */
    private fun openPicker(
        activity: Activity,
        enableMultiple: Boolean,
        pickerType: TypePicker,
        requestCode: Int
    ) {
        val chooserTitle: String?
        val captureFile: Intent?
        val intentContentType: String?
        val fileExtension: String?

        when(pickerType) {
            TypePicker.Image -> {
                chooserTitle = activity.getString(R.string.pickImage)
                captureFile = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intentContentType = "image/*"
                fileExtension = ".png"
            }
            TypePicker.Video -> {
                chooserTitle = activity.getString(R.string.pickVideo)
                captureFile = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                intentContentType = "video/*"
                fileExtension = ".mp4"
            }
        }

        val getContentIntent = Intent(Intent.ACTION_GET_CONTENT).setType(intentContentType)
        val pickIntent: Intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        ).setType(intentContentType)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, enableMultiple)

        val chooserIntent = Intent.createChooser(getContentIntent, chooserTitle)

        when (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            activity,
            android.Manifest.permission.CAMERA
        )) {
            true -> {
                // A random UUID name plus the extension, for example "<uuid>.mp4", keeps each
                // capture from overwriting earlier ones.
                file = File(
                    activity.applicationContext.filesDir,
                    UUID.randomUUID().toString() + fileExtension
                )
                // The file is shared as a content uri through the FileProvider authority, because
                // the camera app writes to a uri it does not own.
                val uri = FileProvider.getUriForFile(
                    activity.applicationContext,
                    "br.com.welrelia.provider",
                    file!!
                )

                captureFile.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                val resolvedIntentActivities =
                    activity.applicationContext.packageManager.queryIntentActivities(
                        captureFile,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )

                // Every activity that can handle the capture intent gets write permission on that
                // uri, since the user may choose any of them.
                for (resolvedIntentInfo in resolvedIntentActivities) {
                    val packageName = resolvedIntentInfo.activityInfo.packageName
                    activity.applicationContext.grantUriPermission(
                        packageName,
                        uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                }

                // The capture option is listed before the pick option in the chooser.
                chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    arrayOf(captureFile, pickIntent)
                )
            }
            false -> {
                // Without camera permission only the pick option is added; file keeps its previous
                // value.
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(pickIntent))
            }
        }
        activity.startActivityForResult(chooserIntent, requestCode)
    }

    /**
     * Shows a long snackbar with white text and action colors, widened to match the parent before
     * it is shown.
     */
    fun showSnackbarMessage(
        context: Context,
        view: View,
        text: String,
    ) {
        val mSnackBar = Snackbar.make(
            view,
            text,
            Snackbar.LENGTH_LONG
        ).setTextColor(ContextCompat.getColor(context, android.R.color.white))
            .setActionTextColor(ContextCompat.getColor(context, android.R.color.white))
        val mView = mSnackBar.view
        mView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        mSnackBar.show()
    }

    /**
     * Handles the user's choice on a failed status row. SAVE_DRAFT passes the post's own draft, so
     * saveDraft edits it under the same id; null mentions or attachments become empty lists, then
     * a snackbar confirms and the row is removed. RETRY runs publishPost again with the same
     * draft, and addPublishStatus reuses its row. CANCEL_PUBLISH only removes the row, so a draft
     * stored by the failed send stays stored.
     */
    fun delegatePublishErrorAction(
        context: Context,
        postAction: ActionStatus.PostActionsType,
        publishStatus: PublishStatus,
        view: View
    ) {
        when (postAction) {
            ActionStatus.PostActionsType.SAVE_DRAFT -> {

                saveDraft(
                    context,
                    publishStatus.postDraft,
                    publishStatus.postDraft.text,
                    publishStatus.postDraft.destinationAlias,
                    publishStatus.postDraft.destinationName,
                    publishStatus.postDraft.publishInCommunity,
                    publishStatus.postDraft.mentionedUsers ?: arrayListOf(),
                    publishStatus.postDraft.attachments ?: arrayListOf()
                )

                val message = context.getString(R.string.successCreateDraft)
                showSnackbarMessage(context, view, message)
                deletePublishStatus(publishStatus)
            }
            ActionStatus.PostActionsType.RETRY -> publishPost(context, publishStatus.postDraft)
            ActionStatus.PostActionsType.CANCEL_PUBLISH -> deletePublishStatus(publishStatus)
        }
    }

    /**
     * Public entry to removePublishStatus, which also sends UpdateStatus.
     */
    fun deletePublishStatus(publishStatus: PublishStatus) {
        removePublishStatus(publishStatus)
    }

    /**
     * An entry with the same id is updated in place instead of added, so a retry turns an existing
     * FAILED row into LOADING rather than duplicating it. The return leaves the whole function
     * from inside the inline forEach.
     */
    private fun addPublishStatus(publishStatus: PublishStatus) {
        listStatus.forEach { status ->
            if (status.id == publishStatus.id) {
                updatePublishStatus(publishStatus, publishStatus.status)
                return
            }
        }
        listStatus.add(publishStatus)
    }

    /**
     * Matches by PublishStatus equality, while add and update match by id; UpdateStatus is sent
     * even when nothing was removed.
     */
    private fun removePublishStatus(publishStatus: PublishStatus) {
        if (listStatus.contains(publishStatus)) {
            listStatus.remove(publishStatus)
        }
        sendAction(UpdateStatus())
    }

    /**
     * Sets the new status on the given object and on every list entry with the same id, which
     * covers both the shared instance and a separate object for the same post.
     */
    private fun updatePublishStatus(publishStatus: PublishStatus, newStatus: PublishStatusType) {
        publishStatus.status = newStatus
        listStatus.forEach {
            if (it.id == publishStatus.id) {
                it.status = publishStatus.status
            }
        }
    }

    /**
     * Both accessors return the live list itself, so callers see later changes.
     */
    fun getStatusList(): ArrayList<PublishStatus> = listStatus

    /**
     * The JvmName keeps this getter from clashing on the JVM with getStatusList above, which has
     * the same signature.
     */
    @get:JvmName("statusList")
    val statusList: ArrayList<PublishStatus> get() = listStatus

    /**
     * Each action builds a new ViewState from the defaults, so no flag carries over. After
     * PublishFailed, for example, the next UpdateStatus clears showSnackBar and messageError, and
     * ResetStates returns every default.
     */
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is InitialState -> ViewState(loadingLayoutVisible = true, updateStatus = true)
        is PublishLoad -> ViewState(postId = viewAction.postId, postStatus = PublishStatusType.LOADING, updateStatus = true)
        is PublishPostSuccess -> ViewState(successLayoutVisible = true, updateTimeline = true, postResponse = viewAction.postResponse, postId = viewAction.postId, postStatus = PublishStatusType.SUCCESS, updateStatus = true)
        is PublishFailed -> ViewState(expiredToken = viewAction.expiredToken, messageError = viewAction.messageError, showSnackBar = true, postId = viewAction.postId, updateStatus = true)
        is EditPostSuccess -> ViewState(updateTimeline = true, postResponse = viewAction.postResponse)
        is EditPostFailed -> ViewState(expiredToken = viewAction.expiredToken, messageError = viewAction.messageError)
        is WithoutConnection -> ViewState(messageError = viewAction.messageError, showSnackBar = true, updateStatus = true)
        is ConfigureDraftsCard -> ViewState(draftLayoutVisible = true, drafts = viewAction.drafts)
        is PublishMediaVideoSuccess -> ViewState(successLayoutVisible = true, updateTimeline = true, mediaVideoResponse = viewAction.mediaVideoResponse, updateStatus = true)
        is UpdateStatus -> ViewState(updateStatus = true)
        is ResetStates -> ViewState()
    }

    /**
     * updateStatus tells the screen to re-read the status list; postId and postStatus tie a state
     * to one draft's publish.
     */
    data class ViewState(
        val loadingLayoutVisible: Boolean = false,
        val successLayoutVisible: Boolean = false,
        val expiredToken: Boolean = false,
        val messageError: String = "",
        val showSnackBar: Boolean = false,
        val updateTimeline: Boolean = false,
        val postResponse: PostResponse? = null,
        val draftLayoutVisible: Boolean = false,
        val drafts: List<PostDraft> = arrayListOf(),
        val mediaResponse: UploadMediaResponse? = null,
        val mediaVideoResponse: UploadMediaVideoResponse? = null,
        val postId: String? = null,
        val postStatus: PublishStatusType? = null,
        val updateStatus: Boolean = false
    ) : BaseViewState

    /**
     * Sent through sendAction and turned into ViewState by onReduceState; the reducer's when is
     * exhaustive, so a new subclass needs a branch there.
     */
    sealed class Action : BaseAction {
        class PublishMediaVideoSuccess(val mediaVideoResponse: UploadMediaVideoResponse) : Action()
        class UpdateStatus : Action()
        class ConfigureDraftsCard(val drafts: List<PostDraft>) : Action()
        class WithoutConnection(val messageError: String) : Action()
        class PublishPostSuccess(
            val postId: String,
            val postResponse: PostResponse?
        ) : Action()

        /**
         * expiredToken defaults to false, and the upload and send failures here pass the value
         * from verifyExpiredToken.
         */
        class PublishFailed(
            val postId: String,
            val messageError: String,
            val expiredToken: Boolean = false
        ) : Action()

        object InitialState : Action()
        class PublishLoad(val postId: String) : Action()
        class EditPostSuccess(val postResponse: PostResponse?) : Action()
        class EditPostFailed(val messageError: String, val expiredToken: Boolean = false) : Action()
        object ResetStates : Action()
    }


}
