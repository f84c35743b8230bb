package br.com.welrelia

import android.Manifest
import android.os.Build
import android.os.Environment
import android.provider.Settings
import br.com.welrelia.activities.login.SplashActivity
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.flutter.FlutterScreen
import br.com.welrelia.onboarding.OnBoardingActivity
import br.com.welrelia.utils.Utils
import br.com.welrelia.ws.logInto
import com.google.gson.JsonParser
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.utils.getHeaderAuthorization
import sdk.welrelia.com.core.utils.getSessionCompleteLogged

/** The Flutter bridge (issue 11, jobs 1-3): the Dart side played on the engine's channel, as AppJobsTest does. */
class FlutterBridgeTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication() as ApplicationWelrelia
    private lateinit var dart: MethodChannel
    /** What the app sent the Dart side, which answers "OK" unless told otherwise. */
    private val sent = mutableListOf<MethodCall>()
    private val answers = mutableMapOf<String, Any?>()

    /** As AppJobsTest; an installed version above 10 (the outbox is sent from there on); a new engine per test. */
    @Before
    fun handUtilsThisApp() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        Utils::class.java.getDeclaredField("contextApplication").apply { isAccessible = true }.set(null, app)
        for (f in listOf("flutterEngine", "channel")) Utils::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 11
        waitUntil("the SDK's configuration") { ConfigurationUtils.getConsumerKey(app).isNotEmpty() }
    }

    /** Logged in, the splash's engine up with the Dart side on its channel, which tells the app it is ready. */
    private fun started(): SplashActivity {
        logInto("ana")
        waitUntil("the login's end") { shadowOf(app).peekNextStartedActivity()?.action == "br.com.welrelia.test.AFTER_LOGIN" }
        while (shadowOf(app).nextStartedActivity != null) continue
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil("the engine") { Utils.getChannel() != null }
        dart = MethodChannel(FlutterEngineCache.getInstance().get(Utils.FLUTTER_ENGINE_ID)!!.dartExecutor.peer, "ecm_engine_channel")
        dart.setMethodCallHandler { call, result -> sent += call; result.success(answers.getOrDefault(call.method, "OK")) }
        tell("sendReadyForMessage")
        return splash
    }

    /** A Dart call the app answers: its answer. */
    private fun ask(method: String, arguments: Any? = null): Any? {
        var answer: Any? = Unit
        dart.invokeMethod(method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(code: String, message: String?, details: Any?) { answer = AssertionError("$method: $message") }
            override fun notImplemented() { answer = AssertionError("$method not implemented") }
        })
        waitUntil(method) { answer != Unit }
        return answer.also { if (it is AssertionError) throw it }
    }

    /** A Dart call the app does not answer. */
    private fun tell(method: String, arguments: Any? = null) {
        dart.invokeMethod(method, arguments)
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    private fun json(answer: Any?) = JsonParser.parseString(answer as String).asJsonObject

    @Test
    fun dataCallsAnswerFromTheSessionAndNativeCallsReachTheDartSide() {
        started()
        waitUntil("the outbox checked") { sent.any { it.method == "checkOutBox" } }
        val session = getSessionCompleteLogged(app)!!
        val native = json(sent.first { it.method == "NativeData" }.arguments)
        assertEquals(listOf(session.sessionToken, server.url()), listOf(native["authenticationToken"].asJsonObject["accessToken"].asString, native["serverInfo"].asJsonObject["serverURL"].asString))
        assertEquals(native, json(ask("NativeData")))
        val token = json(ask("AuthenticationToken"))
        assertEquals(listOf(session.consumerKey, session.sessionToken, session.secretToken, server.url()),
            listOf("consumerKey", "accessToken", "accessSecret", "applicationPath").map { token[it].asString })
        assertEquals(listOf(getHeaderAuthorization(app), server.url(), null, false, Build.VERSION.SDK_INT),
            listOf("getAuthorizationToken", "getServerName", "getRouteParameter", "isEnabledGesture", "getAndroidSdkVersion").map { ask(it) })
        assertTrue((ask("getAuthorizationToken") as String).startsWith("Bearer "))
        // The screens' calls: FlutterScreen's route and, with gesture navigation, its back; the onboarding's configurations
        Settings.Secure.putInt(app.contentResolver, "navigation_mode", 2)
        assertEquals(true, ask("isEnabledGesture"))
        val screen = Robolectric.buildActivity(FlutterScreen::class.java,
            android.content.Intent(app, FlutterScreen::class.java).putExtra("FLUTTER_ROUTE", "Favorite")).setup().get()
        answers["allowsSwipe"] = false
        screen.onBackPressedDispatcher.onBackPressed()
        Robolectric.buildActivity(OnBoardingActivity::class.java).setup()
        waitUntil("the configurations") { sent.any { it.method == "nativeConfig" } }
        val calls = sent.map { it.method }
        assertEquals(listOf("NativeData", "checkOutBox", "interceptLink", "allowsSwipe"), calls.filter { it in listOf("NativeData", "checkOutBox", "interceptLink", "allowsSwipe") }.distinct())
        assertEquals("Favorite", json(sent.first { it.method == "interceptLink" }.arguments)["data"].asString)
        val config = JsonParser.parseString(sent.first { it.method == "nativeConfig" }.arguments as String).asJsonArray
        assertEquals(native["serverInfo"].asJsonObject["serverId"], config[0].asJsonObject["configKey"])
    }
}
