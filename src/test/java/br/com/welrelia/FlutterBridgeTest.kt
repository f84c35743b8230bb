/*
 * Plays the Dart side of the Flutter engine from inside the test. attach hooks a handler onto the
 * cached engine's ecm_engine_channel that records every call the app makes and answers from a map.
 * It also listens on flutter/navigation for the routes the app pushes or pops. ask sends a call
 * and waits for the app's reply, while tell sends one without a reply and runs the main looper
 * until it is idle. Each test logs in against the stub server through started, then exercises
 * session data, screen navigation, or several accounts across a second stub server. sent, answers
 * and routes belong to the test instance, and attach must run again each time the app builds a new
 * engine.
 */
package br.com.welrelia

import android.Manifest
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import br.com.welrelia.activities.login.SplashActivity
import br.com.welrelia.activities.login.StartActivity
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.flutter.FlutterScreen
import br.com.welrelia.flutter.configuration.ConfigurationService
import br.com.welrelia.onboarding.OnBoardingActivity
import br.com.welrelia.sdk.next
import br.com.welrelia.utils.Utils
import br.com.welrelia.sdk.webLogin
import br.com.welrelia.ws.logInto
import com.google.gson.JsonParser
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.login.oauth.WebViewLoginActivity
import sdk.welrelia.com.core.utils.getHeaderAuthorization
import sdk.welrelia.com.core.utils.getSessionCompleteLogged
import stubserver.StubServer
import br.com.welrelia.module.usersettings.getNotificationQuantity

/** The Flutter bridge: the Dart side played on the engine's channel, as AppJobsTest does. */
class FlutterBridgeTest : StubServerTest() {
    /**
     * A getter, because Robolectric makes a new Application for each test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ApplicationWelrelia
    /**
     * Set by attach and replaced on each later attach, so ask and tell always talk to the newest
     * engine.
     */
    private lateinit var dart: MethodChannel
    /** What the app sent the Dart side, which answers "OK" unless told otherwise. */
    private val sent = mutableListOf<MethodCall>()
    /**
     * getOrDefault keeps a key that is present with a null value, so mapping a method to null
     * makes the answer null rather than "OK".
     */
    private val answers = mutableMapOf<String, Any?>()
    /** The routes the app pushed and popped on the engine's navigator. */
    private val routes = mutableListOf<String>()

    /** As AppJobsTest; a new engine, not yet ready, per test. */
    @Before
    fun handUtilsThisApp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Utils::class.java.getDeclaredField("contextApplication").apply { isAccessible = true }.set(null, app)
        // Runs before the configuration wait, so the engine a test attaches to is never one left
        // by an earlier test.
        newFlutterEngine()
        waitUntil("the SDK's configuration") { ConfigurationUtils.getConsumerKey(app).isNotEmpty() }
    }

    /** Logged in, the splash's engine up with the Dart side on its channel. */
    private fun started(): SplashActivity {
        logInto("ana")
        // The login counts as finished when an intent with the test's AFTER_LOGIN action appears.
        waitUntil("the login's end") { shadowOf(app).peekNextStartedActivity()?.action == "br.com.welrelia.test.AFTER_LOGIN" }
        // Every intent started so far is drained, so opened() later sees only the screens started
        // after this point.
        while (shadowOf(app).nextStartedActivity != null) continue
        // The splash is built after the login, so it starts with a session already present.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        attach()
        return splash
    }

    /** The Dart side on the current engine's channel; it tells the app it is ready. */
    private fun attach() {
        // The app's channel becoming non-null is the signal to go on, and the engine is then
        // looked up in the cache under the same id.
        waitUntil("the engine") { Utils.getChannel() != null }
        val peer = FlutterEngineCache.getInstance().get(Utils.FLUTTER_ENGINE_ID)!!.dartExecutor.peer
        dart = MethodChannel(peer, "ecm_engine_channel")
        // Each call is recorded before it is answered, so tests can check its order and arguments
        // even when the reply is ignored.
        dart.setMethodCallHandler { call, result -> sent += call; result.success(answers.getOrDefault(call.method, "OK")) }
        // Each navigation call is stored as method and arguments in one string, such as "popRoute
        // null", and is never answered.
        MethodChannel(peer, "flutter/navigation").setMethodCallHandler { call, _ -> routes += "${call.method} ${call.arguments}" }
        // Ready is sent only after both handlers are in place, so nothing the app sends in
        // response is missed.
        tell("sendReadyForMessage")
    }

    /** A Dart call the app answers: its answer. */
    private fun ask(method: String, arguments: Any? = null): Any? {
        // Unit stands for "no reply yet", because null is a valid reply.
        var answer: Any? = Unit
        dart.invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            // Errors are stored as the answer instead of being thrown here, so they are thrown on
            // the test's own thread after the wait, with the method's name in the message.
            override fun error(code: String, message: String?, details: Any?) { answer = AssertionError("$method: $message") }
            override fun notImplemented() { answer = AssertionError("$method not implemented") }
        })
        waitUntil(method) { answer != Unit }
        // A successful reply is returned as it came, and a stored AssertionError is thrown.
        return answer.also { if (it is AssertionError) throw it }
    }

    /** A Dart call the app does not answer. */
    private fun tell(method: String, arguments: Any? = null) {
        // With no result callback, the app's reply, if any, is dropped.
        dart.invokeMethod(method, arguments)
        // Running the looper until idle lets the app's main-thread handlers finish before the next
        // assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /**
     * JSON replies arrive as strings, and a reply that is not a string fails the cast.
     */
    private fun json(answer: Any?) = JsonParser.parseString(answer as String).asJsonObject

    @Test
    fun dataCallsAnswerFromTheSessionAndNativeCallsReachTheDartSide() {
        started()
        // The app sends checkOutBox after ready. Waiting for it lets the NativeData it sent first
        // be recorded as well.
        waitUntil("the outbox checked") { sent.any { it.method == "checkOutBox" } }
        val session = getSessionCompleteLogged(app)!!
        val native = json(sent.first { it.method == "NativeData" }.arguments)
        assertEquals(listOf(session.sessionToken, server.url()), listOf(native["authenticationToken"].asJsonObject["accessToken"].asString, native["serverInfo"].asJsonObject["serverURL"].asString))
        // The NativeData the app pushed and the one it returns when asked must be equal.
        assertEquals(native, json(ask("NativeData")))
        val token = json(ask("AuthenticationToken"))
        assertEquals(listOf(session.consumerKey, session.sessionToken, session.secretToken, server.url()),
            listOf("consumerKey", "accessToken", "accessSecret", "applicationPath").map { token[it].asString })
        // isEnabledGesture is still false here because navigation_mode is changed only below.
        assertEquals(listOf(getHeaderAuthorization(app), server.url(), null, false, Build.VERSION.SDK_INT),
            listOf("getAuthorizationToken", "getServerName", "getRouteParameter", "isEnabledGesture", "getAndroidSdkVersion").map { ask(it) })
        // The stub server must know the bearer token as a jwt grant belonging to ana.
        assertEquals("ana", server.state.grant((ask("getAuthorizationToken") as String).removePrefix("Bearer "), "jwt")!!.user.login)
        // The screens' calls: FlutterScreen's route and, with gesture navigation, its back; the onboarding's configurations
        Settings.Secure.putInt(app.contentResolver, "navigation_mode", 2)
        assertEquals(true, ask("isEnabledGesture"))
        val screen = Robolectric.buildActivity(FlutterScreen::class.java,
            android.content.Intent(app, FlutterScreen::class.java).putExtra("FLUTTER_ROUTE", "Favorite")).setup().get()
        // This answer has to be in place before the back press, because the handler reads the map
        // when the app asks allowsSwipe.
        answers["allowsSwipe"] = false
        screen.onBackPressedDispatcher.onBackPressed()
        // Building the onboarding is what makes the app send nativeConfig.
        Robolectric.buildActivity(OnBoardingActivity::class.java).setup()
        waitUntil("the configurations") { sent.any { it.method == "nativeConfig" } }
        val calls = sent.map { it.method }
        // Filtering to four methods and taking distinct keeps the order of each method's first
        // appearance. This fixes the order in which they were first sent and ignores repeats and
        // all other calls.
        assertEquals(listOf("NativeData", "checkOutBox", "interceptLink", "allowsSwipe"), calls.filter { it in listOf("NativeData", "checkOutBox", "interceptLink", "allowsSwipe") }.distinct())
        assertEquals("Favorite", json(sent.first { it.method == "interceptLink" }.arguments)["data"].asString)
        assertEquals(listOf("popRoute null"), routes) // no swipe allowed: the back stays in Flutter's navigator
        val config = JsonParser.parseString(sent.first { it.method == "nativeConfig" }.arguments as String).asJsonArray
        // The configuration's key is the serverId from NativeData, which ties these settings to
        // the current server.
        assertEquals(native["serverInfo"].asJsonObject["serverId"], config[0].asJsonObject["configKey"])
    }

    /** The screens started since the last call: each one's class and the link it carries. */
    private fun opened() = generateSequence { shadowOf(app).nextStartedActivity }.map {
        (it.component?.className ?: app.packageManager.resolveActivity(it, 0)!!.activityInfo.name).substringAfterLast('.') to
            (it.dataString ?: it.getStringExtra("br.com.welrelia.InterceptLink"))
    }.toList()

    /**
     * Unlike AppLauncher.visibleTexts, this collects every TextView, shown or not, and ignores
     * hints.
     */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun navigationCallsOpenTheScreensTheyName() {
        val splash = started()
        val screen = next(splash, FlutterScreen::class.java)
        // Asked before any link has been sent, so the reply is null.
        assertEquals(null, ask("interceptFlutterLink"))
        val link = server.url() + "/portal/p/acme/home"
        // The same link is sent in three forms: a one-element list and a bare string to request,
        // then a list to nativeInterceptorDelegate. Each must open LinkInterceptedActivity with
        // that link.
        tell("request", arrayListOf(link))
        tell("request", link)
        tell("nativeInterceptorDelegate", arrayListOf(link))
        assertEquals(List(3) { "LinkInterceptedActivity" to link }, opened())
        tell("openMenuNotifications")
        assertEquals(listOf("FlutterScreen" to null), opened())
        assertEquals(true, ask("validateInitialScreen"))
        val file = java.io.File(app.filesDir, "report.pdf").apply { writeText("%PDF") }
        val document = """{"fileName":"report.pdf","path":"$file","externalView":true,"downloadEnabled":true}"""
        // The file written just above gives true, and the name pointing to no file gives false.
        assertEquals(listOf(true, false), listOf(document, document.replace("report", "gone")).map { ask("openNativeDocument", it) })
        // Only the existing document starts a viewer intent.
        assertEquals(listOf(android.content.Intent.ACTION_VIEW), generateSequence { shadowOf(app).nextStartedActivity }.map { it.action }.toList())
        // The document id sent is returned unchanged.
        assertEquals("doc-7", ask("attachDocumentFromECMResult", "doc-7"))
        tell("sendNativeMessage", "Saved offline")
        assertEquals("Saved offline", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        tell("sendMessage", "Sent")
        // sendMessage shows its text inside the screen's own views, while sendNativeMessage above
        // used a toast.
        assertTrue(texts(screen.window.decorView).contains("Sent"))
        tell("sendDownloadFavoriteDocumentsNotification", """{"title":"Favorites","ticker":"3 documents downloaded"}""")
        // last takes the newest notification, so notifications posted earlier in the test do not
        // affect the check.
        val notification = shadowOf(app.getSystemService(android.app.NotificationManager::class.java)).allNotifications.last()
        assertEquals("Favorites", shadowOf(notification).contentTitle)
        // Back with gesture navigation, the swipe allowed: Flutter's start screen is asked to swipe; executeSwipe closes the screen
        Settings.Secure.putInt(app.contentResolver, "navigation_mode", 2)
        screen.onBackPressedDispatcher.onBackPressed()
        waitUntil("the swipe") { sent.any { it.method == "interceptLink" } }
        // last picks the most recent interceptLink, which is the one caused by the back press.
        assertEquals("executeSwipe", json(sent.last { it.method == "interceptLink" }.arguments)["enumMethod"].asString)
        tell("executeSwipe")
        assertTrue(screen.isFinishing)
        // Each name must start one intent, which is then built into a running activity so that
        // screen's own setup also runs. Only the class's short name is kept.
        val screens = listOf("startScreen", "social", "communities", "connections", "profile").map { name ->
            tell("openNativeScreen", arrayListOf(name))
            val intent = shadowOf(app).nextStartedActivity
            Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<FragmentActivity>, intent).setup()
            intent.component!!.shortClassName.substringAfterLast('.')
        }
        assertEquals(listOf("FlutterScreen", "TimelineActivity", "CommunitiesActivity", "UsersTabActivity", "UserProfileActivity"), screens)
        tell("onBackNative")
        // onBackNative closes the FlutterScreen that Utils holds as the current one.
        assertTrue(Utils.flutterScreen.isFinishing)
        // The alerts' route; executeSwipe's start screen, home or homeApp as the session's start page is loaded yet or not
        // (TaskStackBuilder's start, which Robolectric does not list)
        assertEquals(listOf("pushRoute /AlertList", "pushRoute /home"), routes.map { it.removeSuffix("App") })
    }

    /**
     * The multi flag is sent as the call's argument, and the reply is a JSON array of account
     * objects.
     */
    private fun accounts(multi: Boolean) = JsonParser.parseString(ask("listAllAccounts", multi) as String).asJsonArray.map { it.asJsonObject }

    /** After a change of account: StartActivity (on [login]'s session, switched in the background) waits for the new engine's Dart side. */
    private fun restartedOn(login: String) {
        // Waiting for the old engine to be released first keeps attach from finding the old
        // channel.
        waitUntil("the old engine let go") { !Utils.isFlutterEngineReady() }
        waitUntil("$login's session") { getSessionCompleteLogged(app)?.login == login }
        // attach runs between the two steps because the Dart side of the new engine must say ready
        // before StartActivity moves on to FlutterScreen.
        next(next(Utils.flutterScreen, StartActivity::class.java).also { attach() }, FlutterScreen::class.java)
    }

    @Test
    fun accountCallsAddChangeConfigureAndLogOffServers() {
        val screen = next(started(), FlutterScreen::class.java)
        assertTrue(Utils.isFlutterEngineReady())
        // single fails unless ana is the only account before the second server is added.
        val ana = accounts(true).single()["uniqueId"].asString
        // Another server's account: the SDK's web login, then StartActivity on a new engine (the old one destroyed)
        val other = StubServer.start(0)
        try {
            // registerAccount takes a two-element list: the server's url, then its version.
            assertEquals("OK", ask("registerAccount", arrayListOf(other.url(), other.state.data["version"].toString())))
            val web = next(screen, WebViewLoginActivity::class.java)
            webLogin(web, other)
            next(web, StartActivity::class.java)
            attach()
            // logged_actually marks the account in use, which after the web login is davi.
            assertEquals(listOf("ana" to false, "davi" to true), accounts(false).map { it["login"].asString to it["logged_actually"].asBoolean }.sortedBy { it.first })
            val davi = accounts(false).first { it["login"].asString == "davi" }["uniqueId"].asString
            assertEquals("OK", ask("changeAccount", ana))
            restartedOn("ana")
            // davi's server disabled and enabled again; the logged one is left alone (the answer tells it unchanged)
            assertEquals(false, ask("updateServer", """{"keyServer":"$davi","enable":false}"""))
            assertEquals(listOf("ana"), accounts(true).map { it["login"].asString })
            // The replies are false for ana, whose server stays as it was, and true for davi,
            // whose server was just disabled.
            assertEquals(listOf(false, true), listOf(ana, davi).map { ask("updateServer", """{"keyServer":"$it","enable":true}""") })
            // ana's settings changed and saved for her server
            fun config() = JsonParser.parseString(ConfigurationService.getNativeConfigsJson(app)).asJsonArray
                .map { it.asJsonObject }.first { it["configKey"].asString == ana }
            // favoriteDocumentDownload is negated, so the saved configuration differs from the old
            // one whichever value it had.
            val config = config().apply { addProperty("favoriteDocumentDownload", !this["favoriteDocumentDownload"].asBoolean); addProperty("cacheTime", "oneHour") }
            tell("changeConfig", config.toString())
            // The configuration is read back from ConfigurationService and compared whole, so
            // changeConfig must store every field as sent.
            assertEquals(config, config())
            // ana's account logged off on her server; the app goes on with davi's, with the unread count its list kept
            val token = app.serverLoggued.access_token
            assertEquals("OK", ask("accountLogout", ana))
            assertNull(server.state.grant(token, "oauth"))
            restartedOn("davi")
            assertEquals(getNotificationQuantity(app, davi), ask("countNotifications"))
            assertEquals(listOf("davi"), accounts(false).map { it["login"].asString })
        } finally {
            other.stop()
        }
        // This runs after the second server is stopped, against the app now on davi's account.
        assertEquals("OK", ask("showFeedbackStore"))
        tell("applicationLogout")
        // applicationLogout must start StartActivity with LOGOFF_SERVER set.
        assertTrue(shadowOf(app).nextStartedActivity.getBooleanExtra(StartActivity.LOGOFF_SERVER, false))
    }
}
