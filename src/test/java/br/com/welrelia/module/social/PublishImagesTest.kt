/*
 * Robolectric tests of the social module's publish, drafts, image-picking, cropping and visualizer
 * screens, run against the stub server as ana. Screens are built from the intents that other
 * screens record. Results are handed back by hand with receiveResult, so each step's output drives
 * the next screen. Outcomes are checked in the screens' views, in DraftService's storage, or by
 * reading the server through the use cases held in Koin. The main looper is moved on explicitly,
 * by settle, idle or idleFor, because layout passes and timed waits run only as its clock
 * advances.
 */
package br.com.welrelia.module.social

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import br.com.welrelia.AppLauncher
import br.com.welrelia.StubServerTest
import br.com.welrelia.fluiglib.core.enums.InitialActivity
import br.com.welrelia.module.social.api.model.AttachmentType
import br.com.welrelia.module.social.api.model.PaginationModel
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.api.model.UploadMediaVideoCreate
import br.com.welrelia.module.social.api.model.UploadMediaVideoResponse
import br.com.welrelia.module.social.draft.DraftListActivity
import br.com.welrelia.module.social.draft.DraftService
import br.com.welrelia.module.social.draft.PostDraft
import br.com.welrelia.module.social.image.crop.CropActivity
import br.com.welrelia.module.social.image.selection.ImageSelectionActivity
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.timeline.ActionsToPostType
import br.com.welrelia.module.social.timeline.cells.MediaImageParam
import br.com.welrelia.module.social.timeline.cells.MediaVideoParam
import br.com.welrelia.module.social.timeline.profile.GetTimelineUseCase
import br.com.welrelia.module.social.timeline.profile.community.CommunityProfileActivity
import br.com.welrelia.module.social.timeline.profile.general.TimelineActivity
import br.com.welrelia.module.social.timeline.publish.PublishActivity
import br.com.welrelia.module.social.timeline.publish.UploadMediaVideoUseCase
import br.com.welrelia.module.social.timeline.visualizer.TimelineImageActivity
import br.com.welrelia.module.social.timeline.visualizer.article.ArticleActivity
import br.com.welrelia.module.social.timeline.visualizer.document.DocumentActivity
import br.com.welrelia.module.social.timeline.visualizer.form.FormActivity
import br.com.welrelia.module.social.timeline.visualizer.video.TimelineVideoActivity
import br.com.welrelia.sdk.manualLogin
import br.com.welrelia.utils.Utils
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.File
import java.net.URL
import java.time.Duration
import java.util.Date
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import sdk.welrelia.com.core.rest.ApiResponse
import sdk.welrelia.com.core.utils.isAuthenticated

/** The new social module's publish, drafts, image and visualizer screens, logged in as ana. */
class PublishImagesTest : StubServerTest() {
    /**
     * A getter, so each use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        // Reports external storage as mounted before any screen or file under it is used.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // the device is online (the screens check the active network's capabilities)
        app.getSystemService(ConnectivityManager::class.java).let { cm ->
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork,
                ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        }
        // Logs in by hand against the stub server's URL; the wait that follows holds the test
        // until the session counts as authenticated.
        manualLogin(server.url(), "ana")
        waitUntil("the session") { isAuthenticated(app) }
    }

    /** As waitUntil, the main looper's clock also moving on (the screens' layout passes are frames). */
    private fun settle(what: String, condition: () -> Boolean) = waitUntil(what) {
        // Each poll moves the main looper's clock 20 ms, then evaluates the condition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition()
    }

    /** The views under [root] (itself included). */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: listOf())

    /**
     * The first TextView under root whose text equals the given string exactly; throws when there
     * is none.
     */
    private fun textView(root: View, text: String) = views(root).first { it is TextView && it.text.toString() == text }

    /** The list row (a RecyclerView's child) under [root] showing [text]. */
    private fun row(root: View, text: String) = views(root).first { it.parent is RecyclerView && views(it).any { v -> v is TextView && v.text.toString() == text } }

    /** Clicks a view of the dialog shown last (the bottom sheets). */
    private fun sheetClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick().also { idle() }

    /**
     * Runs the tasks already due on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A new-post screen for ana's own profile, set up and with its queued tasks run, so the exit
     * sheet and the drafts card can appear.
     */
    private fun newPost() = Robolectric.buildActivity(PublishActivity::class.java,
        PublishActivity.createNewPostActivity(app, "ana", "My profile", false, arrayListOf())).setup().get().also { idle() }

    /**
     * Reads a timeline directly through the use case from Koin, blocking until it answers. It asks
     * for up to 100 posts, and an error is rethrown. If no answer arrives, the cast fails.
     */
    private fun feed(alias: String) = runBlocking {
        var out: ApiResponse<PaginationModel<PostResponse>>? = null
        GlobalContext.get().get<GetTimelineUseCase>().execute(GetTimelineUseCase.Params(app, alias, null, pageSize = 100),
            onNext = { out = it }, onError = { throw it })
        (out as ApiResponse.Success<PaginationModel<PostResponse>>).data.items!!
    }

    /** Drafts and the exit sheet: drafts saved and discarded on leaving, listed, one deleted, one continued and deleted. */
    @Test
    fun draftsAreSavedListedContinuedAndDeleted() {
        // Three new-post screens. Back opens the exit sheet: the first two are saved as drafts,
        // and the third is closed without saving.
        for (text in listOf("First draft", "Second draft", "Thrown away")) newPost().apply {
            binding.postText.setText(text)
            onBackPressed()
            sheetClick(if (text == "Thrown away") R.id.closeButton else R.id.draftButton)
            // Either button must finish the screen.
            assertTrue(isFinishing)
        }
        // Compared as a set, since the listing order is not checked.
        assertEquals(setOf("First draft", "Second draft"), DraftService(app).listDrafts().map { it.text }.toSet())

        val publish = newPost()
        // The drafts card shows once the drafts have been counted, after layout frames have run.
        settle("the drafts card") { publish.binding.textNumberOfDrafts.isShown }
        assertEquals("2 drafts", publish.binding.textNumberOfDrafts.text.toString())
        // Continue editing opens the draft list for a result; its intent is popped so the list can
        // be built and answered.
        publish.findViewById<View>(R.id.textContinueEditing).performClick()
        val toList = shadowOf(publish).nextStartedActivityForResult
        val list = Robolectric.buildActivity(DraftListActivity::class.java, toList.intent).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.commonRecyclerView)
        // The two saved drafts fill two rows.
        settle("the drafts listed") { rows.childCount == 2 }
        // Each row's options open a sheet whose delete button removes that draft.
        row(rows, "First draft").findViewById<View>(R.id.draftOptions).performClick()
        sheetClick(R.id.deleteButton)
        // The draft is gone from storage at once, before the row leaves the list.
        assertEquals(listOf("Second draft"), DraftService(app).listDrafts().map { it.text })
        settle("the row removed") { rows.childCount == 1 }
        // Tapping the remaining draft sets the list's result, which is then handed to the publish
        // screen by hand.
        textView(rows, "Second draft").performClick()
        shadowOf(publish).receiveResult(toList.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
        idle()
        assertEquals("Second draft", publish.binding.postText.text.toString())

        // While a draft is being edited, back offers deleting it; afterwards no drafts are left.
        publish.onBackPressed()
        sheetClick(R.id.deleteDraft)
        assertTrue(publish.isFinishing)
        assertEquals(0, DraftService(app).listDrafts().size)
    }

    /** Publishing: from the timeline's publish bar (the SOCIAL start screen), a post with a mention; from a community's, images; the opener uploads and publishes. */
    @Test
    fun publishWithAMentionAndImagesThroughTheOpener() {
        // Opens the app's SOCIAL start screen; the cast fails if it is not a TimelineActivity.
        val timeline = AppLauncher.show(Utils.getIntentStart(app, InitialActivity.SOCIAL.toString())) as TimelineActivity
        settle("the timeline's header") { timeline.findViewById<View>(R.id.publishText)?.isShown == true }
        timeline.findViewById<View>(R.id.publishText).performClick()
        val toPublish = shadowOf(timeline).nextStartedActivityForResult
        val publish = Robolectric.buildActivity(PublishActivity::class.java, toPublish.intent).setup().get()
        idle()
        // The text is set, the cursor placed after "Hi ", then "@bru" appended, so the mention
        // lookup sees a query after @.
        publish.binding.postText.apply { setText("Hi "); setSelection(3); text!!.append("@bru") }
        val mentions = publish.findViewById<ViewGroup>(R.id.post_mentions)
        settle("the mention suggestions") { views(mentions).any { it is TextView && it.text.toString() == "Bruno Costa" } }
        // Picking the suggestion writes the mention into the text.
        row(mentions, "Bruno Costa").performClick()
        shadowOf(publish).clickMenuItem(R.id.publishMenuItem)
        // The publish screen only hands its result to the timeline, and the timeline is the one
        // that publishes.
        shadowOf(timeline).receiveResult(toPublish.intent, Activity.RESULT_OK, shadowOf(publish).resultIntent)
        // The mention is stored as @[bruno] followed by a space, after "Hi ".
        waitUntil("the post") { feed("ana").any { it.text == "Hi @[bruno] " } }

        // a community whose folders take images and videos (opened from the timeline's header): from its publish bar, media may be attached: two pictures picked from the gallery, shown in the carousel
        settle("the timeline's communities") { views(timeline.findViewById(R.id.appbar)).any { it is TextView && it.text.toString() == "Engineering" } }
        // The Engineering row among the communities in the timeline's header opens its profile for
        // a result.
        row(timeline.findViewById(R.id.appbar), "Engineering").performClick()
        val profile = Robolectric.buildActivity(CommunityProfileActivity::class.java, shadowOf(timeline).nextStartedActivityForResult.intent).setup().get()
        settle("the community's publish bar") { profile.findViewById<View>(R.id.publishText)?.isShown == true }
        profile.findViewById<View>(R.id.publishText).performClick()
        val toCommunity = shadowOf(profile).nextStartedActivityForResult
        val community = Robolectric.buildActivity(PublishActivity::class.java, toCommunity.intent).setup().get()
        idle()
        // Both media options are shown because this community's folders take images and videos.
        assertTrue(listOf(R.id.add_media_photos_text, R.id.add_media_video_text).all { community.findViewById<View>(it).isShown })
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // first one video (its preview shows its length), which the images picked next replace
        community.findViewById<View>(R.id.add_media_video_text).performClick()
        val videoPicker = shadowOf(community).nextStartedActivityForResult
        // The video picker is started with request code 700.
        assertEquals(700, videoPicker.requestCode)
        // A cache file with text content, not a real video.
        val clip = Uri.fromFile(File(app.cacheDir, "clip.mp4").apply { writeText("frames") })
        shadowOf(community).receiveResult(videoPicker.intent, Activity.RESULT_OK, Intent().setData(clip))
        // The screen reads the length from the path it stored, so the duration is registered for
        // that path in the shadow retriever: 65000 ms formats as 1:05.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.parse(community.medias.single().path)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "65000")
        settle("the video's preview") { views(community.binding.carouselView).any { it is TextView && it.text.toString() == "1:05" } }
        community.findViewById<View>(R.id.add_media_photos_text).performClick()
        val picker = shadowOf(community).nextStartedActivityForResult
        // The photo picker goes through a chooser, with request code 600.
        assertEquals(listOf(Intent.ACTION_CHOOSER, 600), listOf(picker.intent.action, picker.requestCode))
        val picked = (1..2).map { i ->
            Uri.fromFile(png(File(app.cacheDir, "pic$i.png")))
        }
        // Both picked files are in one ClipData, as a multi-select returns them.
        val clips = ClipData.newRawUri("", picked[0]).apply { addItem(ClipData.Item(picked[1])) }
        shadowOf(community).receiveResult(picker.intent, Activity.RESULT_OK, Intent().also { it.clipData = clips })
        idle()
        // Two carousel items: the two images, with the earlier video replaced.
        assertEquals(2, views(community.binding.carouselView).filterIsInstance<RecyclerView>().single().adapter!!.itemCount)
        community.binding.postText.setText("Team photos")
        shadowOf(community).clickMenuItem(R.id.publishMenuItem)
        shadowOf(profile).receiveResult(toCommunity.intent, Activity.RESULT_OK, shadowOf(community).resultIntent)
        // the uploads land (their local copies then go), then the opener's wait passes and the post goes out
        val copies = community.medias.map { File(Uri.parse(it.path).path!!) }
        waitUntil("the uploads") { copies.none { it.exists() } }
        // 11 s of main-looper time are what let the opener's wait run out before the post goes
        // out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        waitUntil("the community's post") { feed("engineering").any { it.text == "Team photos" } }
        val post = feed("engineering").first { it.text == "Team photos" }
        // Both attachments are stored as images.
        assertEquals(listOf(AttachmentType.IMAGE, AttachmentType.IMAGE), post.attachment!!.medias!!.map { it.type })

        // publishes the server refuses (no such place yet) stay in the opener's status list: one retried once the place exists, one dropped
        val statuses = timeline.findViewById<RecyclerView>(R.id.publishStatusList)
        // The shown failure titles, one per refused publish.
        val failed = { views(statuses).filter { it.id == R.id.publish_failed_title && it.isShown } }
        // one after the other: each joins the list from an IO thread, so two at once may land in either order
        for ((i, text) in listOf("Retried", "Dropped").withIndex()) {
            // A draft aimed at newsroom, a place the server does not know yet, is returned as if
            // it had just been published.
            shadowOf(timeline).receiveResult(toPublish.intent, Activity.RESULT_OK,
                Intent().putExtra(PublishActivity.POST_DRAFT, PostDraft(text, "newsroom", "Newsroom", true, Date())))
            // Waits for i+1 failures, so the second result is sent only after the first has joined
            // the list.
            settle("the failures") { failed().size == i + 1 }
        }
        // Adds newsroom to the server's community data, so a retry can succeed.
        server.state.data.getAsJsonObject("socialPeople").getAsJsonArray("communities")
            .add(JsonParser.parseString("""{"alias": "newsroom", "name": "Newsroom", "company": "acme"}"""))
        // Tapping a failure's title retries it.
        failed()[0].performClick()
        // The retry leaves one failure and puts the post in newsroom's feed.
        settle("the retried post") { failed().size == 1 && feed("newsroom").any { it.text == "Retried" } }
        (failed()[0].parent as View).findViewById<View>(R.id.publish_failed_icon).performClick()
        // The remaining failure's icon opens a sheet; cancelling drops it.
        sheetClick(R.id.cancelPublish)
        settle("the list emptied") { statuses.childCount == 0 }
        // Only the retried post reached newsroom.
        assertEquals(listOf("Retried"), feed("newsroom").map { it.text })
    }

    /** The post visualizers, from the intents the cells build. */
    @Test
    fun visualizersShowImagesVideosArticlesDocumentsAndAnswerForms() {
        // Three image parameters; the pager opens at position 1.
        val images = (1..3).map { MediaImageParam("p$it", "u$it", false, false, 1, 1, 1, 1) }
        val pager = Robolectric.buildActivity(TimelineImageActivity::class.java, Intent(app, TimelineImageActivity::class.java)
            .putExtra("IMAGE_MEDIA_PARAMS", ArrayList(images)).putExtra("IMAGE_POSITION", 1)).setup().get()
        // The title counts from 1: position 1 of 3 shows "2/3".
        assertEquals("2/3", pager.supportActionBar!!.title)
        pager.findViewById<ViewPager>(R.id.viewPager).currentItem = 2
        // Moving to page index 2 changes the title to "3/3".
        assertEquals("3/3", pager.supportActionBar!!.title)

        // a post's video, fetched from the server with the session's Authorization (the bytes are no real video)
        val path = runBlocking {
            // Uploads a few text bytes as clip.mp4 through the upload use case. The server's
            // answer gives the path that the video screen fetches.
            var out: ApiResponse<UploadMediaVideoResponse>? = null
            val part = MultipartBody.Part.createFormData("file", "clip.mp4", "not a video".toRequestBody("multipart/form-data".toMediaTypeOrNull()))
            GlobalContext.get().get<UploadMediaVideoUseCase>().execute(UploadMediaVideoUseCase.Params(app, UploadMediaVideoCreate("clip.mp4", part)),
                onNext = { out = it }, onError = { throw it })
            (out as ApiResponse.Success).data.filePath!!
        }
        val video = Robolectric.buildActivity(TimelineVideoActivity::class.java,
            TimelineVideoActivity.showTimelineVideo(app, MediaVideoParam(server.url() + path))).setup().get()
        // The player is a private field, read by reflection.
        val player = TimelineVideoActivity::class.java.getDeclaredField("player").apply { isAccessible = true }
        settle("the player's answer") { (player.get(video) as ExoPlayer).playerError != null }
        // The bytes are not a video, so the player fails on the container format.
        assertEquals(PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED, (player.get(video) as ExoPlayer).playerError!!.errorCode)
        Robolectric.buildActivity(TimelineVideoActivity::class.java, TimelineVideoActivity.showYouTubeVideo(app, "yt-1")).setup()
        // Opening a YouTube id shows a failure toast.
        assertEquals("Video player Failed", ShadowToast.getTextOfLatestToast())

        val article = Robolectric.buildActivity(ArticleActivity::class.java, ArticleActivity.openArticle(app, "News", "engineering", 42L)).setup().get()
        val articleView = shadowOf(article.findViewById<WebView>(R.id.webview))
        // The article URL is built from the server URL, company acme, the community alias and the
        // article id 42, with showSociable=false.
        assertEquals("${server.url()}/portal/p/acme/fullarticleview/engineering/42?showSociable=false", articleView.lastLoadedUrl)
        // The page is loaded with the session's token as a Bearer header.
        assertTrue(articleView.lastAdditionalHttpHeaders["Authorization"]!!.startsWith("Bearer "))

        // the document's download link, which the test (as the browser) opens
        val document = Robolectric.buildActivity(DocumentActivity::class.java, DocumentActivity.openDocument(app, 501, "handbook.txt")).setup().get()
        val documentView = shadowOf(document.findViewById<WebView>(R.id.webview))
        // The link is set only after the document's data arrives, so the test waits for it.
        settle("the document's link") { documentView.lastLoadedUrl != null }
        // a text file opens directly, not through the Google Docs viewer
        assertTrue(documentView.lastLoadedUrl.startsWith(server.url()))
        // Opens the link directly and checks the file's text.
        assertTrue(URL(documentView.lastLoadedUrl).readText().contains("Acme handbook: be kind."))
        val missing = Robolectric.buildActivity(DocumentActivity::class.java, DocumentActivity.openDocument(app, 999, null)).setup().get()
        settle("the document's error") { missing.findViewById<View>(R.id.containerError).isShown }
        // An unknown id shows an error view with the id in its message.
        assertEquals("Document 999 not found", missing.findViewById<TextView>(R.id.textError).text.toString())

        // the form: the answer action runs the extractor, whose JSON the page hands to the JS interface
        val form = Gson().fromJson("""{"id": 7, "sharedContent": {"attachment": {"form": {"documentId": 601, "description": "Requests",
            "url": "${server.url()}/forms/601"}}}}""", PostResponse::class.java)
        // The form's page URL comes from the post's form attachment.
        val answer = Robolectric.buildActivity(FormActivity::class.java, FormActivity.openForm(app, form, 3)).setup().get()
        val formView = shadowOf(answer.findViewById<WebView>(R.id.webview))
        // The form page is loaded from the attachment's URL.
        assertEquals("${server.url()}/forms/601", formView.lastLoadedUrl)
        // The answer action replaces the page load with a javascript: URL that runs the extractor.
        shadowOf(answer).clickMenuItem(R.id.action_answer)
        assertTrue(formView.lastLoadedUrl.startsWith("javascript: var typeJSON = 'SEND_FORM';"))
        // Calls the page's processHTML on the registered JSInterface object by reflection, passing
        // the JSON as the page would.
        val page = { json: String -> formView.getJavascriptInterface("JSInterface").let { js ->
            js.javaClass.getMethod("processHTML", String::class.java).apply { isAccessible = true }.invoke(js, json)
        } }
        // an answer the server refuses is told and the form stays open
        page("""[{"key": "colour", "value": "red"}]""")
        // The server's refusal is shown as text, and the screen stays open.
        settle("the refusal") { views(answer.window.decorView).any { it is TextView && it.text.toString() == "Unknown field colour" } }
        assertFalse(answer.isFinishing)
        // A known field is accepted and the screen finishes.
        page("""[{"key": "subject", "value": "New laptop"}]""")
        settle("the answer sent") { answer.isFinishing }
        // The result carries the ANSWER_FORM action as its ordinal; -1 would mean the extra is
        // missing.
        assertEquals(ActionsToPostType.ANSWER_FORM.ordinal, shadowOf(answer).resultIntent.getIntExtra("ACTIONS_POST", -1))
    }

    /** The gallery (the device's media store played by a provider), asked for, refused, multi-picked, photographed and cropped. */
    @Test
    fun theGalleryIsAskedForListedPickedAndCropped() {
        // Two 40×40 PNGs in the app's external files folder.
        val pics = (1..2).map { png(File(app.getExternalFilesDir(null), "g$it.png")).path }
        // A provider registered under the "media" authority answers the gallery's queries with one
        // row per picture.
        ShadowContentResolver.registerProviderInternal("media", object : ContentProvider() {
            override fun onCreate() = true
            // Each row puts the picture's path first and fixed values in the other columns
            // requested.
            override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
                MatrixCursor(p).apply { pics.forEach { addRow(arrayOf(it, 0, "image/png", 1, 0)) } }
            override fun getType(uri: Uri): String? = null
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // Waits for three grid cells: cell 0 opens the camera, as the single test shows, and cells
        // 1 and 2 are the pictures.
        val grid = { a: Activity -> a.findViewById<RecyclerView>(R.id.recyclerView).also { g -> settle("the gallery") { g.childCount == 3 } } }
        val picker = { multi: Boolean -> Robolectric.buildActivity(ImageSelectionActivity::class.java, ImageSelectionActivity.openImagePicker(app, multi)).setup().get() }
        // the media permission asked for (on each opening, as READ_EXTERNAL_STORAGE stays refused): refused, the screen closes
        val answer = { asking: Activity, granted: Boolean ->
            settle("the request") { shadowOf(asking).lastRequestedPermission != null }
            val request = shadowOf(asking).lastRequestedPermission
            if (granted) shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            asking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(3) { if (granted && it == 0) 0 else -1 })
        }
        // The permission is refused on the first opening and granted on the second. answer()
        // returns results for three permissions: when granted, only the first is 0 (granted) and
        // the rest -1 (denied).
        for (granted in listOf(false, true)) {
            val asking = picker(true)
            answer(asking, granted)
            if (!granted) {
                // A refusal closes the screen.
                assertTrue(asking.isFinishing)
                // continue, tapped with no gallery shown, answers that nothing was picked
                shadowOf(asking).clickMenuItem(R.id.action_send)
                // Sending with no gallery shown answers with an empty list of paths.
                assertEquals(listOf<String>(), shadowOf(asking).resultIntent.getStringArrayListExtra("path"))
            } else {
                // Picks cells 1 and 2, the two pictures.
                grid(asking).let { g -> (1..2).forEach { g.getChildAt(it).findViewById<View>(R.id.imageGallery).performClick() } }
                shadowOf(asking).clickMenuItem(R.id.action_send)
                // The paths come back in the order the pictures were picked.
                assertEquals(pics, shadowOf(asking).resultIntent.getStringArrayListExtra("path"))
            }
        }
        // single: a photo taken (the camera through the FileProvider), then cropped, returns to the opener
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val single = picker(false)
        answer(single, true)
        // Cell 0 starts the camera in single mode.
        grid(single).getChildAt(0).findViewById<View>(R.id.imageGallery).performClick()
        // startedFor skips past the permission requests, which are also recorded as starts for a
        // result.
        val camera = startedFor(single) { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        val output = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera writes through the app's FileProvider authority.
        assertEquals(listOf(MediaStore.ACTION_IMAGE_CAPTURE, "br.com.welrelia.provider"), listOf(camera.intent.action, output.authority))
        // Writes a PNG at the file named by the output URI's last segment, in the external files
        // folder.
        png(File(app.getExternalFilesDir(null), output.lastPathSegment!!))
        // The camera's result carries no data; the screen reads the output file.
        shadowOf(single).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        val toCrop = startedFor(single) { it.component?.className == CropActivity::class.java.name }
        val crop = Robolectric.buildActivity(CropActivity::class.java, toCrop.intent).setup().get()
        // The crop menu action writes the cropped file and finishes the crop screen.
        shadowOf(crop).clickMenuItem(R.id.cropMenuAction)
        settle("the crop") { crop.isFinishing }
        shadowOf(single).receiveResult(toCrop.intent, Activity.RESULT_OK, shadowOf(crop).resultIntent)
        assertTrue(single.isFinishing)
        // The cropped file handed back is not empty.
        assertTrue(File(shadowOf(single).resultIntent.getStringExtra("imageCroppedPath")!!).length() > 0)
    }

    /** The screen [a] started for a result that [match]es (the permission requests also start one). */
    private fun startedFor(a: Activity, match: (Intent) -> Boolean): ShadowActivity.IntentForResult {
        var found: ShadowActivity.IntentForResult? = null
        // Pops recorded starts until one matches; the starts skipped over are lost. If none has
        // matched yet, it tries again on the next poll.
        settle("the screen started") { generateSequence { shadowOf(a).nextStartedActivityForResult }.firstOrNull { match(it.intent) }?.also { found = it } != null }
        // Set by the wait, which passes only once a match is found.
        return found!!
    }

    /**
     * Writes a 40×40 ARGB PNG at quality 100 into the file and returns that file.
     */
    private fun png(file: File) = file.apply {
        outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
