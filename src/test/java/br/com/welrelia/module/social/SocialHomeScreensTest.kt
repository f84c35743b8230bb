/*
 * Robolectric tests that drive the social timeline screens against a stub server. Each test logs a
 * user in, follows the opened screens to the timeline and waits until the feed is laid out. It
 * then taps cells, dialogs and detail screens and checks two things: what the views show, and what
 * the server answers afterwards through the app's own use cases. texts reads the visible text of a
 * view tree. row and post turn a text into a feed row and that row into its adapter item. answer
 * runs a use case to completion so the server state can be checked apart from the UI. Every check
 * on asynchronous work goes through waitUntil rather than a single assertion.
 */
package br.com.welrelia.module.social

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Environment
import android.os.Parcel
import android.graphics.drawable.BitmapDrawable
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import br.com.welrelia.AppLauncher
import br.com.welrelia.StubServerTest
import br.com.welrelia.activities.login.StartActivity
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.fluiglib.core.enums.InitialActivity
import br.com.welrelia.flutter.FlutterScreen
import br.com.welrelia.module.social.api.model.Mention
import br.com.welrelia.module.social.api.model.PostResponse
import br.com.welrelia.module.social.lists.users.UsersTabActivity
import br.com.welrelia.module.social.timeline.details.GetPostUseCase
import br.com.welrelia.module.social.timeline.details.PostDetailsActivity
import br.com.welrelia.module.social.timeline.details.PostDetailsFragment
import br.com.welrelia.module.social.timeline.details.comments.PostDetailsCommentsViewModel
import br.com.welrelia.module.social.timeline.details.comments.usecases.GetCommentsUseCase
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.timeline.publish.PublishActivity
import br.com.welrelia.module.social.timeline.publish.mention.MentionsFragment
import com.linkedin.android.spyglass.ui.MentionsEditText
import br.com.welrelia.module.social.timeline.profile.TimelineAdapter
import br.com.welrelia.module.social.timeline.profile.TimelineDataItem
import br.com.welrelia.module.social.timeline.profile.general.TimelineActivity
import br.com.welrelia.module.social.timeline.visualizer.TimelineImageActivity
import br.com.welrelia.module.social.timeline.visualizer.article.ArticleActivity
import br.com.welrelia.module.social.timeline.visualizer.document.DocumentActivity
import br.com.welrelia.module.social.timeline.visualizer.form.FormActivity
import br.com.welrelia.module.social.timeline.visualizer.video.TimelineVideoActivity
import br.com.welrelia.sdk.manualLogin
import br.com.welrelia.sdk.next
import br.com.welrelia.utils.Utils
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkCapabilities
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.rest.ApiResponse
import stubserver.StubServer

/** The social module's home: carla (nimbus) starts on the timeline, whose feed holds every kind of post. */
class SocialHomeScreensTest : StubServerTest() {
    /**
     * A getter, so each read casts the current Robolectric application; a run with another
     * Application class fails here with a ClassCastException.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ApplicationWelrelia

    /** As AppJobsTest: notifications allowed, storage mounted, Utils given this test's Application, the SDK configured. */
    @Before
    fun handUtilsThisApp() {
        // each job acts on the seeded feed as it starts
        server.stop()
        // The server is restarted for every test, and pointAtServer has to follow so the app
        // targets this instance rather than the stopped one.
        server = StubServer.start(0)
        pointAtServer()
        // a phone online (Robolectric's network has no capabilities)
        val net = app.getSystemService(ConnectivityManager::class.java)
        // The active network gets capabilities holding only INTERNET, so code that checks
        // connectivity through NetworkCapabilities finds the device online.
        shadowOf(net).setNetworkCapabilities(net.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // Granting POST_NOTIFICATIONS keeps notification posting from being refused by the
        // permission check.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        // The field is set through reflection with a null receiver, which works only because
        // contextApplication is static on Utils; renaming it makes this throw
        // NoSuchFieldException.
        Utils::class.java.getDeclaredField("contextApplication").apply { isAccessible = true }.set(null, app)
        // A non-empty consumer key marks the SDK configuration as loaded; the login and requests
        // that follow depend on it.
        waitUntil("the SDK's configuration") { ConfigurationUtils.getConsumerKey(app).isNotEmpty() }
    }

    /**
     * A depth-first walk that collects the non-empty text of shown TextViews, in child order. A
     * view that is not shown drops its whole subtree. For example, a row holding a hidden "x" and
     * a shown "2" yields ["2"]. EditTexts count as TextViews, so typed text is included.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> listOf()
        v is TextView -> listOfNotNull(v.text.toString().takeIf { it.isNotEmpty() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> listOf()
    }

    /**
     * The recycler's childCount covers only the rows attached by layout, not every adapter item.
     */
    private val TimelineActivity.feed get() = findViewById<RecyclerView>(R.id.commonRecyclerView)
    /**
     * Attached rows in layout order; index 0 is the topmost attached row, not necessarily the
     * adapter's first item.
     */
    private val TimelineActivity.rows get() = feed.run { (0 until childCount).map { getChildAt(it) } }

    /** The row of a post of carla's own (not a share) by its text, and its post. */
    private fun TimelineActivity.rowOrNull(text: String) = rows.firstOrNull { texts(it).contains(text) && texts(it).none { t -> t.startsWith("Sharing") } }
    /**
     * Throws a NullPointerException when no row matches, so it is used where the row must exist;
     * rowOrNull is used to see a row disappear.
     */
    private fun TimelineActivity.row(text: String) = rowOrNull(text)!!
    /**
     * Maps the row back to its adapter position and reads that item from currentList. A row that
     * is not a TimelineItem, such as the load-more row, throws a ClassCastException.
     */
    private fun TimelineActivity.post(row: View) = ((feed.adapter as TimelineAdapter).currentList[feed.getChildAdapterPosition(row)] as TimelineDataItem.TimelineItem).timeline

    /** carla logs in; her start screen is SOCIAL, so StartActivity opens the timeline, which loads its header and feed. */
    private fun timeline(): TimelineActivity {
        // The login screen is handed to next with the class expected after it, first StartActivity
        // and then TimelineActivity, because the user's start screen is the timeline.
        val timeline = next(next(manualLogin(AppLauncher.launch(), server.url(), "carla"), StartActivity::class.java), TimelineActivity::class.java)
        // Twenty attached rows is the first page with this test data; the safe call covers the
        // recycler not yet being found.
        waitUntil("the feed") { timeline.feed?.childCount == 20 }
        return timeline
    }

    /** What the server now answers, through the app's own use case. */
    private fun <T, P> FlowableUseCase<ApiResponse<T>, P>.answer(params: P): ApiResponse<T> = runBlocking {
        // Keeps the last value passed to onNext.
        var out: ApiResponse<T>? = null
        // onError rethrows, so a failed request fails the test instead of leaving out null.
        execute(params, onNext = { out = it }, onError = { throw it })
        // Assumes execute has delivered a value by the time runBlocking returns; if it has not,
        // this throws.
        out!!
    }

    /**
     * Fetches the post by id with the GetPostUseCase taken from Koin. The delete checks below
     * expect a deleted post to come back as ApiResponse.Failure.
     */
    private fun served(id: Long) = GlobalContext.get().get<GetPostUseCase>().answer(GetPostUseCase.Params(app, id))

    /**
     * Casts to Success, so a Failure answer makes this throw rather than return a post.
     */
    private fun servedPost(id: Long) = (served(id) as ApiResponse.Success).data

    /**
     * Each tap that shows a new dialog changes what this returns, so it is read right after the
     * tap that opened the wanted dialog.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    @Test
    fun theTimelineShowsTheFollowedUsersCommunitiesAndEveryKindOfPostPageByPage() {
        val timeline = timeline()
        // The app bar holds the header, where a followed user's name shows split over two lines
        // beside a community name.
        val header = texts(timeline.findViewById(R.id.appbar))
        assertTrue(header.toString(), header.containsAll(listOf("Davi\nNunes", "Cloud Ops")))
        // A lambda, so each call re-reads the attached rows. It maps each view holder's class name
        // to the name without the "ViewHolder" prefix, so ViewHolderShareImage gives "ShareImage".
        val kinds = { timeline.rows.map { timeline.feed.getChildViewHolder(it).javaClass.simpleName.removePrefix("ViewHolder") }.toSet() }
        // Nineteen kinds: ten plain and nine shares. The names must match the holder classes'
        // spelling, "Inacessible" included.
        val every = setOf("Text", "Image", "Video", "ImageCarousel", "Article", "Document", "Folder", "Form", "RemovedContent",
            "InacessibleContent", "ShareText", "ShareImage", "ShareVideo", "ShareImageCarousel", "ShareArticle", "ShareDocument",
            "ShareFolder", "ShareRemovedContent", "ShareInacessibleContent")
        // Equality, not containment. A SocialLoadMoreViewHolder does not start with "ViewHolder",
        // keeps its full name and makes the sets differ until it is gone.
        waitUntil("every kind of post, not only ${kinds()}") { kinds() == every }
        // A post whose document the user may not read still shows its row, with the placeholder
        // text.
        assertTrue(texts(timeline.row("Salaries")).contains("You cannot see this document."))
        // The topmost row is a share whose original post was removed.
        assertTrue(texts(timeline.rows[0]).containsAll(listOf("Sharing: A slip", "This post was removed.")))

        // scrolled to its end, the feed asks for the page after its last post
        timeline.findViewById<NestedScrollView>(R.id.nestedScroll).scrollTo(0, 100_000)
        // Twenty rows of the first page plus one. The 21st must not be the load-more holder, so
        // the next page's first post has been bound.
        waitUntil("the next page") { timeline.rows.size == 21 && timeline.feed.getChildViewHolder(timeline.rows[20]) !is SocialLoadMoreViewHolder }
        // The third visible text of that row is the next page's first post.
        assertEquals("Cloud Ops is open", texts(timeline.rows[20])[2])
    }

    @Test
    fun aCellLikesNotifiesSharesDenouncesDeletesAndOpensItsReactions() {
        val timeline = timeline()
        // Looks the row up on every call, so a tap after the feed redraws reaches the current
        // view.
        fun click(text: String, id: Int) = timeline.row(text).findViewById<View>(id).performClick()
        // The id comes from the adapter item, so the server's state can be checked apart from what
        // the row shows.
        val id = timeline.post(timeline.row("Morning, ops")).id!!
        click("Morning, ops", R.id.btnActionLike)
        // The server's count is checked first, then the row's, so a row that changed without a
        // request would not pass.
        waitUntil("the like") { servedPost(id).numberOfLikes == 1 }
        waitUntil("the like shown") { texts(timeline.row("Morning, ops")).contains("2") } // one share, one like
        click("Morning, ops", R.id.btnActionNotify)
        waitUntil("the watch") { servedPost(id).currentUserInfo?.watching == true }
        // Watching adds to the same shown count: one share, one like and one watch give "3".
        waitUntil("the watch shown") { texts(timeline.row("Morning, ops")).contains("3") }
        click("Morning, ops", R.id.btnActionLike)
        waitUntil("the unlike") { servedPost(id).numberOfLikes == 0 }
        waitUntil("the unlike shown") { texts(timeline.row("Morning, ops")).contains("2") }
        click("Morning, ops", R.id.btnActionNotify)
        waitUntil("the watch stopped") { servedPost(id).numberOfWatchers == 0 }
        // With the like and the watch undone, only the share is left, giving "1".
        waitUntil("both undone") { texts(timeline.row("Morning, ops")).contains("1") }

        click("Morning, ops", R.id.btnActionShare)
        // nextStartedActivity takes the next started intent off the queue; sharing starts a
        // chooser wrapping an ACTION_SEND.
        val chooser = shadowOf(timeline).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is the post's portal address, built from the server address, the
        // author's alias and the post id.
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "${server.url()}/portal/p/nimbus/post/carla/$id"),
            listOf(chooser.action, send.action, send.getStringExtra(Intent.EXTRA_TEXT)))
        click("Morning, ops", R.id.txtNumberReactions)
        val reactions = shadowOf(timeline).nextStartedActivity
        // The reactions screen gets the post id under POST_ID; the default of 0 would show that
        // the extra was missing.
        assertEquals(listOf(UsersTabActivity::class.java.name, id),
            listOf(reactions.component?.className, reactions.getLongExtra(UsersTabActivity.POST_ID, 0)))

        // denounce: a reason is required
        val rack = timeline.post(timeline.row("The new rack")).id!!
        click("The new rack", R.id.postOptions)
        // The denounce button in the options dialog opens a second dialog, which latestDialog
        // returns on the next line.
        latestDialog().findViewById<View>(R.id.btnActionDenounce).performClick()
        val denounce = latestDialog()
        // With the reason still empty the send is refused and the dialog stays open.
        denounce.findViewById<View>(R.id.button_action_two).performClick()
        assertTrue(denounce.isShowing)
        denounce.findViewById<EditText>(R.id.editText).setText("not ours")
        denounce.findViewById<View>(R.id.button_action_two).performClick()
        // Once sent, the server counts one denouncement, the dialog closes and the post leaves the
        // feed.
        waitUntil("the denounce") { servedPost(rack).numberOfDenouncements == 1 }
        assertFalse(denounce.isShowing)
        waitUntil("the denounced post gone") { timeline.rowOrNull("The new rack") == null }

        // delete, once confirmed
        val tour = timeline.post(timeline.row("Datacenter tour")).id!!
        click("Datacenter tour", R.id.postOptions)
        latestDialog().findViewById<View>(R.id.btnActionDelete).performClick()
        // dialog_action is the confirmation; without it nothing is deleted.
        latestDialog().findViewById<View>(R.id.dialog_action).performClick()
        // The deleted post can no longer be fetched, so served answers Failure.
        waitUntil("the delete") { served(tour) is ApiResponse.Failure }
        waitUntil("the deleted post gone") { timeline.rowOrNull("Datacenter tour") == null }
    }

    @Test
    fun aCellOpensItsImageVideoFormAndDocument() {
        val timeline = timeline()
        // a picture or video cell takes the tap once its media loaded
        fun open(text: String, id: Int): Intent {
            // performClick returns true only once a click listener handled the tap, so the tap is
            // retried until the media has loaded.
            waitUntil("$text's viewer") { timeline.row(text).findViewById<View>(id).performClick() }
            return shadowOf(timeline).nextStartedActivity
        }
        // The viewer is built from the captured intent, because Robolectric records started
        // activities instead of creating them.
        val image = Robolectric.buildActivity(TimelineImageActivity::class.java, open("The new rack", R.id.postImage)).setup().get()
        // A BitmapDrawable on the first pager page means the picture was fetched and decoded.
        waitUntil("the picture") { (image.findViewById<ViewPager>(R.id.viewPager).getChildAt(0)?.findViewById<ImageView>(R.id.postImage)?.drawable) is BitmapDrawable }
        val video = open("Datacenter tour", R.id.postVideo)
        assertEquals(TimelineVideoActivity::class.java.name, video.component?.className)
        // The video screen stays open after setup, so it accepted the intent's data.
        assertFalse(Robolectric.buildActivity(TimelineVideoActivity::class.java, video).setup().get().isFinishing)

        // the document, found: its link opens the text
        timeline.row("The runbook").findViewById<View>(R.id.containerDocument).performClick()
        // The document screen is built from the intent the document container started.
        val document = Robolectric.buildActivity(DocumentActivity::class.java, shadowOf(timeline).nextStartedActivity).setup().get()
        val documentView = shadowOf(document.findViewById<WebView>(R.id.webview))
        waitUntil("the document's link") { documentView.lastLoadedUrl != null }
        // The loaded address is fetched directly and its body checked, proving that the link leads
        // to the document's text.
        assertTrue(URL(documentView.lastLoadedUrl).readText().contains("Page the on-call engineer"))

        // a shared article: its preview opens that article, in the sharing post's place
        timeline.rows.first { texts(it).contains("Sharing: Read this") }.findViewById<View>(R.id.containerFullArticle).performClick()
        // The shared article's screen is built from the intent its preview started.
        val article = Robolectric.buildActivity(ArticleActivity::class.java, shadowOf(timeline).nextStartedActivity).setup().get()
        val articleView = shadowOf(article.findViewById<WebView>(R.id.webview))
        waitUntil("the article's link") { articleView.lastLoadedUrl != null }
        // The title and address are the shared article's own, identified by the community alias
        // and article id, with showSociable=false.
        assertEquals(listOf("On-call guide", "${server.url()}/portal/p/nimbus/fullarticleview/cloud-ops/31?showSociable=false"),
            listOf(article.supportActionBar?.title?.toString(), articleView.lastLoadedUrl))

        // the form: its page on the server, answered
        timeline.row("Fill in the form").findViewById<View>(R.id.buttonForm).performClick()
        // The form is started for a result, so its intent comes from the for-result queue.
        val form = Robolectric.buildActivity(FormActivity::class.java, shadowOf(timeline).nextStartedActivityForResult.intent).setup().get()
        val formView = shadowOf(form.findViewById<WebView>(R.id.webview))
        // The WebView's Authorization header is replayed so the direct request is authenticated
        // like the WebView's own.
        val page = URL(formView.lastLoadedUrl).openConnection().apply { setRequestProperty("Authorization", formView.lastAdditionalHttpHeaders["Authorization"]) }
        assertTrue(page.getInputStream().reader().readText().contains("<input name=\"amount\">"))
        // The answer menu item asks the page for its fields.
        shadowOf(form).clickMenuItem(R.id.action_answer)
        // The page's reply is simulated by calling processHTML on the registered interface with
        // JSON key and value pairs, as page JavaScript would.
        formView.getJavascriptInterface("JSInterface").let { js ->
            js.javaClass.getMethod("processHTML", String::class.java).apply { isAccessible = true }.invoke(js, """[{"key": "amount", "value": "42"}]""")
        }
        // The form screen finishes once the answer has been sent.
        waitUntil("the answer sent") { form.isFinishing }
    }

    @Test
    fun postDetailsShowsThePostItsWatchersAndCommentsAndActOnThem() {
        val timeline = timeline()
        // The watch comes first, so the details screen has exactly one watcher in its reactions
        // list.
        val id = timeline.post(timeline.row("Morning, ops")).id!!
        timeline.row("Morning, ops").findViewById<View>(R.id.btnActionNotify).performClick()
        waitUntil("the watch") { servedPost(id).numberOfWatchers == 1 }
        waitUntil("the watch shown") { texts(timeline.row("Morning, ops")).contains("2") }
        // The post counts as shown once the header holds its text and the reactions list holds one
        // item.
        fun shown(details: PostDetailsActivity) = texts(details.findViewById(R.id.headerToolbarContainer)).contains("Morning, ops") &&
            details.findViewById<RecyclerView>(R.id.recyclerViewReactions).adapter!!.itemCount == 1 // its watcher
        // a link to the post opens it by its id
        val linked = Robolectric.buildActivity(PostDetailsActivity::class.java, Utils.toCommentHash(timeline, id.toString(), null, false, false, true)).setup().get()
        // Opened by the comment link, the screen loads the post from its id alone.
        waitUntil("the linked post") { shown(linked) }
        // its options follow the post loaded after the screen drew its menu
        assertTrue(linked.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.openMoreOptionsMenu) != null)
        // the cell's comment button opens it with the post, whose permissions the comments' and the post's options follow
        timeline.row("Morning, ops").findViewById<View>(R.id.btnActionComment).performClick()
        // The screen opened by the cell's comment button, built from the intent that button
        // started.
        val details = Robolectric.buildActivity(PostDetailsActivity::class.java, shadowOf(timeline).nextStartedActivity).setup().get()
        waitUntil("the post") { shown(details) }
        // The comments list lives in PostDetailsFragment, which also owns the comments' view
        // model.
        val fragment = details.supportFragmentManager.fragments.first { it is PostDetailsFragment }
        val comments = fragment.requireView().findViewById<RecyclerView>(R.id.commonRecyclerView)
        val edit = details.findViewById<MentionsEditText>(R.id.commentEditText)
        val publish = details.findViewById<View>(R.id.publishButton)

        // With empty input the send is skipped; the check after the first comment confirms no
        // error was shown.
        publish.performClick() // empty: not sent
        // a mention picked among the search's suggestions
        edit.append("@Dav")
        // Typing "@" and a prefix shows MentionsFragment, whose list holds the search's
        // suggestions.
        val mentions = details.supportFragmentManager.fragments.first { it is MentionsFragment }.requireView().findViewById<RecyclerView>(R.id.commonRecyclerView)
        // Exactly one suggestion matches the prefix.
        waitUntil("the suggestions") { mentions.childCount == 1 && texts(mentions).contains("Davi Nunes") }
        mentions.getChildAt(0).performClick()
        // the picked mention goes into a parcel and back, as a saved screen keeps it
        val picked = edit.mentionsText.mentionSpans.single().mention
        // Written, then rewound to position 0 before reading, since reading starts where the write
        // left off.
        val parcel = Parcel.obtain().apply { writeParcelable(picked, 0); setDataPosition(0) }
        // The equality depends on Mention's equals covering every field that was written.
        assertEquals(picked, parcel.readParcelable(Mention::class.java.classLoader, Mention::class.java))
        edit.append("see this")
        publish.performClick()
        // Both the server's count and the list's rows must reach one.
        waitUntil("the comment") { servedPost(id).numberOfComments == 1 && comments.childCount == 1 }
        // The input is cleared after a send.
        assertEquals("", edit.text.toString())
        assertFalse(texts(details.window.decorView).contains("Something went wrong")) // the empty one was never sent
        edit.append("Second")
        publish.performClick()
        waitUntil("the second comment") { servedPost(id).numberOfComments == 2 && comments.childCount == 2 }
        // The list shows the mention by display name, while the server stores it in the markup
        // that liked matches below.
        assertTrue(texts(comments).contains("Davi Nunes see this")) // the mention shown by its name

        // Matches on a substring, so "see this" finds the comment that starts with the mention.
        fun comment(text: String) = comments.run { (0 until childCount).map { getChildAt(it) }.first { v -> texts(v).any { it.contains(text) } } }
        // a comment's like, then its undoing once the like is answered
        val commentsModel = fragment.getViewModel<PostDetailsCommentsViewModel>()
        // Reads the comments from the server with the given order, expansion and paging. single
        // throws unless exactly one stored comment has that text.
        val liked = { GlobalContext.get().get<GetCommentsUseCase>().answer(GetCommentsUseCase.Params(app, id, listOf("-lastUpdateDate"),
            listOf("publisher"), 1, 20)).let { (it as ApiResponse.Success).data.items!!.single { c -> c.text == "@[davi] see this" }.liked } }
        comment("see this").findViewById<View>(R.id.commentLikes).performClick()
        // The second tap waits until every like button is enabled again, that is, until the first
        // like was answered.
        waitUntil("the comment's like") { liked() && commentsModel.buttonEnabledList.values.all { it } && texts(comment("see this")).contains("1") }
        comment("see this").findViewById<View>(R.id.commentLikes).performClick()
        waitUntil("the comment's like undone") { !liked() && !texts(comment("see this")).contains("1") }

        // Opens a comment's options popup and taps the item with the given id in it.
        fun commentMenu(text: String, item: Int) {
            comment(text).findViewById<View>(R.id.commentOptions).performClick()
            // the popup menu's list, as a tap on its item
            val views = generateSequence(listOf(shadowOf(app).latestPopupWindow.contentView)) { level ->
                level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: listOf() }.ifEmpty { null } }
            // The sequence walks the popup's views level by level and ends at the first level with
            // no children; the first ListView found holds the menu.
            val list = views.flatten().filterIsInstance<ListView>().first()
            // Finds the position whose MenuItem has the wanted id and clicks it with a null view,
            // as a tap would.
            list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == item }, 0)
        }
        commentMenu("Second", R.id.btnActionDenounce)
        latestDialog().apply { findViewById<EditText>(R.id.editText).setText("spam"); findViewById<View>(R.id.button_action_two).performClick() }
        // The denounced comment is hidden, taking the list from two rows to one.
        waitUntil("the denounced comment hidden") { comments.childCount == 1 }
        commentMenu("see this", R.id.delete_comment)
        latestDialog().findViewById<View>(R.id.dialog_action).performClick()
        // From two comments to one on the server: the denounced comment was only hidden from the
        // list and still counts.
        waitUntil("the comment deleted") { servedPost(id).numberOfComments == 1 }

        // the post's options: edit opens the publish screen with the post, denounce, delete
        shadowOf(details).clickMenuItem(R.id.openMoreOptionsMenu)
        // Edit starts the publish screen instead of changing the post here.
        latestDialog().findViewById<View>(R.id.btnActionEdit).performClick()
        val publishing = shadowOf(details).nextStartedActivity
        // The post reaches PublishActivity as a serializable PostResponse under POST.
        assertEquals(listOf(PublishActivity::class.java.name, id), listOf(publishing.component?.className,
            (publishing.getSerializableExtra(PublishActivity.POST) as PostResponse).id))
        shadowOf(details).clickMenuItem(R.id.openMoreOptionsMenu)
        latestDialog().findViewById<View>(R.id.btnActionDenounce).performClick()
        latestDialog().apply { findViewById<EditText>(R.id.editText).setText("off topic"); findViewById<View>(R.id.button_action_two).performClick() }
        // The post's own denounce is counted on the server.
        waitUntil("the post denounced") { servedPost(id).numberOfDenouncements == 1 }
        shadowOf(details).clickMenuItem(R.id.openMoreOptionsMenu)
        latestDialog().findViewById<View>(R.id.btnActionDelete).performClick()
        latestDialog().findViewById<View>(R.id.dialog_action).performClick()
        // After deleting, the post is gone from the server and the details screen finishes.
        waitUntil("the post deleted and the screen closed") { served(id) is ApiResponse.Failure && details.isFinishing }
    }

    /** ana (acme) starts on the home page, in Flutter; on the timeline opened as a start screen, the bar's start-screen item opens hers. */
    @Test
    fun theBarsStartScreenItemOpensTheStartScreenFromTheTimeline() {
        // This user's start screen is the Flutter home, which is where the login flow ends.
        next(next(manualLogin(AppLauncher.launch(), server.url(), "ana"), StartActivity::class.java), FlutterScreen::class.java)
        // The timeline is then opened with the start intent for the social start screen.
        val timeline = AppLauncher.show(Utils.getIntentStart(app, InitialActivity.SOCIAL.toString())) as TimelineActivity
        assertTrue(timeline.findViewById<View>(R.id.bottomNavigationBar).isShown)
        // Drains every queued started intent, so the next read returns only what the tap below
        // starts.
        while (shadowOf(app).nextStartedActivity != null) continue
        timeline.findViewById<View>(R.id.icStartScreen).performClick()
        val start = shadowOf(app).nextStartedActivity
        // The start screen opens with FORCE_SHOW_BOTTOM_NAVIGATION set to true.
        assertEquals(listOf(FlutterScreen::class.java.name, true), listOf(start?.component?.className, start?.getBooleanExtra("FORCE_SHOW_BOTTOM_NAVIGATION", false)))
    }
}
