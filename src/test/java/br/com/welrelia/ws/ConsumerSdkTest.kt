package br.com.welrelia.ws

import android.content.res.Resources
import br.com.welrelia.StubServerTest
import br.com.welrelia.fluiglib.R
import br.com.welrelia.fluiglib.core.enums.MethodType
import br.com.welrelia.fluiglib.core.enums.PostVisibilityType
import br.com.welrelia.fluiglib.core.exceptions.ExpirationKeyException
import br.com.welrelia.fluiglib.core.exceptions.ProjectException
import br.com.welrelia.fluiglib.core.exceptions.TenantUnavailableException
import br.com.welrelia.fluiglib.core.exceptions.TimerException
import br.com.welrelia.fluiglib.core.exceptions.WorkFlowException
import br.com.welrelia.sdk.reportVersion
import br.com.welrelia.ws.service.CallRelease
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsumerSdkTest : StubServerTest() {
    private val app get() = loggedApp

    private fun failure(call: () -> Unit): Exception = try {
        call()
        throw AssertionError("the call did not fail")
    } catch (e: Exception) {
        e
    }

    @Test
    fun requestsAreSignedWithTheSessionsTokensOrTheOnesGiven() {
        logInto()
        // The stub checks each signature; the {content, message} reply is unwrapped.
        assertEquals(10.0, CallRelease.getSocialConstants(app)["COMMENTS_PER_LOAD"])
        // Another server's tokens (as the push check passes them) sign instead; empty ones leave the session's.
        val s = app.serverLoggued
        fun user(token: String, secret: String) = CallRelease.getLoggedUser(app, s.server_version, s.url, false, false, token, secret).alias
        assertEquals(listOf("ana", "ana"), listOf(user(s.access_token, s.private_token), user("", "")))
        assertEquals(ExpirationKeyException::class.java, failure { user(s.access_token, "not-the-secret") }.javaClass)
    }

    @Test
    fun errorRepliesBecomeTheAppsExceptions() {
        logInto()
        val theirs = CallRelease.getListPosts(app, MethodType.CACHE_NO, "bruno", 0L, 10).single().postId
        CallRelease.createPost(app, "Soon gone", PostVisibilityType.PUBLIC, null, "")
        val gone = CallRelease.getListPosts(app, MethodType.CACHE_NO, "ana", 0L, 10).first { it.text == "Soon gone" }.postId
        CallRelease.removePost(app, null, gone)
        CallRelease.createRelationshipCommunity(app, "202", "board", "ana")
        val companies = server.state.data.getAsJsonObject("legacySocial").getAsJsonObject("companyStatus")
        fun underStatus(status: String, call: () -> Unit) = try {
            companies.addProperty("acme", status)
            failure(call)
        } finally {
            companies.remove("acme")
        }
        fun withVersion(number: String, call: () -> Unit) = try {
            server.reportVersion(number, "EP1")
            failure(call)
        } finally {
            server.reportVersion("1.8.1", "EP10")
        }
        val failures = listOf(
            failure { CallRelease.comment(app, theirs, " ") },
            failure { CallRelease.getLoggedUser(app, app.serverLoggued.server_version, server.url(), false, false, "unknown", "token") },
            failure { CallRelease.removePost(app, null, theirs) },
            underStatus("BLOCKED") { CallRelease.getSocialConstants(app) },
            failure { CallRelease.readPostWithComments(app, MethodType.CACHE_NO, 9999L, true) },
            underStatus("MAINTENANCE") { CallRelease.like(app, theirs) },
            withVersion("1.5.4") { CallRelease.editPost(app, theirs.toString(), "Mine now") },
            failure { CallRelease.like(app, gone) },
            failure { CallRelease.createRelationshipCommunity(app, "202", "board", "ana") },
            failure { CallRelease.editPost(app, theirs.toString(), "Mine now") })
        fun s(id: Int) = app.getString(id)
        assertEquals(listOf(TimerException::class.java to "", ExpirationKeyException::class.java to "",
            WorkFlowException::class.java to "Only the author may remove it", TenantUnavailableException::class.java to s(R.string.errorMessage403),
            Resources.NotFoundException::class.java to s(R.string.errorMessage404), ProjectException::class.java to s(R.string.errorMessage503),
            ProjectException::class.java to s(R.string.errorMessage505), ProjectException::class.java to s(R.string.errorMessage268),
            ProjectException::class.java to s(R.string.errorMessage270), ProjectException::class.java to s(R.string.errorMessage160)),
            failures.map { it.javaClass to it.message })
    }
}
