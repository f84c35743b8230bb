/*
 * Drives the app's shell end to end under Robolectric against the stub server. Each test logs in
 * through logIn, starts real activities, services or broadcasts, then polls with waitUntil until
 * the app's background work shows in shadows, in the stub server's state or on the Dart channel.
 * Started intents pile up on the application's shadow, so drain empties them before an action, and
 * startedScreen gathers what that action started until the named screen appears. dartSide plays
 * the Flutter peer on the cached engine's channel, recording each call in dart for the receiver,
 * onboarding and link tests.
 */
package br.com.welrelia

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import br.com.welrelia.activities.LinkInterceptedActivity
import br.com.welrelia.activities.ShareWithFragmentActivity
import br.com.welrelia.activities.TenantChangeActivity
import br.com.welrelia.activities.TenantChangeTabletActivity
import br.com.welrelia.activities.login.SplashActivity
import br.com.welrelia.activities.login.StartActivity
import br.com.welrelia.async.GetMenuAsyncTask
import br.com.welrelia.module.social.timeline.profile.general.TimelineActivity
import br.com.welrelia.onboarding.OnBoardingActivity
import br.com.welrelia.activities.without.permission.WithoutPermissionActivity
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.document.viewer.DOCUMENT_OBJECT
import br.com.welrelia.document.viewer.DocumentViewerActivity
import br.com.welrelia.firebase.FirebaseNotificationService
import br.com.welrelia.flutter.FlutterScreen
import br.com.welrelia.fluiglib.core.database.ServerInformation
import br.com.welrelia.lgpd.TermsActivity
import br.com.welrelia.lgpd.VerifyTerms
import br.com.welrelia.lgpd.getUserHasAcceptedTerms
import br.com.welrelia.lgpd.getUserTermsNeeded
import br.com.welrelia.module.usersettings.getPushStatus
import br.com.welrelia.sdk.next
import br.com.welrelia.utils.Constants
import br.com.welrelia.utils.Utils
import br.com.welrelia.utils.getServersFromSessions
import br.com.welrelia.ws.AppTest
import br.com.welrelia.ws.logInto
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.json.JSONObject
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import sdk.welrelia.com.core.utils.getSessionCompleteLogged
import stubserver.StubServer
import java.io.File

/** The app shell: server change, terms, onboarding, push, receivers, links, documents, analytics. */
class ShellJobsTest : AppTest() {
    /**
     * Read again on each access, so it shows the stub server's state as the app has changed it up
     * to that moment.
     */
    private val session get() = server.state.data.getAsJsonObject("session")

    @Before
    fun notificationsAllowed() {
        // The push test posts notifications, so the permission is granted before each test;
        // newFlutterEngine then clears the engine statics that earlier tests left behind.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        newFlutterEngine()
    }

    /** The unread alerts of ana on [on]. */
    private fun unread(on: StubServer) = on.state.data.getAsJsonObject("session").getAsJsonArray("alerts")
        .count { it.asJsonObject["user"].asString == "ana" && !it.asJsonObject["read"].asBoolean }.toString()

    /** Logged in as [logInto] does, the login's own target left behind (the screens started are one list, newest first). */
    private fun logIn(url: String = server.url(), login: String = "ana") {
        logInto(login, url)
        // peekNextStartedActivity looks at the newest intent without removing it, so the wait
        // can't consume the AFTER_LOGIN intent; drain then discards it along with the rest.
        waitUntil("the login's end") { shadowOf(app).peekNextStartedActivity()?.action == "br.com.welrelia.test.AFTER_LOGIN" }
        drain()
    }

    private fun drain() {
        // Each nextStartedActivity call removes one intent and returns null once none are left, so
        // the loop empties the list and later checks see only what the next action starts.
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    /** The screens' background runs over (their progress dialogs closed), so none ends in the next test. */
    @After
    fun settled() = waitUntil("the screens' work") { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }

    /** The intent [from] started (the newest), once one has. */
    private fun started(from: Activity): Intent {
        // Peeks first so the wait doesn't take the intent; the call below then removes it from the
        // activity's list.
        waitUntil("a screen started by ${from.javaClass.simpleName}") { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** The screen started since the last [drain] whose class (or action and data) is [screen], once it has. */
    private fun startedScreen(screen: String): Intent {
        // Every intent drained while waiting is kept, so a failure can list what did start.
        val seen = mutableListOf<Intent>()
        fun name(it: Intent) = it.component?.className?.substringAfterLast('.') ?: "${it.action} ${it.dataString}"
        // A timeout from waitUntil is turned into an AssertionError that names the screens
        // actually started.
        runCatching {
            waitUntil(screen) {
                // generateSequence stops at the first null, so each poll drains everything started
                // since the previous poll.
                generateSequence { shadowOf(app).nextStartedActivity }.forEach { seen += it }
                seen.any { name(it) == screen }
            }
        }.onFailure { throw AssertionError("$screen not started; started: ${seen.map(::name)}") }
        // If the screen was started more than once, the first match is returned.
        return seen.first { name(it) == screen }
    }

    /** What the Dart side got on the engine's channel. */
    private val dart = mutableListOf<MethodCall>()

    /** The start screen's engine, its Dart side played: it answers OK to what it gets and tells the app it is ready. */
    private fun dartSide(): MethodChannel {
        // The wait below needs the engine's readiness flag to turn true; newFlutterEngine cleared
        // the previous engine, and get(...)!! fails if none is cached under FLUTTER_ENGINE_ID.
        Utils.loadFlutterEngine(app)
        // A MethodChannel with the app's channel name on the engine's executor peer acts as the
        // Dart end: calls the app sends reach this handler, and calls invoked here reach the app's
        // handler.
        return MethodChannel(FlutterEngineCache.getInstance().get(Utils.FLUTTER_ENGINE_ID)!!.dartExecutor.peer, "ecm_engine_channel").apply {
            // Each call is recorded before it is answered, so tests can look for it afterwards
            // whatever it was.
            setMethodCallHandler { call, result -> dart += call; result.success("OK") }
            // The wait below holds until the app has reacted to this call by flagging the engine
            // ready.
            invokeMethod("sendReadyForMessage", null)
            waitUntil("the engine ready") { Utils.isFlutterEngineReady() }
        }
    }

    @Test
    fun tenantChangeListsTheServersWithTheirAlertsAndSwitches() {
        // A second stub server on a free port (0); its first alert is marked read so its unread
        // count differs from the main server's.
        val other = StubServer.start(0)
        try {
            other.state.data.getAsJsonObject("session").getAsJsonArray("alerts")[0].asJsonObject.addProperty("read", true)
            // Logging in to the other server first and the main one last leaves two sessions, the
            // main one current.
            logIn(other.url())
            logIn()
            val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            /** The servers [screen] lists, once it shows each one's unread alerts. */
            fun rows(screen: Activity): List<Map<*, *>> {
                val list = screen.findViewById<ListView>(R.id.listTenants)
                // The adapter's count includes footer views, so they are subtracted; each row is a
                // map with the server under "object", its alert count under "countAlerts" and the
                // "selected" flag that the tablet check reads.
                fun rows() = (0 until (list.adapter?.count ?: 0) - list.footerViewsCount).map { list.adapter.getItem(it) as Map<*, *> }
                waitUntil("the counts") {
                    // Counts arrive in the background, so the wait lasts until each server's count
                    // equals its stub server's unread count (unread returns it as text).
                    rows().associate { (it["object"] as ServerInformation).url to it["countAlerts"] } == mapOf(server.url() to unread(server), other.url() to unread(other))
                }
                return rows()
            }
            // Utils.toTenant starts the tenant screen from the bare host activity, and next yields
            // that started screen.
            Utils.toTenant(host)
            val screen = next(host, TenantChangeActivity::class.java)
            val rows = rows(screen)
            // Drained so that startedScreen below sees only what the row click starts.
            drain()
            // The row is found by URL because the list's order is not fixed by the test; the click
            // must start StartActivity and move the logged session to that server.
            screen.findViewById<ListView>(R.id.listTenants).performItemClick(null, rows.indexOfFirst { (it["object"] as ServerInformation).url == other.url() }, 0)
            startedScreen(StartActivity::class.java.simpleName)
            waitUntil("the session on the other server") { getSessionCompleteLogged(app)!!.url == other.url() }
            // A tablet held sideways gets the tablet screen
            RuntimeEnvironment.setQualifiers("+sw720dp-land")
            Utils.toTenant(host)
            // RuntimeEnvironment.setQualifiers with a leading "+" adds to the current
            // configuration, here a 720dp smallest width in landscape.
            val tablet = rows(next(host, TenantChangeTabletActivity::class.java))
            // Exactly one tablet row is selected, and it is the server switched to above.
            assertEquals(other.url(), (tablet.single { it["selected"] == true }["object"] as ServerInformation).url)
        } finally {
            // Stopped in finally so a failing assertion doesn't leave the second server running.
            other.stop()
        }
    }

    @Test
    fun termsOpenFromTheDefaultScreensAndAreAcceptedOrRefused() {
        logIn()
        // Terms flags are stored per server under its uniqueId.
        val id = app.serverLoggued.uniqueId
        // VerifyTerms runs in the background; the wait holds until this server is flagged as
        // needing terms.
        VerifyTerms(app).execute()
        waitUntil("the terms flags") { getUserTermsNeeded(app, id) }
        // Reset so the terms are not taken as already shown when the default screen starts.
        ApplicationWelrelia.consentTermsShowed = false
        val terms = next(Robolectric.buildActivity(WithoutPermissionActivity::class.java).setup().get(), TermsActivity::class.java)
        val web = terms.findViewById<WebView>(R.id.webview)
        waitUntil("the consent document") { shadowOf(web).lastLoadedUrl != null }
        // The consent document comes from the stub server, so only the path's end is checked.
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/travel-policy.txt"))
        // The shadow WebView only records the loaded URL, so the page-finished callback is called
        // by hand before accepting.
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadedUrl) // the browser's part
        assertTrue(shadowOf(terms).clickMenuItem(R.id.action_accept))
        // The screen finishes once the acceptance is done; both the local flag and the stub
        // server's acceptance record are then checked.
        waitUntil("the acceptance") { terms.isFinishing }
        assertTrue(getUserHasAcceptedTerms(app, id))
        assertTrue(session.getAsJsonObject("terms").getAsJsonObject("acme").getAsJsonObject("accepted").has("ana"))
        // Refusing (back, then confirm) logs out.
        drain()
        val refused = Robolectric.buildActivity(TermsActivity::class.java).setup().get()
        refused.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button confirms the refusal; the screen then starts the logoff action.
        assertEquals("br.com.welrelia.Logoff", started(refused).action)
    }

    @Test
    fun pushShowsTheLoggedServersMessagesAndRegistersANewToken() {
        val other = StubServer.start(0)
        try {
            logIn(other.url())
            logIn()
            // The service is built directly and its callbacks are invoked by hand; Firebase
            // delivers nothing.
            val service = Robolectric.buildService(FirebaseNotificationService::class.java).create().get()
            // The other server's push sender is off: the token is registered on the logged server only
            other.state.data.getAsJsonObject("session").getAsJsonArray("applications")[1].asJsonObject.addProperty("active", false)
            service.onNewToken("new")
            // Push status is stored per session uniqueId, mapped here from each server's URL.
            val ids = getServersFromSessions(app).associate { it.url to it.uniqueId }
            // The wait checks both servers' stored status: LINKED for the current one, NO_PUSH for
            // the one whose sender was turned off.
            waitUntil("the push status") { getPushStatus(app, ids[server.url()]!!) == "LINKED" && getPushStatus(app, ids[other.url()]!!) == "NO_PUSH" }
            // The device registered on the stub server carries the token FirebaseMessaging
            // returns, not the "new" passed to onNewToken.
            assertEquals(FirebaseMessaging.getInstance().token.result, session.getAsJsonArray("devices").single().asJsonObject["token"].asString)
            assertEquals(0, other.state.data.getAsJsonObject("session").getAsJsonArray("devices").size())
            // Bundle keys as Firebase delivers them: gcm.notification.body is the notification
            // text, while url and eventKey are data fields.
            fun message(url: String) = RemoteMessage(Bundle().apply {
                putString("gcm.notification.body", "New alert"); putString("url", url); putString("eventKey", "CUSTOM")
            })
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            // A message for a server that is logged in but not current posts no notification.
            service.onMessageReceived(message(other.url() + "/portal/p/acme/home"))
            assertEquals(0, notifications.allNotifications.size)
            service.onMessageReceived(message(server.url() + "/portal/p/acme/home"))
            // The tap opens the link screen on the server's alerts (linksOpenTheScreenTheyName follows it).
            val tap = shadowOf(notifications.allNotifications.single().contentIntent).savedIntent
            assertEquals(listOf(LinkInterceptedActivity::class.java.name, server.url() + "/globalalertview"), listOf(tap.component!!.className, tap.dataString))
        } finally {
            other.stop()
        }
    }

    @Test
    fun receiversScheduleTheAlertCountAndTheOutboxSend() {
        Constants.IS_RUNNING = false // a new process's value (an earlier test's settings may have set it)
        logIn()
        // The Flutter settings turn the automatic sync to every 30 minutes (the Dart side sends the tenant's settings)
        dartSide().invokeMethod("changeConfig", """{"theme": "green", "priorityOfflineProcess": "none", "syncDailyOfflineProcess": "none",
            "favoriteDocumentDownload": false, "cacheTime": "oneMinute", "syncAutoProcess": "thirtyMinutes", "useNewTimeline": true,
            "configKey": "${app.serverLoggued.uniqueId}"}""")
        // Boot completion schedules the alarms; the wait holds until exactly two are scheduled.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        waitUntil("the alarms") { alarmManager.scheduledAlarms.size == 2 }
        // Intervals in milliseconds: 1_800_000 is the thirty minutes set above, 600_000 is ten
        // minutes.
        assertEquals(setOf(600_000L, 1_800_000L), alarmManager.scheduledAlarms.map { it.interval }.toSet())
        // Alarms don't fire by themselves under Robolectric, so each one's wrapped intent is
        // broadcast by hand.
        alarmManager.scheduledAlarms.forEach { app.sendBroadcast(shadowOf(it.operation).savedIntent) }
        fun sent(action: String) = shadowOf(app).broadcastIntents.lastOrNull { it.action == action }
        waitUntil("the alert count") { sent("br.com.welrelia.searchNotifications") != null }
        // The default of -1 makes a missing COUNT_NOTIFICATIONS extra fail against the stub
        // server's unread count.
        assertEquals(unread(server), sent("br.com.welrelia.searchNotifications")!!.getIntExtra("COUNT_NOTIFICATIONS", -1).toString())
        // The outbox send both calls checkOutBox on the Dart side and broadcasts updateOutBox; the
        // wait needs both.
        waitUntil("the outbox sent") { dart.any { it.method == "checkOutBox" } && sent("br.com.welrelia.updateOutBox") != null }
    }

    @Test
    fun documentsOpenInTheViewerAndSharedFilesComeThroughTheProvider() {
        logIn()
        // Opened in this order, so urls[0] is document 30, urls[1] is 10 and urls[2] is 20.
        val urls = listOf(30, 10, 20).map { id ->
            val viewer = Robolectric.buildActivity(DocumentViewerActivity::class.java, Intent(app, DocumentViewerActivity::class.java)
                .putExtra(DOCUMENT_OBJECT, """{"documentId": $id, "title": "Doc $id"}""")).setup().get()
            val web = viewer.findViewById<WebView>(R.id.webview)
            waitUntil("document $id") { shadowOf(web).lastLoadedUrl != null }
            shadowOf(web).lastLoadedUrl
        }
        assertTrue(urls[0], urls[0].startsWith(server.url()) && urls[0].endsWith("/logo.png"))
        assertTrue(urls[1], urls[1].startsWith(server.url()) && urls[1].endsWith("/sales-report.txt"))
        // Document 20 isn't loaded directly: the viewer URL takes the server's file address as its
        // url parameter.
        assertTrue(urls[2], urls[2].startsWith("http://docs.google.com/gview?embedded=true&url=" + server.url()))
        // A cached file shared to the app
        val file = File(app.cacheDir, "notes.txt").apply { writeText("Meeting notes") }
        // The authority must match a provider the app declares; StubServerTest clears
        // FileProvider's static cache before each test so it resolves for this test's Application.
        val uri = FileProvider.getUriForFile(app, "br.com.welrelia.provider", file)
        // Reading back through the content resolver shows the URI maps to the cached file.
        assertEquals("Meeting notes", app.contentResolver.openInputStream(uri)!!.use { it.reader().readText() })
        // ACTION_SEND with EXTRA_STREAM, as another app would share; the screen shows the file
        // name taken from the URI.
        val share = Robolectric.buildActivity(ShareWithFragmentActivity::class.java, Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri)).setup().get()
        assertEquals("notes.txt", share.findViewById<TextView>(R.id.nameFile).text.toString())
    }

    @Test
    fun analyticsGoToTheirStandInWithoutFailingTheScreens() {
        logIn()
        // The trailing space after the name keeps events whose names share a prefix apart.
        fun events(name: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("event $name ") }
        // The serverLoggued getter runs twice after each reset, yet the metric is logged once.
        repeat(2) { app.setServerLoggued(null); app.serverLoggued } // the weekly metric goes once
        assertEquals(1, events("current_social_interface_event"))
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrashlytics").any { it.msg == "collection enabled=true" }) // set as the app starts
        // Opening one default screen logs exactly one screen access event.
        Robolectric.buildActivity(WithoutPermissionActivity::class.java).setup()
        assertEquals(1, events("screen_access_event"))
    }

    @Test
    fun onboardingOpensOverTheFirstStartScreenAndMigratesTheNativeSettingsOnce() {
        // carla (no terms to accept) starts the app after her login: the onboarding opens over the start screen
        logIn(login = "carla")
        // The engine is ready before the splash starts, so the splash can start the Flutter screen
        // and open onboarding over it.
        dartSide()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val onboarding = next(splash, OnBoardingActivity::class.java)
        // Besides the onboarding, the splash starts FlutterScreen; started takes the newest intent
        // left.
        assertEquals(FlutterScreen::class.java.name, started(splash).component!!.className)
        assertEquals(5, onboarding.binding.viewPager.adapter!!.count)
        // The close button shows once the native settings have gone to the Dart side; single()
        // also checks that nativeConfig was sent just once.
        waitUntil("the migration") { onboarding.binding.close.isShown }
        val config = dart.single { it.method == "nativeConfig" }.arguments.toString()
        assertTrue(config, config.contains(app.serverLoggued.uniqueId))
        onboarding.binding.close.performClick()
        assertTrue(onboarding.isFinishing)
        // The next start opens the start screen alone (carla's timeline once her session's start page is loaded)
        drain()
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertTrue(started(again).component!!.className in listOf(FlutterScreen::class.java.name, TimelineActivity::class.java.name))
        // Null means the splash started nothing else, the onboarding included.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun linksOpenTheScreenTheyNameGatedByTheMenu() {
        val base = server.url().removePrefix("http://")
        fun open(intent: Intent) = Robolectric.buildActivity(LinkInterceptedActivity::class.java, intent).setup().get()
        fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Not logged in: the splash
        assertEquals(SplashActivity::class.java.name, started(open(view("welrelia://$base/portal/p/acme/social/bruno"))).component!!.className)
        logIn()
        // The menu is loaded before any link, since the gating checked below depends on it.
        GetMenuAsyncTask(app).done { execute() }
        // Flutter links are forwarded over the channel, so the Dart side must be listening.
        dartSide()
        /** The screen [intent] opens: its class, or its action and data. */
        fun opens(intent: Intent, screen: String): Intent {
            // Drained so startedScreen can't match a screen that an earlier link started.
            drain()
            open(intent)
            return startedScreen(screen)
        }
        val url = server.url() + "/portal/p/acme"
        opens(view("welrelia://$base/portal/p/acme/social/bruno"), "UserProfileActivity")
        // The InterceptLink action carries the link as an extra instead of as data.
        opens(Intent("br.com.welrelia.InterceptLink").putExtra("br.com.welrelia.InterceptLink", "$url/social/bruno"), "UserProfileActivity")
        opens(view("$url/community/garden"), "CommunityProfileActivity")
        opens(view("$url/communities"), "CommunitiesActivity")
        opens(view("$url/post/5"), "PostDetailsActivity")
        opens(view("$url/searchresult?text=policy"), "SearchActivity")
        // Not in the server's menu (PAGECENTRALTASK, CONNECTIONSMENU): the without-permission screen
        val lacking = AppLauncher.show(opens(view("$url/pagecentraltask"), "WithoutPermissionActivity"))
        assertTrue(AppLauncher.visibleTexts(lacking.window.decorView).contains(app.getString(R.string.binding_without_permission)))
        opens(view("$url/connections/ana/followers"), "WithoutPermissionActivity")
        // Flutter routes: the link goes to the Dart side, then its screen opens
        opens(view("$url/home"), "FlutterScreen")
        opens(view("$url/ecmnavigation?app_ecm_navigation_doc=10"), "FlutterScreen")
        opens(Intent("br.com.welrelia.OpenFolder").putExtra("br.com.welrelia.OpenFolder", true).putExtra("DOCUMENT_ID", "1"), "FlutterScreen")
        // the screen may start before its link reaches the Dart side
        waitUntil("the folder's link") { dart.count { it.method == "interceptLink" } == 3 }
        // Each interceptLink argument is JSON with enumMethod and data: data is the link itself
        // for openLink and nested JSON with documentId otherwise.
        val links = dart.filter { it.method == "interceptLink" }.map { JSONObject(it.arguments as String) }
        // The order follows the three opens above: the home link, document 10 from the query, then
        // folder document 1.
        assertEquals(listOf("openLink $url/home", "openDocument 10", "openDocument 1"),
            links.map { it.getString("enumMethod") + " " + if (it.getString("enumMethod") == "openLink") it.getString("data") else JSONObject(it.getString("data")).getInt("documentId") })
        // A push alert: the start screen on its alerts, the alert read
        assertTrue(opens(view("$url/globalalertview").putExtra("notificationId", "al-2"), "FlutterScreen").getBooleanExtra("toAlert", false))
        waitUntil("the alert read") { session.getAsJsonArray("alerts")[1].asJsonObject["read"].asBoolean }
        // An unknown link falls back as written
        opens(view(server.url() + "/unknown/page"), "android.intent.action.VIEW ${server.url()}/unknown/page")
        // The other kinds, each to its screen (the workflow ones not in the menu); the app's own mention links
        for ((path, screen) in listOf("/subject/garden" to "CommunityProfileActivity", "/pageworkflowview" to "WithoutPermissionActivity",
                "/pageprocessstart?app_ecm_process_id=x" to "WithoutPermissionActivity", "/pagecentraltask?app_ecm_centraltask_processInstanceID=4" to
                "WithoutPermissionActivity", "/pagecentraltask?app_ecm_centraltask_detailsProcessInstanceID=4" to "WithoutPermissionActivity",
                "/alerts" to "FlutterScreen", "/messaging" to "FlutterScreen", "/ecmmeeting" to "FlutterScreen", "" to "FlutterScreen",
                "/articles/garden/11" to "FlutterScreen", "/pagecentraltask?app_ecm_centraltask_WDNrDocto=10" to "FlutterScreen",
                "/articleview/garden/11" to "FlutterScreen", "/fullarticleview/garden/11" to "FlutterScreen", "/socialdocs/garden" to "FlutterScreen"))
            // The empty path is the portal root itself.
            opens(view(url + path), screen)
        // The custom scheme with shareplaceactivity and an alias opens that user's profile.
        opens(view("welrelia://$base/shareplaceactivity?alias=bruno"), "UserProfileActivity")
        // A form link is not supported: it says so
        open(view("$url/form/garden/20"))
        waitUntil("the form link refused") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.linkNotSupported) }
    }
}
