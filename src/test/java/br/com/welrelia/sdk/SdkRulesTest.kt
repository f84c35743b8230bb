/*
 * Checks the rules the login jobs rely on without driving screens: which server versions count as
 * supported, how the session helpers react as sessions are created, switched and removed, how a
 * URL-safe JWT is read, and what each cache policy returns. login() stores a session directly,
 * built from a stub user's first company and the JWT the stub server makes for it. Token age is
 * set by writing the save time into the "jTemp" preferences, and the cache test runs one policy
 * sequence over both cache classes.
 */
package br.com.welrelia.sdk

import br.com.welrelia.StubServerTest
import java.util.Base64
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import sdk.welrelia.com.core.api.v1.model.AccessTokenReturn
import sdk.welrelia.com.core.api.v1.model.TenantInfoDTO
import sdk.welrelia.com.core.api.v1.model.UserReturn
import sdk.welrelia.com.core.api.v1.model.VersionServiceReturn
import sdk.welrelia.com.core.cache.CachePolicy
import sdk.welrelia.com.core.cache.CoroutinesCache
import sdk.welrelia.com.core.cache.CoroutinesCacheSuspend
import sdk.welrelia.com.core.configuration.ConfigurationUtils
import sdk.welrelia.com.core.domain.WelreliaVersion
import sdk.welrelia.com.core.login.SessionType
import sdk.welrelia.com.core.utils.changeSession
import sdk.welrelia.com.core.utils.getHeaderAuthorization
import sdk.welrelia.com.core.utils.getSessionCompleteLogged
import sdk.welrelia.com.core.utils.getSessionLogged
import sdk.welrelia.com.core.utils.getSessionsComplete
import sdk.welrelia.com.core.utils.getUrlServer
import sdk.welrelia.com.core.utils.isAuthenticated
import sdk.welrelia.com.core.utils.removeSession
import sdk.welrelia.com.core.utils.verifyTokenExpired

/** Rules the login jobs rest on: supported server versions, the session helpers and the cache policies. */
class SdkRulesTest : StubServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun sdkConfigured() = waitUntil("the SDK's configuration") { ConfigurationUtils.getConsumerKey(app).isNotEmpty() }

    /** Saves a logged session for a stub user as the login does; returns its JWT. */
    private suspend fun login(name: String): String {
        val u = server.state.user(name)
        // The user's first company supplies the tenant code and is built into the JWT.
        val c = server.state.companies(u)[0]
        // The JWT ties the user and company to the session id "sid-" plus the name.
        val jwt = server.state.jwt(u, c, "sid-$name")
        ConfigurationUtils.createSession(app, server.url(), "welrelia 1.8.1-EP10", UserReturn(login = name, tenantInfoDTO = TenantInfoDTO(tenantCode = c.tenantCode)),
            AccessTokenReturn(jwt, "at-$name", "secret-$name"), SessionType.IDENTITY, null, null)
        return jwt
    }

    @Test
    fun serverVersionsAreSupportedFrom162Ep9() {
        fun supported(number: String, release: String?) =
            WelreliaVersion.isWelreliaVersionSupported(VersionServiceReturn(versionNumber = number, release = release).version)
        assertTrue(supported("1.6.2", "EP9"))
        // EP8.9 ranks below EP9 and EP9.1 above it; 1.6.1 is refused whatever its release, and 1.7
        // with no release is accepted.
        assertFalse(supported("1.6.2", "EP8.9"))
        assertTrue(supported("1.6.2", "EP9.1"))
        assertFalse(supported("1.6.1", "EP20"))
        assertTrue(supported("1.7", null))
        // A version string without the expected product prefix is not supported.
        assertFalse(WelreliaVersion.isWelreliaVersionSupported(VersionServiceReturn(_version = "other 2.0").version))
        val v = WelreliaVersion(VersionServiceReturn(versionNumber = "1.8.1", release = "EP10").version)
        // The release is printed with its minor part, 0 here.
        assertEquals("1.8.1-EP10.0", v.toString())
        // 1.8.1-EP10.0 ranks after the version built from the numbers 1, 8, 1, 9, 9.
        assertTrue(v.isAfter(WelreliaVersion(1, 8, 1, 9, 9)))
    }

    @Test
    fun sessionHelpersFollowTheLoggedSession() = runBlocking {
        assertFalse(isAuthenticated(app))
        // With no session the header is the empty string, not "Bearer ".
        assertEquals("", getHeaderAuthorization(app))
        login("ana")
        val ana = getSessionLogged(app)!!.id
        val jwt = login("carla")
        // The second session saved becomes the logged one.
        assertEquals("carla", getSessionCompleteLogged(app)!!.login)
        assertEquals("Bearer $jwt", getHeaderAuthorization(app))
        // The token lives exp - iat (3600 s) from when it was saved.
        val saved = app.getSharedPreferences("jTemp", 0)
        // Ages of 0 and 3599 s are within the 3600 s lifetime; 3601 s is past it.
        for ((age, expired) in listOf(0L to false, 3_599_000L to false, 3_601_000L to true)) {
            saved.edit().putLong("token_created", System.currentTimeMillis() - age).commit()
            assertEquals("saved $age ms ago", expired, verifyTokenExpired(app))
        }
        changeSession(app, ana)
        assertEquals("ana", getSessionCompleteLogged(app)!!.login)
        // After switching, the newly logged session has no JWT: the header is empty and the token
        // counts as expired.
        assertEquals("", getHeaderAuthorization(app))
        assertTrue(verifyTokenExpired(app))
        removeSession(app, ana)
        assertFalse(isAuthenticated(app))
        // Removing the logged session logs nobody in, while the other session stays stored.
        assertEquals(listOf("carla"), getSessionsComplete(app).map { it.login })
        // Logging out (the logged session removed) leaves no server nor JWT to call with; the app's consumer key stays for the next login.
        val key = ConfigurationUtils.getConsumerKey(app)
        login("ana")
        removeSession(app, getSessionLogged(app)!!.id)
        assertEquals(listOf("", ""), listOf(getUrlServer(app), getHeaderAuthorization(app)))
        assertEquals(key, ConfigurationUtils.getConsumerKey(app))
    }

    @Test
    fun jwtWithUrlSafeCharactersIsRead() = runBlocking {
        // A JWT's segments are base64url: this payload's has a '_'.
        val payload = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"iat":0,"exp":3600,"fullName":"Ana?"}""".toByteArray())
        // A standard Base64 decoder rejects '_', so reading this payload needs the URL-safe
        // alphabet.
        assertTrue(payload.contains('_'))
        val header = Base64.getUrlEncoder().withoutPadding().encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        ConfigurationUtils.createSession(app, server.url(), "welrelia 1.8.1-EP10", UserReturn(login = "ana"),
            AccessTokenReturn("$header.$payload.sig", "at-ana", "secret-ana"), SessionType.IDENTITY, null, null)
        // Just saved, it lives its exp - iat.
        assertFalse(verifyTokenExpired(app))
    }

    @Test
    fun cachesFollowEachPolicy() = runBlocking {
        login("ana")
        val deferred = CoroutinesCache(app)
        // The Deferred-based cache is fed an already completed CompletableDeferred holding the
        // source's value, under key "k".
        policies { p, src -> deferred.asyncCache({ CompletableDeferred(src()) }, "k", p, false).await() }
        val suspending = CoroutinesCacheSuspend(app)
        // The suspending cache takes the source directly, under a key of its own, so the two runs
        // share no entry.
        policies { p, src -> suspending.asyncCache(src, "k2", p, false) }
    }

    /** Each policy in turn over one key; the source answers v1, v2, ... */
    private suspend fun policies(fetch: suspend (CachePolicy, suspend () -> List<String>) -> List<String>?) {
        // The counter belongs to each call, so both cache classes expect the same v1 to v5.
        var n = 0
        // Traced: the no-cache policy fetches v1 and keeps nothing; the first LifecycleCache
        // fetches v2 and the second reads it; ProviderResolver fetches v3 and stores it;
        // EvictProvider(false) reads v3; EvictProvider(true) fetches v4; a one-hour TimeCache
        // reads v4; a zero TimeCache fetches v5; and LifecycleCache then reads v5.
        for ((policy, expected) in listOf(
            CachePolicy.ProviderResolverNoCache to 1, // stores nothing
            CachePolicy.LifecycleCache to 2, // nothing stored: the source
            CachePolicy.LifecycleCache to 2,
            CachePolicy.ProviderResolver to 3,
            CachePolicy.EvictProvider(false) to 3,
            CachePolicy.EvictProvider(true) to 4,
            CachePolicy.TimeCache(1, TimeUnit.HOURS) to 4,
            CachePolicy.TimeCache(0, TimeUnit.SECONDS) to 5, // too old
            CachePolicy.LifecycleCache to 5,
        )) assertEquals(policy.javaClass.simpleName, listOf("v$expected"), fetch(policy) { listOf("v${++n}") })
    }
}
