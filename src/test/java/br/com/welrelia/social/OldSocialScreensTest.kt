/*
 * Checks the older native social screens. Before each test the stub server reports an older
 * version, the user logs in, and the session's preferences are set to two posts and two comments a
 * page. Helpers read adapter rows as maps, delete a row through its options and confirmation
 * dialogs, and send touch events for a pull or a swipe. The tests cover the timeline, the
 * profile's second menu, comments with mentions, new posts with images or drafts, and the drafts
 * list with its handoff to Flutter.
 */
package br.com.welrelia.social

import android.app.AlertDialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.CompletionInfo
import android.widget.AbsListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import br.com.welrelia.R
import br.com.welrelia.activities.TimelineFragmentActivity
import br.com.welrelia.enums.RelationStatusType
import br.com.welrelia.fragment.menu.SecondMenuFragment
import br.com.welrelia.enums.IntentType
import br.com.welrelia.fluiglib.core.enums.MethodType
import br.com.welrelia.fluiglib.core.enums.PostVisibilityType
import br.com.welrelia.fragment.MyMessagesFragment
import br.com.welrelia.fragment.SharePlaceFragment
import br.com.welrelia.sdk.reportVersion
import br.com.welrelia.activities.DraftFragmentActivity
import br.com.welrelia.activities.DraftFragmentTabletActivity
import br.com.welrelia.enums.DraftType
import br.com.welrelia.flutter.FlutterScreen
import br.com.welrelia.fragment.DraftFragment
import br.com.welrelia.ws.`object`.ProcessDefinitionVersionDto
import br.com.welrelia.ws.`object`.draft.DraftProcess
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import java.util.Date
import br.com.welrelia.activities.NewPostFragmentActivity
import br.com.welrelia.enums.DraftFilterType
import br.com.welrelia.ws.`object`.draft.DraftPost
import br.com.welrelia.ws.`object`.draft.DraftComment
import br.com.welrelia.ws.`object`.social.SocialObjectReturn
import br.com.welrelia.ws.service.DraftService
import java.io.File
import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import br.com.welrelia.fragment.CommentsFragment
import br.com.welrelia.view.auto_complete.contacts.ContactsCompletionView
import br.com.welrelia.ws.`object`.social.SocialCommentReturn
import br.com.welrelia.utils.Utils
import br.com.welrelia.ws.AppServiceTest
import br.com.welrelia.ws.loggedApp
import br.com.welrelia.ws.logInto
import br.com.welrelia.ws.service.CallRelease
import com.handmark.pulltorefresh.library.PullToRefreshListView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import sdk.welrelia.com.core.utils.getSessionCompleteLogged
import java.util.HashMap

/** The older native social screens, served where the new social module is off (a server before 1.7.0-201214). */
class OldSocialScreensTest : AppServiceTest() {
    private val app get() = loggedApp

    @Before
    fun logIntoAnOldServer() {
        // The version is changed before logInto, so the session that logs in records the older
        // server.
        server.reportVersion("1.6.5", "EP191105")
        logInto()
        // Two posts and two comments a page, as the server's constants kept for the session would say.
        app.getSharedPreferences("app_welrelia_prefs" + getSessionCompleteLogged(app)!!.id, 0).edit()
            .putString("MAX_POSTS_PER_LOAD", "2").putString("COMMENTS_PER_LOAD", "2").commit()
    }

    @Suppress("UNCHECKED_CAST")
    private fun ListView.row(i: Int) = adapter.getItem(i) as HashMap<String, Any?>

    private fun ListView.texts() = (0 until (adapter?.count ?: 0)).map { row(it)["textPost"] }

    /** Delete in a row's options, confirmed. */
    private fun ListView.delete(i: Int) {
        val row = adapter.getView(i, null, this)
        // Row layouts carry the options button under one of two ids; the visible one with a
        // listener is tapped, and first throws if neither qualifies.
        listOf(R.id.imageOption, R.id.bimageOption).map { row.findViewById<View>(it) }.first { it.visibility == View.VISIBLE && it.hasOnClickListeners() }.performClick()
        val options = ShadowAlertDialog.getLatestAlertDialog()
        // The Delete entry is found by its text, so the order of the options does not matter; the
        // confirmation's positive button then sends the deletion.
        shadowOf(options).clickOnItem((0 until options.listView.adapter.count).first { options.listView.adapter.getItem(it) == context.getString(R.string.delete) })
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun ListView.postId(i: Int) = (row(i)["id"] as String).toLong()

    /** Pulls the list down from its top, as a finger would. */
    private fun pullDown(view: View) {
        val t = SystemClock.uptimeMillis()
        // Down at y 10, a move to 300 and an up at 600, all at the same x and time, drag the list
        // 590 pixels down from its top.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 600f))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 50f, y, 0))
    }

    /** Swipes the screen from its right edge to the left, as a finger opens the timeline's side card. */
    private fun swipeLeft(activity: Activity) {
        val t = SystemClock.uptimeMillis()
        // Three events 20 ms apart, from x 300 to 20 at a fixed height: down, move and up, each
        // action taken by its index.
        for ((i, x) in listOf(300f, 160f, 20f).withIndex())
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)[i], x, 200f, 0))
    }

    @Test
    fun timelineListsLoadsMoreRefreshesLikesAndRemoves() {
        CallRelease.createPost(app, "Lunch at noon", PostVisibilityType.PUBLIC, null, "")
        val activity = Robolectric.buildActivity(TimelineFragmentActivity::class.java, Utils.getSocialActivity(app, IntentType.SHAREPLACE)).setup().get()
        // single fails the test if the timeline holds no SharePlaceFragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SharePlaceFragment>().single()
        val pull = fragment.requireView().findViewById<PullToRefreshListView>(R.id.pull_refresh_list)
        val list = pull.refreshableView
        // Two posts a page, from the preferences set before the test.
        waitUntil("the first page") { list.adapter?.count == 2 }
        // The last row seen loads the older posts.
        fragment.onScroll(list, 0, 2, 2)
        fragment.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        waitUntil("the older posts") { list.adapter.count == 3 }
        // Newest first: the post made here, then the two already on the server.
        assertEquals(listOf("Lunch at noon", "Welcome to the guild", "Quarterly results are out"), list.texts())
        // A new post shows once the list is pulled down, another on the refresh broadcast.
        CallRelease.createPost(app, "Coffee?", PostVisibilityType.PUBLIC, null, "")
        pullDown(pull)
        waitUntil("the refresh") { list.texts().firstOrNull() == "Coffee?" }
        CallRelease.createPost(app, "Tea!", PostVisibilityType.PUBLIC, null, "")
        // setPackage limits the broadcast to the app's own package.
        app.sendBroadcast(Intent("br.com.welrelia.refreshListPost").setPackage(app.packageName))
        waitUntil("the broadcast's refresh") { list.texts().firstOrNull() == "Tea!" }
        // A like on the first post, then its removal through its options.
        val row = list.adapter.getView(0, null, list)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.action_support).visibility)
        row.findViewById<View>(R.id.action_support).performClick()
        // The like is read back from the server by the id kept in the row's map.
        waitUntil("the like") { CallRelease.listLikers(app, MethodType.CACHE_NO, list.postId(0), 10, 0).map { it.alias } == listOf("ana") }
        list.delete(0)
        // The deletion hits the newest post, Tea!, so Coffee? is on top again on the server and in
        // the list.
        waitUntil("the removal") { CallRelease.getListPosts(app, MethodType.CACHE_NO, "ana", 0L, 10).first().text == "Coffee?" }
        assertEquals("Coffee?", list.texts().first())
    }

    @Test
    fun secondMenuFollowsJoinsAndFavorites() {
        // The header's sub-menu button, shown on every profile.
        fun tapSubMenu(activity: FragmentActivity) {
            // The button belongs to the MyMessagesFragment of whichever social screen is open; it
            // appears once the profile has loaded.
            val button = activity.supportFragmentManager.fragments.filterIsInstance<MyMessagesFragment>().single().requireView().findViewById<View>(R.id.btnSubMenu)
            waitUntil("the sub-menu button") { button.isShown }
            button.performClick()
        }
        fun card(intent: Intent, open: (FragmentActivity) -> Unit): SecondMenuFragment {
            // The screen class is read from the intent's component, so the same helper opens user,
            // own and community screens, phone or tablet.
            val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup().get()
            return activity.supportFragmentManager.fragments.filterIsInstance<SecondMenuFragment>().single().apply {
                // The card lies behind the timeline (or, on a tablet, in its hidden right pane) until a swipe or a tap shows it.
                assertEquals(false, requireView().isShown)
                open(activity)
                assertEquals(true, requireView().isShown)
                waitUntil("the card's thumbnail") { (requireView().findViewById<View>(R.id.secondmenu_profileIcon).background as? BitmapDrawable)?.bitmap?.width == 64 }
            }
        }
        fun SecondMenuFragment.entries() = requireView().findViewById<PullToRefreshListView>(R.id.listMenu).refreshableView.run {
            (0 until (adapter?.count ?: 0) - footerViewsCount).map { adapter.getItem(it) as HashMap<*, *> }
        }
        fun SecondMenuFragment.labels() = entries().map { it["label"] }
        // The star's drawable, as the resource it was made from (the app's stars are aliases of the platform's).
        fun SecondMenuFragment.star() = shadowOf(requireView().findViewById<ImageView>(R.id.btnFavorites).drawable).createdFromResId
        // The same resource loaded directly, to compare with the star by resource id.
        fun star(res: Int) = shadowOf(app.getDrawable(res)).createdFromResId
        fun SecondMenuFragment.choose(label: String) = requireView().findViewById<PullToRefreshListView>(R.id.listMenu).refreshableView.run {
            val at = labels().indexOf(label)
            // The click goes through the list at the label's position, so the list's item listener
            // handles it as it would a tap.
            performItemClick(adapter.getView(at, null, this), at, 0)
        }
        // Following, participation and the favorite flag, read fresh from the server.
        fun status(alias: String) = CallRelease.getUser(app, alias, false).run { listOf(followingStatus, participantStatus, favorite) }
        // A user's card (the timeline's second menu): its name, its thumbnail, its actions and its star.
        val carla = card(Utils.toUserByAlias(app, "carla", false, true)) { swipeLeft(it) }
        assertEquals("Carla Rocha", carla.requireView().findViewById<TextView>(R.id.mainmenu_txtUserName).text.toString())
        waitUntil("the actions") { carla.labels() == listOf(app.getString(R.string.follow), app.getString(R.string.additionalContent)) }
        // Not yet a favorite: the star shows the off drawable.
        assertEquals(star(R.drawable.favorito_off_claro), carla.star())
        carla.choose(app.getString(R.string.follow))
        waitUntil("the follow") { carla.labels().firstOrNull() == app.getString(R.string.unfollow) }
        carla.requireView().findViewById<View>(R.id.btnFavorites).performClick()
        // The follow is accepted at once and the star adds the favorite; participation stays
        // NOT_RELATED for a user.
        waitUntil("the favorite") { status("carla") == listOf(RelationStatusType.ACCEPTED, RelationStatusType.NOT_RELATED, true) }
        carla.choose(app.getString(R.string.unfollow))
        // Unfollowing asks for confirmation first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the unfollow") { carla.labels().firstOrNull() == app.getString(R.string.follow) }
        carla.requireView().findViewById<View>(R.id.btnFavorites).performClick()
        waitUntil("the unfavorite") { status("carla") == listOf(RelationStatusType.NOT_RELATED, RelationStatusType.NOT_RELATED, false) }
        // The social screen opened without an alias, as the app's menu opens it: the card is the logged user's own.
        val mine = card(Utils.getSocialActivity(app, IntentType.MY_MESSAGES)) { swipeLeft(it) }
        assertEquals("Ana Lima", mine.requireView().findViewById<TextView>(R.id.mainmenu_txtUserName).text.toString())
        // A favorite community's card, opened by the header's button: its entries (its documents' folder on), its star on; leaving it and joining again.
        val garden = card(Utils.toCommunityByAlias(app, "garden", false, true), ::tapSubMenu)
        waitUntil("the entries") { garden.labels().size == 5 }
        // Each entry's label is paired with its enable flag: leaving the community and its
        // documents on, the rest off.
        assertEquals(listOf(R.string.removeCommunity to true, R.string.icoDocuments to true, R.string.icoArticles to false, R.string.forms to false, R.string.additionalContent to false)
            .map { (label, on) -> app.getString(label) to on }, garden.entries().map { it["label"] to it["enable"] })
        assertEquals(star(R.drawable.favorite_on), garden.star())
        garden.choose(app.getString(R.string.removeCommunity))
        // Leaving is confirmed in a dialog; joining again needs no confirmation.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the leave") { garden.labels().firstOrNull() == app.getString(R.string.joinCommunity) }
        garden.choose(app.getString(R.string.joinCommunity))
        waitUntil("the join") { garden.labels().firstOrNull() == app.getString(R.string.removeCommunity) }
        // On a tablet the button shows the card in the right pane, and a second tap hides it.
        RuntimeEnvironment.setQualifiers("sw720dp")
        val pane = card(Utils.toCommunityByAlias(app, "garden", false, true), ::tapSubMenu)
        waitUntil("the pane's entries") { pane.labels().size == 5 }
        tapSubMenu(pane.requireActivity())
        assertEquals(false, pane.requireView().isShown)
    }

    @Test
    fun commentsLoadMoreLikeMentionRemoveAndDelete() {
        CallRelease.createPost(app, "Demo on Friday", PostVisibilityType.PUBLIC, null, "")
        val id = CallRelease.getListPosts(app, MethodType.CACHE_NO, "ana", 0L, 10).first().postId
        // Three comments, so with two a page the screen first shows the post and the first two.
        listOf("One", "Two", "Three").forEach { CallRelease.comment(app, id, it) }
        // Comment texts on the server, each item cast to SocialCommentReturn.
        fun onServer() = CallRelease.getComments(app, MethodType.CACHE_NO, id, 10, 0, 0L).map { (it as SocialCommentReturn).comment }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // CommentsActivity is built from the intent the app's helper makes for this post id, with
        // the bare host as its context.
        val activity = Robolectric.buildActivity(CommentsActivity::class.java, Utils.toCommentHash(host, id.toString(), null, false, false, true)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CommentsFragment>().single()
        val list = fragment.requireView().findViewById<PullToRefreshListView>(R.id.pull_refresh_list).refreshableView
        waitUntil("the post and its first comments") { list.texts() == listOf("Demo on Friday", "One", "Two") }
        // Row 0 is the post itself, so three visible rows out of three put the last comment on
        // screen, and the idle state loads the rest.
        fragment.onScroll(list, 0, 3, 3)
        fragment.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        waitUntil("the older comments") { list.texts() == listOf("Demo on Friday", "One", "Two", "Three") }
        // Row 0's support action likes the post, not a comment.
        list.adapter.getView(0, null, list).findViewById<View>(R.id.action_support).performClick()
        waitUntil("the like") { CallRelease.listLikers(app, MethodType.CACHE_NO, id, 10, 0).map { it.alias } == listOf("ana") }
        // A comment mentioning someone found by the mentions' search.
        val edit = fragment.requireView().findViewById<ContactsCompletionView>(R.id.edtnewcomment)
        edit.requestFocus()
        // Appending after focus types as a user would, so the mentions' search runs for Dav; the
        // dropdown is then shown and its first suggestion committed.
        edit.text.append("Thanks @Dav")
        waitUntil("the mentions' search") { edit.adapter.count == 1 }
        edit.showDropDown()
        edit.onCommitCompletion(CompletionInfo(0L, 0, null))
        shadowOf(activity).clickMenuItem(R.id.action_send)
        // A committed mention reaches the server as the alias inside @[...].
        waitUntil("the comment") { onServer().last() == "Thanks @[davi]" }
        // The options of a comment remove it; those of the post delete it and close the screen.
        list.delete(1)
        waitUntil("the comment's removal") { onServer() == listOf("Two", "Three", "Thanks @[davi]") }
        // Deleting row 0, the post, removes it on the server and finishes the screen; both are
        // awaited together.
        list.delete(0)
        waitUntil("the post's removal") { activity.isFinishing && CallRelease.getListPosts(app, MethodType.CACHE_NO, "ana", 0L, 10).none { it.postId == id } }
        // A comment the server refuses (its post now gone) is kept as a draft.
        edit.setText("Late reply")
        shadowOf(activity).clickMenuItem(R.id.action_send)
        // Every draft is cast to DraftComment, so any other kind fails the test.
        waitUntil("the draft") { DraftService.listDrafs(app, null, DraftFilterType.ALL).map { (it as DraftComment).text } == listOf("Late reply") }
    }

    @Test
    fun newPostRefusesEmptyThenSendsMentionAndImageOrSavesADraft() {
        // A community's timeline, whose post button shows for a member allowed to publish.
        val timeline = Robolectric.buildActivity(TimelineFragmentActivity::class.java, Utils.toCommunityByAlias(app, "makers", false, true)).setup().get()
        // The community timeline's fragment is MyMessagesFragment, which holds both the list and
        // the post button.
        val fragment = timeline.supportFragmentManager.fragments.filterIsInstance<MyMessagesFragment>().single()
        val list = fragment.requireView().findViewById<PullToRefreshListView>(R.id.pull_refresh_list).refreshableView
        val button = fragment.requireView().findViewById<View>(R.id.btnPostMenu)
        waitUntil("the timeline and its post button") { list.adapter != null && button.isShown }
        fun newPost(): NewPostFragmentActivity {
            button.performClick()
            // Peeking leaves the intent queued; the timeline's nextStartedActivityForResult takes
            // it later, when the post's result is forwarded.
            return Robolectric.buildActivity(NewPostFragmentActivity::class.java, shadowOf(timeline).peekNextStartedActivityForResult().intent).setup().get()
        }
        val screen = newPost()
        val edit = screen.findViewById<ContactsCompletionView>(R.id.edtTextPost)
        // An empty post is refused.
        screen.findViewById<View>(R.id.btnAction).performClick()
        assertEquals(app.getString(R.string.postWhiteMessage), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        edit.requestFocus()
        edit.text.append("Release notes for @Bru")
        waitUntil("the mentions' search") { edit.adapter.count == 1 }
        edit.showDropDown()
        edit.onCommitCompletion(CompletionInfo(0L, 0, null))
        // An image from the gallery.
        val photo = File(app.cacheDir, "notes.png")
        // A small real PNG in the cache directory, so the screen can read and attach it.
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        screen.findViewById<View>(R.id.btnAddImage).performClick()
        // The option's index is looked up in the same list the screen offers, so the gallery is
        // chosen wherever it sits.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Utils.getImageOptions(screen, null).indexOf(app.getString(R.string.imageFromLibrary)))
        // The gallery request the screen started is answered with the file's URI, as a picker
        // would return it.
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        screen.findViewById<View>(R.id.btnAction).performClick()
        // Robolectric does not deliver one activity's result to another, so the new post's result
        // code and intent are handed to the timeline by hand.
        shadowOf(timeline).receiveResult(shadowOf(timeline).nextStartedActivityForResult.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        waitUntil("the post") { list.texts().firstOrNull() == "Release notes for @[bruno]" }
        // The latest post on the server links a PHOTO object named after the file.
        val sent = CallRelease.getListPosts(app, MethodType.CACHE_NO, "ana", 0L, 1).single().linkedObject as SocialObjectReturn
        assertEquals(listOf("notes.png", "PHOTO"), listOf(sent.description, sent.objectType))
        val thumbnail = list.adapter.getView(0, null, list).findViewById<ImageView>(R.id.imageIcon)
        waitUntil("the photo's thumbnail") { thumbnail.drawable is BitmapDrawable }
        // A photo from the camera, written where the screen asked, is compressed as the post is sent.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        val third = newPost()
        third.findViewById<ContactsCompletionView>(R.id.edtTextPost).setText("From the site")
        third.findViewById<View>(R.id.btnAddImage).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Utils.getImageOptions(third, null).indexOf(app.getString(R.string.imageFromCamera)))
        val camera = shadowOf(third).nextStartedActivityForResult.intent
        // The file goes where the screen asked: the app's external files directory, a folder named
        // after the package, and the last segment of the output URI in the camera intent.
        val shot = File(File(app.getExternalFilesDir(null), app.packageName), camera.getParcelableExtra<Uri>("output")!!.lastPathSegment!!)
        shot.outputStream().use { Bitmap.createBitmap(2048, 1536, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A camera answers with no data intent; the screen reads the file it named.
        shadowOf(third).receiveResult(camera, Activity.RESULT_OK, null)
        third.findViewById<View>(R.id.btnAction).performClick()
        shadowOf(timeline).receiveResult(shadowOf(timeline).nextStartedActivityForResult.intent, shadowOf(third).resultCode, shadowOf(third).resultIntent)
        waitUntil("the camera's post") { list.texts().firstOrNull() == "From the site" }
        val photo2 = CallRelease.getListPosts(app, MethodType.CACHE_NO, "ana", 0L, 1).single().linkedObject as SocialObjectReturn
        assertEquals(listOf(shot.name, "PHOTO"), listOf(photo2.description, photo2.objectType))
        // Another, left with its text, is saved as a draft.
        val second = newPost()
        second.findViewById<ContactsCompletionView>(R.id.edtTextPost).setText("To finish later")
        second.onBackPressed()
        // Back with text asks whether to keep it; the positive answer saves the draft and closes
        // the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the draft") { second.isFinishing }
        // Only the post left unsent is a draft; the two sent posts added none.
        assertEquals(listOf("To finish later"), DraftService.listDrafs(app, null, DraftFilterType.ALL).map { (it as DraftPost).text })
    }

    @Test
    fun draftsListReopenAndDelete() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A post draft and a comment draft go through the app's helper; the process draft goes
        // straight to DraftService.
        Utils.saveDraft(host, DraftType.POST, "A post to finish", null, "", null, null, "", listOf())
        Utils.saveDraft(host, DraftType.COMMENT, "A comment to finish", "1000", "", null, null, "Quarterly results are out", listOf())
        DraftService.saveDraft(app, null, DraftProcess().apply {
            draftCreate = Date()
            processDefinition = ProcessDefinitionVersionDto().apply { processDescription = "Expense claim" }
            listResultSelected = arrayListOf()
            listProcessAttachmentDtos = arrayListOf()
        })
        // The Dart side, which the process draft opens in: it has no workflow drafts of its own.
        Utils.loadFlutterEngine(app)
        val dart = mutableListOf<String>()
        // A handler on the cached Flutter engine's channel records every method the app calls and
        // answers each with a fixed result.
        MethodChannel(FlutterEngineCache.getInstance().get(Utils.FLUTTER_ENGINE_ID)!!.dartExecutor.peer, "ecm_engine_channel")
            .setMethodCallHandler { call, result -> dart.add(call.method); result.success("0") }
        val activity = Robolectric.buildActivity(DraftFragmentActivity::class.java, Utils.getDraftActivity(app)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DraftFragment>().single()
        val list = fragment.requireView().findViewById<PullToRefreshListView>(R.id.pull_refresh_list).refreshableView
        fun rows() = (0 until (list.adapter?.count ?: 0)).map { list.adapter.getItem(it) as HashMap<*, *> }
        // Post and comment rows carry text, the process row its processDescription; the row is
        // drawn again each time it is asked for.
        fun row(text: String) = rows().indexOfFirst { it["text"] == text || it["processDescription"] == text }.let { list.adapter.getView(it, null, list) }
        waitUntil("the drafts") { rows().size == 3 }
        // A post draft reopens in the new post screen, a process draft in Flutter.
        row("A post to finish").performClick()
        val reopened = shadowOf(activity).nextStartedActivityForResult.intent
        // The post draft reopens the new post screen for a result, carrying the draft itself in
        // the DRAFT extra.
        assertEquals(listOf(NewPostFragmentActivity::class.java.name, "A post to finish"), listOf(reopened.component!!.className, (reopened.getSerializableExtra("DRAFT") as DraftPost).text))
        row("Expense claim").performClick()
        // The process draft is opened by an openDraft call over the channel.
        waitUntil("the draft in Flutter") { "openDraft" in dart }
        // generateSequence drains every started intent until the queue is empty, and one of them
        // must be FlutterScreen.
        assertEquals(true, generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == FlutterScreen::class.java.name })
        // One deleted.
        row("A comment to finish").findViewById<View>(R.id.btnDelete).performClick()
        // The row's delete button asks for confirmation first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the deletion") { rows().size == 2 }
        // Removed from storage too, not only from the list.
        assertEquals(2, DraftService.listDrafs(app, null, DraftFilterType.ALL).size)
        // On a tablet the drafts' entry is the tablet's screen, which lists them too.
        RuntimeEnvironment.setQualifiers("sw720dp")
        // The phone's helper now returns the tablet screen, which is checked before it is built.
        val tablet = Robolectric.buildActivity(DraftFragmentTabletActivity::class.java, Utils.getDraftActivity(app).also { assertEquals(DraftFragmentTabletActivity::class.java.name, it.component!!.className) }).setup().get()
        val tabletList = tablet.supportFragmentManager.fragments.filterIsInstance<DraftFragment>().single().requireView().findViewById<PullToRefreshListView>(R.id.pull_refresh_list).refreshableView
        waitUntil("the drafts on a tablet") { tabletList.adapter?.count == 2 }
        // Order is not compared, only which drafts remain: the post and the process.
        assertEquals(setOf("A post to finish", "Expense claim"), (0..1).map { (tabletList.adapter.getItem(it) as HashMap<*, *>).let { r -> r["text"] ?: r["processDescription"] } }.toSet())
    }
}
