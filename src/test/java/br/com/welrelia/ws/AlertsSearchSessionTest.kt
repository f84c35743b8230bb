/*
 * Exercises the service layer against the stub server for a logged-in user: unread alerts counted
 * per group and one marked as read, the search calls, and session data, terms, menu, push
 * registration and logout. Each test starts with logInto, then checks what CallRelease returns.
 * Async tasks are either started and followed by waitUntil on a flag they store or a broadcast
 * they send, or run through done, which waits for FINISHED. The push test also reads the stub's
 * session state to see what the device sent.
 */
package br.com.welrelia.ws

import br.com.welrelia.async.GetMenuAsyncTask
import br.com.welrelia.async.MarkedAsReadAsyncTask
import br.com.welrelia.firebase.VerifyPushEnableAsyncTask
import br.com.welrelia.lgpd.VerifyTerms
import br.com.welrelia.lgpd.getUserHasAcceptedTerms
import br.com.welrelia.lgpd.getUserTermsNeeded
import br.com.welrelia.fluiglib.core.enums.MethodType
import br.com.welrelia.fluiglib.core.exceptions.ExpirationKeyException
import br.com.welrelia.module.usersettings.getMenuItems
import br.com.welrelia.module.usersettings.getPushStatus
import br.com.welrelia.ws.service.CallRelease
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class AlertsSearchSessionTest : AppTest() {
    @Test
    fun alertsAreCountedPerGroupAndMarkedAsRead() {
        logInto()
        // A local function, so each call asks the server again (CACHE_NO); the two empty strings
        // leave the session's own tokens in use. The result maps group name to quantity.
        fun counts() = CallRelease.getCountGroupedUnreadAlerts(app, MethodType.CACHE_NO, app.serverLoggued.url, true, "", "")
            .associate { it.name to it.quantity }
        assertEquals(mapOf("SOCIAL" to 2, "WORKFLOW" to 1), counts())
        // The server list shows each server's total, asked with that server's own tokens.
        assertEquals("3", app.getListTenants(app, MethodType.CACHE_NO).single().notificationQuantity)
        // Marking al-1 read takes SOCIAL from 2 to 1, so the total falls from 3 to 2.
        MarkedAsReadAsyncTask(app).execute("al-1")
        // singleOrNull gives null when there is no such broadcast or more than one, so a repeated
        // broadcast also keeps the wait going.
        fun total() = shadowOf(app).broadcastIntents.singleOrNull { it.action == "br.com.welrelia.searchNotifications" }
        waitUntil("the new total") { total() != null }
        // The -1 default makes a missing extra fail the check instead of passing as a number.
        assertEquals(2, total()!!.getIntExtra("COUNT_NOTIFICATIONS", -1))
        assertEquals(mapOf("SOCIAL" to 1, "WORKFLOW" to 1), counts())
    }

    @Test
    fun searchesFindDocumentsPeopleCommunitiesAndPages() {
        logInto()
        assertEquals(listOf("Travel policy"), CallRelease.searchGeneral(app, null, "GLOBAL", "policy", "100", "0").map { it.fields.documentDescription })
        // Mentions keep only the names that start with what was typed.
        assertEquals(listOf("Ana Lima"), CallRelease.searchContacts(app, MethodType.CACHE_TIME, "a", 20, 0).map { it.name })
        // An empty query lists every user, here all three.
        assertEquals(listOf("Ana Lima", "Bruno Costa", "Davi Nunes"), CallRelease.getAllUsersSearch(app, "", 50, 0).map { it.name })
        assertEquals(listOf("Garden Club"), CallRelease.getAllCommunitiesSearch(app, "gard", 50, 0).map { it.name })
        assertEquals("/portal/p/acme/home", CallRelease.findPageWithCode(app, MethodType.CACHE_NO, "home", true).uri)
        assertNull(CallRelease.findPageWithCode(app, MethodType.CACHE_NO, "intranet", true)) // not on mobile
    }

    @Test
    fun sessionInformationTermsMenuAndLogout() {
        logInto()
        assertEquals(mapOf("startScreen" to "PAGE:home", "enableDocumentSecurityOnMobile" to "true", "editableProfile" to "false"),
            CallRelease.getInititalLoggedInformation(app).tenantData)
        // The terms flags are stored per server, keyed by this uniqueId.
        val id = app.serverLoggued.uniqueId
        VerifyTerms(app).execute()
        // VerifyTerms runs asynchronously; the stored flag only turns true once its result is
        // saved.
        waitUntil("the terms check") { getUserTermsNeeded(app, id) }
        assertFalse(getUserHasAcceptedTerms(app, id))
        assertEquals(listOf(11), CallRelease.listDocumentsTerms(app).documents.map { it.documentId })
        CallRelease.acceptConsentTerms(app)
        // Accepting does not change the stored flag by itself; the check runs again to refresh it.
        VerifyTerms(app).execute()
        waitUntil("the acceptance") { getUserHasAcceptedTerms(app, id) }
        // done waits for FINISHED, so the menu is stored before getMenuItems reads it.
        GetMenuAsyncTask(app).done { execute() }
        val items = JSONObject(getMenuItems(app, "menu_items")!!).getJSONArray("items")
        assertEquals(listOf("HOME", "SOCIAL", "ECMNAVIGATION"), (0 until items.length()).map { items.getJSONObject(it).getString("code") })
        // Push: the server's sender is active, so the device registers its token there.
        VerifyPushEnableAsyncTask(app).done { execute() }
        waitUntil("the push link") { getPushStatus(app, id) == "LINKED" }
        // single() also proves the token was registered exactly once.
        val device = server.state.data.getAsJsonObject("session").getAsJsonArray("devices").single().asJsonObject
        assertEquals(listOf("ana", "FIREBASE", "MY_WELRELIA"), listOf("user", "pushService", "pushApp").map { device[it].asString })
        CallRelease.oauthLogout(app, app.serverLoggued)
        // After logout the session's tokens are refused, which surfaces as ExpirationKeyException.
        assertThrows(ExpirationKeyException::class.java) { CallRelease.userHasAcceptedTerms(app) }
    }
}
