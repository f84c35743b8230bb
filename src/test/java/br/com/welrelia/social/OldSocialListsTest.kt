/*
 * Exercises the app's older native social screens under Robolectric against the stub server. Each
 * test logs in, seeds or reads server data through CallRelease, starts a screen from a bare host
 * activity with the app's Utils or TransitionUtils, then builds the started screen from its intent
 * with opened. Rows are read by drawing them through the list's adapter, and outcomes are awaited
 * with waitUntil because loads and actions finish asynchronously. Web views are driven by hand:
 * the test fetches pages itself, calls the WebViewClient's callbacks and invokes the JavaScript
 * bridge by reflection.
 */
package br.com.welrelia.social

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import br.com.welrelia.R
import br.com.welrelia.activities.ContactsByUserFragmentActivity
import br.com.welrelia.activities.ContactsFragmentActivity
import br.com.welrelia.activities.ContactsFragmentTabletActivity
import br.com.welrelia.activities.LinkInterceptedActivity
import br.com.welrelia.activities.SupportsFragmentActivity
import br.com.welrelia.activities.WebViewFragmentActivity
import br.com.welrelia.adapter.SocialListAdapter
import br.com.welrelia.enums.ActivityType
import br.com.welrelia.enums.MenuActionType
import br.com.welrelia.enums.SocialType
import br.com.welrelia.fluiglib.core.enums.ContactType
import br.com.welrelia.fluiglib.core.enums.MethodType.CACHE_NO
import br.com.welrelia.fluiglib.core.enums.PostVisibilityType
import br.com.welrelia.image.proc.ImageFetcher
import br.com.welrelia.interfaces.SocialActions
import br.com.welrelia.search.SearchActivity
import br.com.welrelia.utils.Constants
import br.com.welrelia.utils.TransitionUtils
import br.com.welrelia.utils.Utils
import br.com.welrelia.viewer.OpenDocumentLinkActivity
import br.com.welrelia.viewer.OpenLinkActivity
import br.com.welrelia.ws.AppServiceTest
import br.com.welrelia.ws.loggedApp
import br.com.welrelia.ws.logInto
import br.com.welrelia.ws.service.CallRelease
import com.handmark.pulltorefresh.library.PullToRefreshGridView
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.handmark.pulltorefresh.library.PullToRefreshWebView
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The older native social screens (supporters, contacts, search, links and forms, lists and links in posts), on the stub server. */
class OldSocialListsTest : AppServiceTest() {
    private val app get() = loggedApp

    /**
     * A bare activity used only as the launcher whose started intents the shadow records.
     */
    private fun host(): FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** The screen that [from] started, built from the intent it started. */
    private fun <A : Activity> opened(from: Activity, cls: Class<A>): A {
        // nextStartedActivity takes the intent off the shadow's queue, so successive calls on the
        // same host open successive screens.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Builds a screen straight from a given intent, with no launcher to check.
     */
    private fun <A : Activity> open(cls: Class<A>, intent: Intent): A = Robolectric.buildActivity(cls, intent).setup().get()

    private fun list(a: Activity, id: Int) = a.findViewById<PullToRefreshListView>(id).refreshableView

    /** The texts of a list's rows, as its adapter draws them. */
    private fun rows(list: ListView, id: Int) = (0 until (list.adapter?.count ?: 0)).map {
        // getView with no view to reuse draws a fresh row from the adapter's current data; a row
        // lacking the id gives null, and a list with no adapter yet gives no rows.
        list.adapter.getView(it, null, list).findViewById<TextView>(id)?.text?.toString()
    }

    @Test
    fun imageViewerLikesAPostAndListsItsSupporters() {
        logInto()
        val post = CallRelease.getListPosts(app, CACHE_NO, "ana", 0L, 10).first().postId
        val h = host()
        // Image parameters as the timeline hands them: ids as strings, counts and the supported
        // flag as values, and like and comment permissions.
        TransitionUtils.toImageWebView(h, hashMapOf("id" to post.toString(), "documentId" to "10", "documentVersion" to "1000",
            "commentNumber" to 0, "supportNumber" to 0, "supported" to false, "permissions" to arrayListOf("LIKE", "COMMENT")), ActivityType.TIMELINE)
        val viewer = opened(h, WebViewFragmentActivity::class.java)
        val web = viewer.findViewById<WebView>(R.id.webview)
        // The shadow keeps the last data given to loadDataWithBaseURL; the wait ends once that
        // page contains changeImage.
        waitUntil("the full image") { shadowOf(web).lastLoadDataWithBaseURL?.data?.contains("changeImage") == true }
        viewer.findViewById<View>(R.id.action_support).performClick()
        // The like is checked on the server, not in the view.
        waitUntil("the like") { CallRelease.listLikers(app, CACHE_NO, post, 10, 0).size == 1 }
        viewer.onBackPressed() // the timeline behind is told to load again
        assertEquals(listOf(Activity.RESULT_OK, true), listOf(shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent.getBooleanExtra("REFRESH_DATA", false)))
        viewer.findViewById<View>(R.id.counter_support).performClick()
        val supporters = opened(viewer, SupportsFragmentActivity::class.java)
        val list = list(supporters, R.id.pull_refresh_list)
        waitUntil("the supporters") { list.adapter?.count == 1 }
        assertEquals(listOf("Ana Lima"), rows(list, R.id.userNameLine))
        // The header is the count, a space and the singular string, for one supporter.
        assertEquals("1 " + supporters.getString(R.string.supportsOne), supporters.findViewById<TextView>(R.id.headerTitle).text.toString())
    }

    @Test
    fun contactsListsSearchesAndFavorites() {
        logInto()
        val h = host()
        Utils.toContacts(h, h.getString(R.string.followers), MenuActionType.SOCIAL, false)
        val contacts = opened(h, ContactsFragmentActivity::class.java)
        val list = list(contacts, R.id.contactList)
        waitUntil("the followers") { (list.adapter?.count ?: 0) > 0 }
        assertEquals(listOf("Carla Rocha", "Davi Nunes"), rows(list, R.id.userName))
        // A search filters the list and then asks the server for more people.
        contacts.findViewById<EditText>(R.id.edtSearch).setText("br")
        waitUntil("the search") { rows(list, R.id.userName).contains("Bruno Costa") }
        // Clearing the search brings back the followers list before the star taps.
        contacts.findViewById<EditText>(R.id.edtSearch).setText("")
        // The star adds a contact to the favorites and, tapped again, takes it out.
        fun favorites() = CallRelease.findFavoritesSocialByTypeOnDemand(app, CACHE_NO, SocialType.USER, 20, 0).map { it.alias }
        // Each tap draws a new first row and clicks its star, so the second tap reaches the same
        // contact in its new favorite state.
        list.adapter.getView(0, null, list).findViewById<View>(R.id.btnFavorite).performClick()
        waitUntil("the favorite") { favorites() == listOf("carla") }
        list.adapter.getView(0, null, list).findViewById<View>(R.id.btnFavorite).performClick()
        waitUntil("the favorite's removal") { favorites().isEmpty() }
        // The first tab switches to whom the user follows.
        contacts.findViewById<ViewGroup>(R.id.tabs).getChildAt(0).performClick()
        // The list is looked up again after the tab tap, and the following holds a single contact.
        waitUntil("the following") { rows(list(contacts, R.id.contactList), R.id.userName) == listOf("Bruno Costa") }
        // The user's communities, the favorite first.
        Utils.toContacts(h, h.getString(R.string.community), MenuActionType.SOCIAL, false)
        val communities = list(opened(h, ContactsFragmentActivity::class.java), R.id.contactList)
        waitUntil("the communities") { rows(communities, R.id.userName) == listOf("Garden Club", "Makers Guild") }
        // A community's participants, as its profile opens them.
        Utils.toContactsByUser(h, "makers", "201", SocialType.COMMUNITY, ContactType.COMMUNITY, 2, false)
        val members = opened(h, ContactsByUserFragmentActivity::class.java)
        val memberList = list(members, R.id.pull_refresh_list)
        waitUntil("the participants") { memberList.adapter?.count == 2 }
        assertEquals(listOf("Ana Lima", "Davi Nunes"), rows(memberList, R.id.userNameLine))
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun contactsOnATabletComeInAGrid() {
        logInto()
        val h = host()
        Utils.toContacts(h, h.getString(R.string.followers), MenuActionType.SOCIAL, false)
        val grid = opened(h, ContactsFragmentTabletActivity::class.java).findViewById<PullToRefreshGridView>(R.id.contactGrid).refreshableView
        waitUntil("the followers") { (grid.adapter?.count ?: 0) > 0 }
        // A row's view is drawn again for the next contact, as the grid recycles it.
        var row: View? = null
        assertEquals(listOf("Carla Rocha", "Davi Nunes"), (0..1).map {
            // The previous row is passed back as the view to reuse, so the second name shows the
            // adapter rebinds a recycled row rather than drawing a new one.
            row = grid.adapter.getView(it, row, grid)
            row!!.findViewById<TextView>(R.id.userName).text.toString()
        })
    }

    @Test
    fun searchFindsDocumentsAndPostsAndOpensADocument() {
        logInto()
        val h = host()
        Utils.toSearchGeneral(h, "quarterly", false, false)
        val search = opened(h, SearchActivity::class.java)
        val list = list(search, R.id.list)
        waitUntil("the results") { (list.adapter?.count ?: 0) > 0 }
        // The document's row gives its code, version, last update (as the server has it) and size; the post's its text.
        val updated = server.state.data.getAsJsonObject("ecm").getAsJsonArray("documents").first { it.asJsonObject["id"].asInt == 10 }.asJsonObject["updated"].asString
        assertEquals(listOf("Sales report", "Code:10 Version:1000 Updated:${Utils.getRelativeDate(app, updated)} Size: 32", "Quarterly results are out"),
            rows(list, R.id.title).take(1) + rows(list, R.id.textDescription))
        list.adapter.getView(0, null, list).findViewById<View>(R.id.lCell).performClick()
        val link = shadowOf(search).nextStartedActivity
        // The row's tap starts the link-interception screen on the file's address under the
        // server.
        assertEquals(listOf(LinkInterceptedActivity::class.java.name, server.url() + "/ecm/files/10/1000/sales-report.txt"),
            listOf(link.component?.className, link.dataString))
    }

    @Test
    fun signedPageAndCardIndexForm() {
        logInto()
        val h = host()
        // OpenLinkActivity takes its address in the link extra; here it is a portal page of the
        // stub server.
        val page = open(OpenLinkActivity::class.java, Intent(app, OpenLinkActivity::class.java).putExtra("link", server.url() + "/portal/p/acme/home"))
        val web = page.findViewById<PullToRefreshWebView>(R.id.webView).refreshableView
        // The test plays the browser: the page comes only with the screen's signature.
        fun fetch(signed: Boolean) = (URL(shadowOf(web).lastLoadedUrl).openConnection() as HttpURLConnection).apply {
            // Copies the extra headers the screen gave the WebView along with the URL; without
            // them the server answers 401, as asserted next.
            if (signed) shadowOf(web).lastAdditionalHttpHeaders.forEach { (k, v) -> setRequestProperty(k, v) }
        }
        assertEquals(401, fetch(false).responseCode)
        assertTrue(fetch(true).inputStream.reader().readText().contains("<title>Home</title>"))
        // The shadow never finishes loading, so the callback is called by hand; it hides the
        // loading text.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl)
        assertEquals(View.GONE, page.findViewById<View>(R.id.txtLoading).visibility)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, server.url() + "/portal/p/acme/social")
        // A link to another page of the portal is not loaded in place but handed to a new screen
        // in the InterceptLink extra.
        assertEquals(server.url() + "/portal/p/acme/social", shadowOf(page).nextStartedActivity.getStringExtra("br.com.welrelia.InterceptLink"))
        // The card-index form: filled in the page, sent as a new card under the form.
        val form = open(OpenDocumentLinkActivity::class.java, Utils.toViewLinkForm(h, null, "20", "1000", false, true))
        val formWeb = form.findViewById<PullToRefreshWebView>(R.id.webView).refreshableView
        waitUntil("the form") { shadowOf(formWeb).lastLoadDataWithBaseURL?.data?.contains("<input name=\"amount\">") == true }
        // The send item answers true and injects a script into the form's WebView, checked by its
        // start.
        assertTrue(shadowOf(form).clickMenuItem(R.id.action_send))
        assertTrue(shadowOf(formWeb).lastLoadedUrl.startsWith("javascript: var typeJSON = 'SEND_FORM';"))
        val bridge = shadowOf(formWeb).getJavascriptInterface(Constants.JAVASCRIPT_INTERFACE)
        // The page's script answers through the screen's bridge.
        bridge.javaClass.getMethod("processHTML", String::class.java).apply { isAccessible = true }.invoke(bridge, """[{"key":"amount","value":"77"}]""")
        waitUntil("the card") { form.isFinishing }
        val card = server.state.data.getAsJsonObject("ecm").getAsJsonArray("documents").last().asJsonObject
        // The new card is the last document: it sits under form 20, holds the sent amount, and the
        // screen ends with RESULT_OK.
        assertEquals(listOf(20, "77", Activity.RESULT_OK), listOf(card["parentId"].asInt, card["fields"].asJsonObject["amount"].asString, shadowOf(form).resultCode))
    }

    @Test
    fun postLinksOpenInTheBrowserOrInTheApp() {
        logInto()
        val h = host()
        val home = server.url() + "/portal/p/acme/home"
        CallRelease.createPost(app, "Specs at https://example.test/specs and $home", PostVisibilityType.PUBLIC, null, "")
        val me = CallRelease.getLoggedUser(app, false)
        val post = CallRelease.getListPosts(app, CACHE_NO, "ana", 0L, 10).first()
        // A dynamic proxy implements SocialActions: calls returning ImageFetcher get a real one so
        // the adapter can fetch images, and every other call returns null.
        val actions = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SocialActions::class.java)) { _, m, _ ->
            if (m.returnType == ImageFetcher::class.java) ImageFetcher(h, 40) else null } as SocialActions
        // The post as the comments screen shows it, with its links made.
        val adapter = SocialListAdapter(h, actions, me, arrayListOf(Utils.fillMapDataSocial(h, post, me, false)), R.layout.comments_list_item, arrayOf(), intArrayOf())
        val text = adapter.getView(0, null, ListView(h)).findViewById<TextView>(R.id.formatedTextLink)
        // Spans are sorted by where they start, so clicking them follows the text's order: the
        // outside link, then the server's.
        val links = (text.text as Spanned).let { s -> s.getSpans(0, s.length, ClickableSpan::class.java).sortedBy { s.getSpanStart(it) } }
        // An outside address goes to the browser, one of a server with a session stays in the app.
        links.forEach { it.onClick(text) }
        val inApp = shadowOf(h).nextStartedActivity // the last started comes first
        // The outside address went out as a plain view intent to the browser; the server's address
        // opened the link screen.
        val browser = shadowOf(h).nextStartedActivity
        assertEquals(listOf("https://example.test/specs", LinkInterceptedActivity::class.java.name, home),
            listOf(browser.dataString, inApp.component?.className, inApp.dataString))
    }
}
