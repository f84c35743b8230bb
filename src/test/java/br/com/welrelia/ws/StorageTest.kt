/*
 * Checks what the app keeps on the device. One test writes a database file in the shape of version
 * 16 before login, so the app must upgrade it when it opens it. It then checks that the old logged
 * server row stays and that the cookie and dataset structure tables take their newer fields. The
 * other test fills the REST, image, document and draft caches of the logged session, then drops
 * the session and checks that each cache is empty.
 */
package br.com.welrelia.ws

import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.FragmentActivity
import br.com.welrelia.async.DocumentDownloadAsyncTask
import br.com.welrelia.db.CookieIdentity
import br.com.welrelia.db.DatasetStructure
import br.com.welrelia.enums.DraftFilterType
import br.com.welrelia.enums.DraftType
import br.com.welrelia.fluiglib.core.database.DataBaseUtils
import br.com.welrelia.fluiglib.core.database.ServerInformation
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType
import br.com.welrelia.fluiglib.core.enums.MethodType
import br.com.welrelia.utils.Utils
import br.com.welrelia.ws.`object`.DatasetStructureReturn
import br.com.welrelia.ws.`object`.draft.DraftComment
import br.com.welrelia.ws.`object`.draft.DraftPublication
import br.com.welrelia.ws.service.CallRelease
import br.com.welrelia.ws.service.DraftService
import com.google.gson.Gson
import com.j256.ormlite.android.AndroidConnectionSource
import com.j256.ormlite.table.TableUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.io.File
import javax.imageio.ImageIO

class StorageTest : AppTest() {
    @Test
    fun aVersion16DatabaseIsUpgradedAndKeepsServersStructuresAndCookies() {
        // Version 16's tables (the identity cookie without awselb and idmsession), its logged server in them.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("serverEcmSocial.db").apply { parentFile!!.mkdirs() }, null).run {
            // Tables are made from the current entity classes, and the regex then drops the two
            // cookie columns, matching each one only where a comma follows it.
            listOf(ServerInformation::class.java, DatasetStructure::class.java, CookieIdentity::class.java)
                .flatMap { TableUtils.getCreateTableStatements<Any, Any>(AndroidConnectionSource(this), it as Class<Any>) }
                .forEach { execSQL(it.replace(Regex("`(awselb|idmsession)` VARCHAR ?,"), "")) }
            execSQL("INSERT INTO server_information (url, logged_actually, enable) VALUES ('http://old.example', 1, 1)")
            // Stored as the file's user_version, which an Android open helper compares with its
            // own version to decide on an upgrade from 16.
            version = 16
            close()
        }
        logInto()
        val db = app.databaseHelper
        val srv = app.serverLoggued
        // The database still names the old row as the logged server; create below adds the new
        // session's server after it.
        assertEquals("http://old.example", DataBaseUtils.getLoggedServer(app).url)
        db.simpleServerInformationDao.create(srv)
        assertEquals(listOf("http://old.example", server.url()), db.simpleServerInformationDao.queryForAll().map { it.url })
        // The cookie is keyed by the hash of the server's uniqueId, and the lookup passes the same
        // hash as text.
        db.createCookieOrUpdate(app, CookieIdentity().apply { server_id = srv.uniqueId.hashCode(); awselb = "lb-7"; idmsession = "idm-9" })
        assertEquals(listOf("lb-7", "idm-9"), db.getCookieByServerId(app, "${srv.uniqueId.hashCode()}").run { listOf(awselb, idmsession) })
        val structure = Gson().fromJson("""{"datasetId":"dsRooms","datasetType":"CUSTOM","lastReset":1,"updateInterval":60000,"mobileCache":true,
            "offlineMobileCache":false,"fields":[{"fieldName":"ID","dataType":"NUMBER"}]}""", DatasetStructureReturn::class.java)
        db.createTableDataset(app, srv, structure)
        // The table is named by that hash and the dataset id, and the JSON updateInterval of 60000
        // is kept as 60000L.
        assertEquals(listOf("${srv.uniqueId.hashCode()}_dsRooms" to 60000L), db.getAllStructures(app).map { it.table_name to it.update_interval })
    }

    @Test
    fun cachesKeepRestImagesDocumentsAndDraftsUntilTheSessionIsDropped() {
        logInto()
        val srv = app.serverLoggued
        fun mentions(type: MethodType) = CallRelease.searchContacts(app, type, "a", 20, 0).map { it.name }
        // Nothing has been loaded yet, so the cache alone gives an empty list.
        assertEquals(listOf<String>(), mentions(MethodType.CACHE_YES))
        // With no cached copy, the timed read asks the server and stores the answer.
        assertEquals(listOf("Ana Lima"), mentions(MethodType.CACHE_TIME))
        assertEquals(listOf("Ana Lima"), mentions(MethodType.CACHE_YES)) // from the REST cache alone
        CallRelease.getImageFull(app, "10", "1000")
        assertEquals(1060, ImageIO.read(File(CallRelease.getImageFullInCachePath(app, "10", "1000"))).width)
        val doc = CallRelease.getDocument(app, srv, MethodType.CACHE_NO, 10, 1000)
        fun docInCache() = CallRelease.isDocInCache(app, srv, "10", "1000", doc.phisicalFile, "${doc.crc}", doc.fileURL, HtmlDependencyType.NONE)
        DocumentDownloadAsyncTask(app, srv, doc, null, false, false, false).done { execute() }
        assertTrue(docInCache())
        // Drafts as a screen saves them when a publication fails.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Utils.saveDraft(screen, DraftType.POST, "Draft post", null, null, null, null, null, null)
        Utils.saveDraft(screen, DraftType.COMMENT, "Draft comment", "1001", null, null, null, "The post", null)
        // Sorted, because the assert does not check listing order; PROCESS below holds neither
        // draft.
        assertEquals(listOf("Draft comment", "Draft post"), DraftService.listDrafs(app, null, DraftFilterType.ALL).map { (it as DraftPublication).text }.sorted())
        assertEquals(0, DraftService.listDrafs(app, null, DraftFilterType.PROCESS).size)
        // single fails unless exactly one comment draft is listed.
        val comment = DraftService.listDrafs(app, null, DraftFilterType.PUBLICATION).single { it is DraftComment }
        DraftService.deleteDraft(app, null, "", comment.namePhisical)
        assertEquals(1, DraftService.listDrafs(app, null, DraftFilterType.ALL).size)
        // Dropping the server's session clears everything it cached.
        app.deleteLocalSession(srv.uniqueId, srv.url, srv.user_login)
        // Each cache is checked again: REST gives an empty list, the image path is null and the
        // document is gone.
        assertEquals(listOf<String>(), mentions(MethodType.CACHE_YES))
        assertNull(CallRelease.getImageFullInCachePath(app, "10", "1000"))
        assertFalse(docInCache())
        assertEquals(0, DraftService.listDrafs(app, null, DraftFilterType.ALL).size)
    }
}
