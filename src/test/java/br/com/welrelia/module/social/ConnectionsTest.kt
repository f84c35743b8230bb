/*
 * Drives the people and community list screens under Robolectric against the stub server, after a
 * login before each test. A screen is opened by intent and `shown` advances the main looper in 20
 * ms slices until the wanted tab page exists, its shimmer placeholder is hidden and the expected
 * texts are visible. Row helpers find a row by a name it shows, then click its button or an option
 * of its sheet. `reread` opens a fresh screen on each try until a probe on the page gives the
 * expected value, so each check sees the list as reloaded from the server. The reactions test
 * first seeds a post, a like and a notify through use cases resolved from Koin.
 */
package br.com.welrelia.module.social

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import br.com.welrelia.AppLauncher.visibleTexts
import br.com.welrelia.StubServerTest
import br.com.welrelia.module.social.api.model.PostCreate
import br.com.welrelia.module.social.lists.communities.CommunitiesActivity
import br.com.welrelia.module.social.lists.communities.all.CommunityAllFragment
import br.com.welrelia.module.social.lists.communities.participantingActivity.CommunityParticipatingActivity
import br.com.welrelia.module.social.lists.communities.participating.CommunityParticipatingFragment
import br.com.welrelia.module.social.lists.users.FlowableUseCase
import br.com.welrelia.module.social.lists.users.UsersTabActivity
import br.com.welrelia.module.social.lists.users.all.UserAllFragment
import br.com.welrelia.module.social.lists.users.follower.UserFollowersFragment
import br.com.welrelia.module.social.lists.users.following.UserFollowingFragment
import br.com.welrelia.module.social.lists.users.like.UserLikesFragment
import br.com.welrelia.module.social.lists.users.notification.UserNotificationFragment
import br.com.welrelia.module.social.lists.users.shared.UserSharedFragment
import br.com.welrelia.module.social.timeline.NotifyPostUseCase
import br.com.welrelia.module.social.timeline.SupportPostUseCase
import br.com.welrelia.module.social.timeline.publish.PublishPostUseCase
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import sdk.welrelia.com.core.rest.ApiResponse

/** The lists of people and communities: tabs, rows' actions and search, against the stub server. */
class ConnectionsTest : StubServerTest() {
    /**
     * A getter, so each use asks Robolectric for the application at that moment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so every screen below opens with a session in place.
     */
    @Before
    fun logIn() = loggedIn()

    /** The page [page] of the tabs [screen], once shown (its list loaded). */
    private fun page(screen: FragmentActivity, page: Class<out Fragment>): View? =
        screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.singleOrNull { page.isInstance(it) }?.view

    /** The page [page] of [screen] (selected at [at] when given), once its list has loaded and shows [texts]. */
    private fun shown(screen: FragmentActivity, page: Class<out Fragment>, vararg texts: String, at: Int = -1): View {
        // Selecting the pager item before waiting makes the pager build that page; the default -1
        // leaves the page the screen opens on.
        if (at >= 0) screen.findViewById<ViewPager>(R.id.viewPager).currentItem = at
        waitUntil("${texts.toList()} in ${page.simpleName}") {
            // Advances Robolectric's clock and runs the main thread's due work, such as a
            // delivered list; without it nothing queued on the main looper would run while the
            // test thread waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Tab pages are looked for among the child fragments of the activity's fragments. A
            // missing page gives null, which `== true` turns into false. Example: with texts "Davi
            // Nunes" and "Follow", both must be visible and the shimmer hidden.
            page(screen, page)?.let { !it.findViewById<View>(R.id.shimmerRecycleContainer).isShown && visibleTexts(it).containsAll(texts.toList()) } == true
        }
        // The wait only ends once this lookup found a page, so `!!` holds here; the lookup is
        // repeated to return the page's current view.
        return page(screen, page)!!
    }

    /**
     * Builds a new screen from the intent on every call, so each use loads the list again.
     */
    private fun tab(intent: Intent, page: Class<out Fragment>, vararg texts: String, at: Int = -1) = shown(screen(intent), page, *texts, at = at)

    /** Waits until the page, opened again, shows what is expected. */
    private fun <T> reread(intent: () -> Intent, page: Class<out Fragment>, expected: T, vararg texts: String, what: (View) -> T) =
        waitUntil("${page.simpleName} showing $expected") { what(tab(intent(), page, *texts)) == expected }

    /** The row that shows [name]. */
    private fun View.row(name: String): View {
        // Takes the first view findViewsWithText reports for the name; first() throws
        // NoSuchElementException when the name is not on screen.
        var v: View = ArrayList<View>().also { findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.first()
        // Climbs to the ancestor that is a direct child of a RecyclerView, the row's item view; if
        // no RecyclerView is above, the cast throws once the climb leaves the view tree.
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    /**
     * A lazy pre-order walk: the view itself, then each child's subtree in index order; a view
     * that is not a ViewGroup yields only itself.
     */
    private fun View.descendants(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).descendants() } } ?: emptySequence())

    /**
     * The id is looked up inside that row only, so the same id in other rows does not interfere.
     */
    private fun View.click(name: String, id: Int) = row(name).findViewById<View>(id).performClick()

    /** Clicks the row's sheet option [option] (favoriteProfile, relationProfile), confirming the dialog that follows when [confirm]. */
    private fun View.sheet(name: String, option: Int, confirm: Boolean = false) {
        // Opening the more-actions button shows the sheet that the next line reads as the latest
        // dialog.
        click(name, R.id.moreActions)
        ShadowDialog.getLatestDialog().findViewById<View>(option).performClick()
        if (confirm) clickInDialog(R.id.dialog_action)
        // Two seconds of looper time let the request and the list's refresh run before the caller
        // rereads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * isShown is false when the view or any ancestor is hidden or detached.
     */
    private fun View.shown(name: String, id: Int) = row(name).findViewById<View>(id).isShown

    @Test
    fun myConnectionsAreFollowedUnfollowedCancelledFavoredAndSearched() {
        // Lambdas, so `reread` gets a new intent on each try.
        val all = { UsersTabActivity.toAllConnections(app) }
        // The Boolean chooses the page: false is checked against the followers page, true against
        // the following page.
        val following = { UsersTabActivity.toMyConnections(app, true) }
        // The followers tab: davi follows ana, who follows him back from his row
        tab(UsersTabActivity.toMyConnections(app, false), UserFollowersFragment::class.java, "Davi Nunes", "Follow")
            .click("Davi Nunes", R.id.btnActionConnection)
        // Following Davi back from the followers row must put him on the following page.
        reread(following, UserFollowingFragment::class.java, true) { "Davi Nunes" in visibleTexts(it) }
        tab(following(), UserFollowingFragment::class.java, "Davi Nunes").sheet("Davi Nunes", R.id.relationProfile, confirm = true)
        // Waiting for the empty-list message makes sure the page has loaded to no rows before
        // Davi's absence is checked.
        reread(following, UserFollowingFragment::class.java, false, app.getString(R.string.connectionsEmpty)) { "Davi Nunes" in visibleTexts(it) }

        // bruno's closed profile takes a request, cancelled from his row's sheet
        tab(all(), UserAllFragment::class.java, "Bruno Costa").click("Bruno Costa", R.id.btnActionConnection)
        // A closed profile answers a follow with a pending indicator on the row instead of a
        // follow.
        reread(all, UserAllFragment::class.java, true, "Bruno Costa") { it.shown("Bruno Costa", R.id.pendingStatus) }
        tab(all(), UserAllFragment::class.java, "Bruno Costa").sheet("Bruno Costa", R.id.relationProfile, confirm = true)
        // The same relation option, used on a pending row, withdraws the request and the indicator
        // goes.
        reread(all, UserAllFragment::class.java, false, "Bruno Costa") { it.shown("Bruno Costa", R.id.pendingStatus) }

        // Favoring asks for no confirmation, so the sheet is not confirmed.
        tab(all(), UserAllFragment::class.java, "Davi Nunes").sheet("Davi Nunes", R.id.favoriteProfile)
        reread(all, UserAllFragment::class.java, true, "Davi Nunes") { it.shown("Davi Nunes", R.id.profileImageFavorite) }

        // The search lists the matching users of the tab shown
        search(all(), UserAllFragment::class.java, "bru", "Bruno Costa", "Davi Nunes")
    }

    /** Types [query] in the search of the tabs screen [intent]: page [page] then shows [found], and no longer [other]. */
    private fun search(intent: Intent, page: Class<out Fragment>, query: String, found: String, other: String) {
        val screen = screen<FragmentActivity>(intent)
        // Both names must be visible first, so the later disappearance of `other` is due to the
        // query.
        shown(screen, page, found, other)
        // The search field only exists once the search action of the menu has been opened.
        shadowOf(screen).clickMenuItem(R.id.action_search)
        // single() throws unless the search view holds exactly one EditText.
        screen.findViewById<View>(R.id.search_view).descendants().filterIsInstance<EditText>().single().setText(query)
        waitUntil("the search for $query") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Example: "bru" keeps Bruno Costa and drops Davi Nunes, so the wait ends.
            visibleTexts(page(screen, page)!!).let { found in it && other !in it }
        }
    }

    /**
     * Resolves by the reified type from the global Koin context; fails when nothing of that type
     * is registered.
     */
    private inline fun <reified U : Any> uc(): U = GlobalContext.get().get()

    /**
     * runBlocking holds the test until `execute` returns; onNext keeps the last emission and
     * onError rethrows, failing the test.
     */
    private fun <T, P> FlowableUseCase<ApiResponse<T>, P>.answer(params: P): T = runBlocking {
        var out: ApiResponse<T>? = null
        execute(params, onNext = { out = it }, onError = { throw it })
        (out as ApiResponse.Success).data
    }

    @Test
    fun aPostsReactionsAreListedByKind() {
        // Publishing to two places, "ana" and "engineering"; the returned id is what the reaction
        // tabs are opened for.
        val id = uc<PublishPostUseCase>().answer(PublishPostUseCase.Params(app, PostCreate(0, "Lunch?", "PUBLIC", listOf(), mutableListOf(1), mutableListOf("ana", "engineering")))).id!!
        uc<SupportPostUseCase>().answer(SupportPostUseCase.Params(app, id, "ana"))
        uc<NotifyPostUseCase>().answer(NotifyPostUseCase.Params(app, id))
        // A lambda, so each tab below opens its own screen.
        val reactions = { UsersTabActivity.toUserReactions(app, id, 1, 1, 1) }
        // The list order matches the pager index: likes at 0, shares at 1, notifications at 2; Ana
        // is expected on each.
        listOf(UserLikesFragment::class.java, UserSharedFragment::class.java, UserNotificationFragment::class.java).forEachIndexed { at, kind ->
            tab(reactions(), kind, "Ana Lima", at = at)
        }
    }

    @Test
    fun communitiesAreListedJoinedLeftCancelledFavoredAndSearched() {
        // Lambdas, so each reread opens a new screen.
        val mine = { CommunitiesActivity.toMyCommunities(app) }
        val all = { CommunitiesActivity.toAllCommunities(app) }
        tab(mine(), CommunityParticipatingFragment::class.java, "Engineering")
        // All of the company's, favorites first, then by name
        assertEquals(listOf("Board", "Engineering", "Runners"), visibleTexts(tab(all(), CommunityAllFragment::class.java, "Runners")).filter { it in setOf("Board", "Engineering", "Runners") })
        // Runners is joined directly from its row.
        tab(all(), CommunityAllFragment::class.java, "Runners").click("Runners", R.id.btnActionConnection)
        // A joined community must appear in my communities.
        reread(mine, CommunityParticipatingFragment::class.java, true) { "Runners" in visibleTexts(it) }
        tab(mine(), CommunityParticipatingFragment::class.java, "Runners").sheet("Runners", R.id.relationProfile, confirm = true)
        // Engineering stays after leaving, so waiting for it proves the list has loaded without
        // Runners.
        reread(mine, CommunityParticipatingFragment::class.java, false, "Engineering") { "Runners" in visibleTexts(it) }

        // Board takes a request instead of a membership, shown by the pending indicator.
        tab(all(), CommunityAllFragment::class.java, "Board").click("Board", R.id.btnActionConnection)
        reread(all, CommunityAllFragment::class.java, true, "Board") { it.shown("Board", R.id.pendingStatus) }
        tab(all(), CommunityAllFragment::class.java, "Board").sheet("Board", R.id.relationProfile, confirm = true)
        reread(all, CommunityAllFragment::class.java, false, "Board") { it.shown("Board", R.id.pendingStatus) }

        tab(all(), CommunityAllFragment::class.java, "Runners").sheet("Runners", R.id.favoriteProfile)
        // After favoring, the expected order moves Runners ahead of the names' order Board,
        // Engineering.
        reread(all, CommunityAllFragment::class.java, listOf("Runners", "Board", "Engineering"), "Runners", "Board", "Engineering") { page -> visibleTexts(page).filter { it in setOf("Board", "Engineering", "Runners") } }
        // "boa" keeps Board and drops Runners.
        search(all(), CommunityAllFragment::class.java, "boa", "Board", "Runners")

        // Another user's communities; ana, who may access Runners, joins it from davi's list: no permission message
        val davis = screen<Activity>(CommunityParticipatingActivity.openCommunityParticipating(app, "davi"))
        // This screen has no tabs, so the wait is on texts of the activity.
        waitShowing(davis, "Engineering", "Runners")
        // The list is another user's, so the row is found from the activity's decor view.
        davis.window.decorView.click("Runners", R.id.btnActionConnection)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The latest dialog must not carry the no-permission message; `window!!` fails if the
        // dialog has no window.
        assertFalse(app.getString(R.string.withoutPermissionCommunityProfile) in visibleTexts(ShadowDialog.getLatestDialog().window!!.decorView))
        // Joining from another user's list adds Runners to ana's own communities.
        reread(mine, CommunityParticipatingFragment::class.java, true) { "Runners" in visibleTexts(it) }
    }
}
