/*
 * Robolectric tests for user and community profiles, run against the stub server while logged in
 * as ana. They cover following, requesting, cancelling, favoriting, the screens a profile opens, a
 * like carried back from a post's details, and an expired session. Top-level helpers log in, build
 * a screen from an intent, read texts, and drain the recorded starts. The class adds helpers that
 * open a profile, wait for its header, act on it and read it again. A change made on the server
 * shows only on a newly built profile, so each check keeps building a new screen until its reading
 * matches.
 */
package br.com.welrelia.module.social

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import br.com.welrelia.AppLauncher.visibleTexts
import br.com.welrelia.StubServerTest
import br.com.welrelia.module.social.image.selection.ImageSelectionActivity
import br.com.welrelia.module.social.lists.communities.participantingActivity.CommunityParticipatingActivity
import br.com.welrelia.module.social.lists.users.UserConnectionsActivity
import br.com.welrelia.module.social.lists.users.UsersTabActivity
import br.com.welrelia.module.social.lists.users.community.CommunityUsersActivity
import br.com.welrelia.module.social.timeline.details.PostDetailsActivity
import br.com.welrelia.module.social.timeline.profile.community.CommunityProfileActivity
import br.com.welrelia.module.social.timeline.profile.image.ProfileImageActivity
import br.com.welrelia.module.social.timeline.profile.user.UserProfileActivity
import br.com.welrelia.module.social.timeline.publish.PublishActivity
import br.com.welrelia.ws.logInto
import android.content.ComponentName
import br.com.welrelia.activities.login.StartActivity
import br.com.welrelia.sdk.next
import android.os.Looper
import java.io.File
import java.time.Duration
import sdk.welrelia.com.core.login.email.EmailRequestActivity
import sdk.welrelia.com.core.utils.isAuthenticated
import stubserver.State
import java.net.URL
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Logged in as ana, the login's own target left behind (the screens started are one list). */
fun StubServerTest.loggedIn() {
    // Logs in through the stub server. The login ends by starting a screen whose action is the
    // test's AFTER_LOGIN marker, which the wait below looks for.
    logInto("ana")
    val app = RuntimeEnvironment.getApplication()
    // Peeks without popping, so the check can run again on each poll. It passes once the login's
    // closing start has been recorded.
    waitUntil("the login's end") { shadowOf(app).peekNextStartedActivity()?.action == "br.com.welrelia.test.AFTER_LOGIN" }
    // Pops every recorded start, so later reads of started screens see only what the tests
    // themselves cause.
    while (shadowOf(app).nextStartedActivity != null) continue
}

/** The screen of [intent], built. */
fun <A : Activity> StubServerTest.screen(intent: Intent): A {
    // The class is loaded by name from the intent's component, so the intent must name its
    // component explicitly. The cast is unchecked: a wrong A fails only where the result is used.
    // setup() takes the screen through create, start and resume.
    @Suppress("UNCHECKED_CAST")
    return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<A>, intent).setup().get()
}

/**
 * Reads a TextView's text as a String. An id with no view under this activity throws instead of
 * returning null.
 */
fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.texts() = visibleTexts(window.decorView)

/** Clicks the view [id] of the latest dialog. */
fun clickInDialog(id: Int) = ShadowDialog.getLatestDialog().run { window!!.decorView.findViewById<View>(id).performClick() }

/** Waits until [activity] shows [texts], the main looper's clock running (frames lay out the lists as they fill). */
fun StubServerTest.waitShowing(activity: Activity, vararg texts: String) = waitUntil("${texts.toList()} shown") {
    // Each poll moves the main looper's clock 20 ms, so posted layout and frame work runs between
    // checks.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    // Passes once every expected text is among those shown, in any order; other texts don't
    // matter.
    activity.texts().containsAll(texts.toList())
}

/** The screens started since the last call (by any screen, as Robolectric records them): class and request code. */
fun started(from: Activity) = generateSequence { shadowOf(from).nextStartedActivityForResult }
    .map { it.intent.component?.shortClassName?.substringAfterLast('.') to it.requestCode }.toList().reversed()

/**
 * Each test starts logged in, with no leftover starts, and reads the stub server's data only
 * through the screens.
 */
class ProfilesTest : StubServerTest() {
    // A getter, so each use reads the current Robolectric application.
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() = loggedIn()

    /** A user's profile, once its header and counts are shown. */
    private fun profile(alias: String?): UserProfileActivity = screen<UserProfileActivity>(UserProfileActivity.openProfileWithAlias(app, alias)).also {
        // Waits until the header container is shown, so header() and the other readers read the
        // loaded values.
        waitUntil("$alias's header") { it.findViewById<View>(R.id.headerToolbarContainer).isShown }
    }

    // In order: name, following count, followers count, communities count and the relation
    // button's label, all as strings.
    private fun UserProfileActivity.header() = listOf(R.id.profileUserName, R.id.profileNumberOfFollowing, R.id.profileNumberOfFollowers,
        R.id.profileNumberOfCommunities, R.id.buttonAction).map { text(it) }

    /** The options sheet's favorite row, clicked when [click]; returns its label. */
    private fun UserProfileActivity.favoriteOption(click: Boolean = false): String {
        // The options menu item shows the options as the latest dialog, which the next line
        // searches.
        shadowOf(this).clickMenuItem(R.id.openMoreOptionsMenu)
        val row = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.favoriteProfile)
        // Without a click the sheet is dismissed, so the next call finds its own sheet as the
        // latest dialog.
        return row.text.toString().also { if (click) row.performClick() else ShadowDialog.getLatestDialog().dismiss() }
    }

    /** Clicks the relation button (confirming the dialog when [confirm]); returns the label then shown. */
    private fun UserProfileActivity.relation(confirm: Boolean = false): String {
        // The label is kept so the wait can tell when the button has changed.
        val before = text(R.id.buttonAction)
        findViewById<View>(R.id.buttonAction).performClick()
        // Only actions that ask first show the dialog; clicking its action confirms.
        if (confirm) clickInDialog(R.id.dialog_action)
        // If the label never changes, the wait fails rather than returning the old label.
        waitUntil("the relation") { text(R.id.buttonAction) != before }
        return text(R.id.buttonAction)
    }

    /** Waits until [alias]'s profile, read again, shows what is expected. */
    private fun <T> reread(alias: String, expected: T, what: (UserProfileActivity) -> T) =
        waitUntil("$alias's profile showing $expected") { what(profile(alias)) == expected }

    // Davi starts as name, 1 following, 1 follower, 2 communities and Follow. Following raises his
    // followers from 1 to 2, and the confirmed unfollow brings them back to 1.
    @Test
    fun aUsersProfileFollowsFavoritesAndLeadsToItsLists() {
        val davi = profile("davi")
        assertEquals(listOf("Davi Nunes", "1", "1", "2", "Follow"), davi.header())
        waitShowing(davi, "Welcome to the engineering community")
        // An open profile is followed at once; the button shows the request until the profile is read again
        assertEquals("Requested", davi.relation())
        // Each reread builds a new profile screen, so the values come from the server's state.
        reread("davi", listOf("Davi Nunes", "1", "2", "2", "Following")) { it.header() }
        assertEquals("Follow", profile("davi").relation(confirm = true))
        // drop(2).take(1) keeps only the followers count: from [name, following, followers, …] it
        // yields ["1"], and the button label is appended to it.
        reread("davi", listOf("1", "Follow")) { it.header().drop(2).take(1) + it.text(R.id.buttonAction) }
        // A closed profile takes a request, which is cancelled
        assertEquals("Requested", profile("bruno").relation())
        reread("bruno", "Requested") { it.text(R.id.buttonAction) }
        assertEquals("Follow", profile("bruno").relation(confirm = true))
        reread("bruno", "Follow") { it.text(R.id.buttonAction) }

        // Uses the first davi screen, which is still alive; its first read of the row shows
        // Favorite and clicks it.
        assertEquals("Favorite", davi.favoriteOption(click = true))
        // The row's label changes to the remove option once the profile is favorited. Reading it
        // without a click dismisses the sheet.
        reread("davi", "Remove from favorites") { it.favoriteOption() }
        profile("davi").favoriteOption(click = true)
        reread("davi", "Favorite") { it.favoriteOption() }

        // Drains the starts recorded by the steps above, so the next call returns only the three
        // clicks below.
        started(davi)
        // Another's photo opens in the image screen; the lists are another's
        davi.findViewById<View>(R.id.profileUserImage).performClick()
        davi.findViewById<View>(R.id.followers).performClick()
        davi.findViewById<View>(R.id.communities).performClick()
        // -1 is the request code recorded for a plain startActivity, which asks for no result.
        assertEquals(listOf("ProfileImageActivity" to -1, "UserConnectionsActivity" to -1, "CommunityParticipatingActivity" to -1), started(davi))
        davi.findViewById<View>(R.id.profileUserImage).performClick()
        // The photo is clicked again so its intent can be popped and the image screen built from
        // it.
        assertTrue(screen<ProfileImageActivity>(shadowOf(davi).nextStartedActivityForResult.intent).findViewById<View>(R.id.profileImage).isShown)

        // The own profile: the photo picked and cropped is uploaded, its lists are the own tabs, and it publishes
        val me = profile(null)
        // take(4) leaves the relation button out of the check on ana's own profile.
        assertEquals(listOf("Ana Lima", "0", "1", "1"), me.header().take(4))
        me.findViewById<View>(R.id.profileUserImage).performClick()
        me.findViewById<View>(R.id.following).performClick()
        me.findViewById<View>(R.id.publishText).performClick()
        assertEquals(listOf("ImageSelectionActivity" to 400, "UsersTabActivity" to -1, "PublishActivity" to 1564), started(me))
        // The cropped file handed back to the profile: a temp file holding a few bytes.
        val png = File.createTempFile("cropped", ".png").apply { writeBytes(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10, 7)) }
        // The bytes are read before the result is delivered, because the upload removes the file,
        // as the wait below relies on.
        val bytes = png.readBytes()
        // The result is matched to the intent that openImagePicker(me, false) rebuilds. The extra
        // carries the cropped file's path.
        shadowOf(me).receiveResult(ImageSelectionActivity.openImagePicker(me, false), Activity.RESULT_OK, Intent().putExtra("imageCroppedPath", png.path))
        // The file's removal marks the end of the upload.
        waitUntil("the upload") { !png.exists() }
        // The server's stored picture for ana must equal the bytes written, byte for byte.
        assertArrayEquals(bytes, URL("${server.url()}/collaboration/api/v3/users/ana/picture").readBytes())
    }

    /** A community's profile, once its header is shown. */
    private fun community(alias: String): CommunityProfileActivity = screen<CommunityProfileActivity>(CommunityProfileActivity.openCommunityProfile(app, alias)).also {
        // As for users, waits until the header is shown before it is read.
        waitUntil("$alias's header") { it.findViewById<View>(R.id.headerToolbarContainer).isShown }
    }

    // In order: name, status (Public or Private), owner, member count and the action button's
    // label.
    private fun CommunityProfileActivity.header() = listOf(R.id.profileName, R.id.profileStatus, R.id.profileOwner, R.id.numberOfMembers, R.id.buttonAction).map { text(it) }

    // With confirm, also confirms the latest dialog, which is used for leaving and for cancelling
    // a request.
    private fun CommunityProfileActivity.act(confirm: Boolean = false) {
        findViewById<View>(R.id.buttonAction).performClick()
        if (confirm) clickInDialog(R.id.dialog_action)
    }

    // As reread, but for community profiles.
    private fun <T> rereadCommunity(alias: String, expected: T, what: (CommunityProfileActivity) -> T) =
        waitUntil("$alias's profile showing $expected") { what(community(alias)) == expected }

    // Same sheet handling as the user profile's favoriteOption.
    private fun CommunityProfileActivity.favoriteOption(click: Boolean = false): String {
        shadowOf(this).clickMenuItem(R.id.openMoreOptionsMenu)
        val row = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.favoriteProfile)
        return row.text.toString().also { if (click) row.performClick() else ShadowDialog.getLatestDialog().dismiss() }
    }

    // Runners is public with one member: joining makes 2 and Participating, and a confirmed leave
    // returns to 1 and Join. Board is private, so joining only requests, and the confirmed action
    // cancels the request.
    @Test
    fun aCommunitysProfileIsJoinedLeftAndFavoredAndItsAdminStays() {
        val runners = community("runners")
        assertEquals(listOf("Runners", "Public", "Davi Nunes", "1", "Join"), runners.header())
        // The publish bar is hidden for a community ana has not joined.
        assertFalse(runners.findViewById<View>(R.id.publishText).isShown)
        runners.act()
        // drop(3) keeps only the member count and the button label.
        rereadCommunity("runners", listOf("2", "Participating")) { it.header().drop(3) }
        community("runners").act(confirm = true)
        rereadCommunity("runners", listOf("1", "Join")) { it.header().drop(3) }
        community("board").act()
        rereadCommunity("board", listOf("Private", "Requested")) { listOf(it.text(R.id.profileStatus), it.text(R.id.buttonAction)) }
        community("board").act(confirm = true)
        rereadCommunity("board", "Join") { it.text(R.id.buttonAction) }
        runners.favoriteOption(click = true)
        rereadCommunity("runners", "Remove from favorites") { it.favoriteOption() }
        community("runners").favoriteOption(click = true)
        rereadCommunity("runners", "Favorite") { it.favoriteOption() }

        // The admin cannot leave; members publish here and see the posts and the members
        val engineering = community("engineering")
        assertEquals(listOf("Engineering", "Public", "Ana Lima", "2", "Participating"), engineering.header())
        // The member preview fills from the last slot: two members, two pictures
        assertEquals(listOf(false, true, true), listOf(R.id.imageMember3, R.id.imageMember4, R.id.imageMember5).map { engineering.findViewById<View>(it).isShown })
        // Without confirm, the dialog that shows is the admin's refusal, read on the next line.
        engineering.act()
        assertEquals("Make another member administrator before leaving this community.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.dialogQuestion).text.toString())
        waitShowing(engineering, "Welcome to the engineering community")
        // Drains earlier starts, so only the three clicks below are compared.
        started(engineering)
        engineering.findViewById<View>(R.id.profileOwner).performClick()
        engineering.findViewById<View>(R.id.publishText).performClick()
        engineering.findViewById<View>(R.id.containerMembers).performClick()
        assertEquals(listOf("UserProfileActivity" to -1, "PublishActivity" to 1564, "CommunityUsersActivity" to -1), started(engineering))
        // Built from its own intent rather than from the recorded start; it must list both
        // members.
        val members = screen<Activity>(CommunityUsersActivity.toCommunityUsers(app, "engineering", 2))
        waitShowing(members, "Ana Lima", "Davi Nunes")
    }

    /** A community's profile, left for a post's details, where another profile was opened and left, then shown again. */
    @Test
    fun aProfileShownAgainTakesThePostsUpdatesFromItsDetails() {
        // The controller is kept so the profile's lifecycle can be driven by hand: stopped while
        // the details show, then restarted and resumed.
        val first = Robolectric.buildActivity(CommunityProfileActivity::class.java, CommunityProfileActivity.openCommunityProfile(app, "engineering")).setup()
        waitShowing(first.get(), "Welcome to the engineering community")
        // The comment button opens the post's details for a result, popped on the next line.
        first.get().findViewById<View>(R.id.btnActionComment).performClick()
        val toDetails = shadowOf(first.get()).nextStartedActivityForResult
        first.pause().stop()
        val details = Robolectric.buildActivity(PostDetailsActivity::class.java, toDetails.intent).setup().get()
        val header = details.findViewById<View>(R.id.headerToolbarContainer)
        waitUntil("the post's header") { header.findViewById<View>(R.id.btnActionLike)?.isShown == true }
        // A second community profile is set up, then stopped and destroyed in between. The first
        // profile must still take the update afterwards.
        val other = Robolectric.buildActivity(CommunityProfileActivity::class.java, CommunityProfileActivity.openCommunityProfile(app, "runners")).setup()
        waitUntil("the other profile's tabs") { other.get().findViewById<View>(R.id.viewPager) != null }
        other.pause().stop().destroy()
        header.findViewById<View>(R.id.btnActionLike).performClick()
        // Reads the reaction count under a view only while it is shown. Otherwise it returns null,
        // so the waits keep polling.
        val reactions = { a: View -> a.findViewById<TextView>(R.id.txtNumberReactions)?.takeIf { it.isShown }?.text?.toString() }
        waitUntil("the like") { reactions(header) == "1" }
        // Leaving the details screen sets its result intent, which is handed to the first profile
        // below.
        details.onBackPressed()
        first.restart()
        // the result comes before the profile resumes (and reloads its timeline from the server)
        shadowOf(first.get()).receiveResult(toDetails.intent, Activity.RESULT_OK, shadowOf(details).resultIntent)
        // The like must appear from the result alone, before resume reloads the timeline.
        waitUntil("the like on the profile's timeline") { reactions(first.get().window.decorView) == "1" }
        first.resume()
    }

    @Test
    fun anExpiredSessionAsksToSignInAgainAndLogsOff() {
        // The server drops every token: its next answer is a 401
        (State::class.java.getDeclaredField("grants").apply { isAccessible = true }.get(server.state) as MutableMap<*, *>).clear()
        // Opening a profile makes a server call; its 401 must bring up the expired-session dialog.
        val davi = screen<UserProfileActivity>(UserProfileActivity.openUserProfile(app, "davi"))
        waitUntil("the expired-session dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Your session has expired. Sign in again.", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.error_description).text.toString())
        // Drains earlier starts, so the next pop is the logoff.
        started(davi)
        // The dialog's first button starts the logoff action.
        clickInDialog(R.id.button_action_one)
        val logoff = shadowOf(davi).nextStartedActivity
        // The logoff asks to erase only local data: the extra must be true, and it defaults to
        // false when absent.
        assertEquals("br.com.welrelia.Logoff" to true, logoff.action to logoff.getBooleanExtra("ONLY_ERASE_LOCAL_PARAMETER", false))
        // The implicit logoff intent is resolved to its component through the package manager, so
        // screen() can load the class by name.
        val start = screen<StartActivity>(logoff.setComponent(app.packageManager.resolveActivity(logoff, 0)!!.activityInfo.run { ComponentName(packageName, name) }))
        next(start, EmailRequestActivity::class.java)
        // After the logoff, the session is gone.
        assertFalse(isAuthenticated(app))
    }
}
