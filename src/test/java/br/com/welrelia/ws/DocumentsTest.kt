package br.com.welrelia.ws

import android.os.AsyncTask
import br.com.welrelia.application.ApplicationWelrelia
import br.com.welrelia.async.DocumentDownloadAsyncTask
import br.com.welrelia.async.DocumentsFavoritesDeleteAsyncTask
import br.com.welrelia.fluiglib.core.enums.HtmlDependencyType
import br.com.welrelia.fluiglib.core.enums.MethodType
import br.com.welrelia.fluiglib.core.exceptions.WorkFlowException
import br.com.welrelia.listener.DownloadListener
import br.com.welrelia.ws.`object`.DatasetParams
import br.com.welrelia.ws.`object`.DatasetStructureReturn
import br.com.welrelia.ws.`object`.DocumentDto
import br.com.welrelia.ws.service.CallRelease
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.j256.ormlite.android.apptools.OpenHelperManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import java.io.File
import java.net.URL

/** The service layer's tests: the logged app, and its AsyncTasks waited for. */
abstract class AppTest : AppServiceTest() {
    val app get() = loggedApp

    /** ORMLite keeps one helper per process, which the app takes in onCreate: this test's Application gets its own, on its own files. */
    @Before
    fun ownDatabaseHelper() {
        // Both must be cleared, the process-wide helper and the app's own field. A helper left in
        // either would be reused across tests.
        OpenHelperManager.setHelper(null)
        ApplicationWelrelia::class.java.getDeclaredField("databaseHelper").apply { isAccessible = true }.set(app, null)
    }

    /** Runs a task as the app does and waits until its onPostExecute has run. */
    fun <T : AsyncTask<*, *, *>> T.done(start: T.() -> Unit): T = apply {
        start()
        // AsyncTask sets FINISHED only after onPostExecute returns, so listener results are in
        // place when this wait ends.
        waitUntil("${javaClass.simpleName} to finish") { status == AsyncTask.Status.FINISHED }
    }
}

class DocumentsTest : AppTest() {
    private val ecm get() = server.state.data.getAsJsonObject("ecm")

    /** Downloads a document as the documents screen does, answering with the file's path (or null on failure; "pending" if no listener was told). */
    private fun download(doc: DocumentDto): String? {
        // "pending" tells a listener that was never called apart from a failure, which reports
        // null.
        var result: String? = "pending"
        val listener = object : DownloadListener {
            override fun updateProgress(idDocument: Int, progress: Int) {}
            // Identity is checked, so only the very document passed in is counted, not an equal
            // copy.
            override fun onDownloadFinished(document: DocumentDto, fileName: String?) { if (document === doc) result = fileName }
            override fun onDownloadFailed(idDocument: Int) { if (idDocument == doc.documentId) result = null }
        }
        DocumentDownloadAsyncTask(app, app.serverLoggued, doc, listener, false, false, false).done { execute() }
        return result
    }

    /** Where the download task writes a document before moving it into the cache. */
    private fun tempPath(doc: DocumentDto) = CallRelease.getPathDocumentCache(app, app.serverLoggued, doc.documentId.toString(),
        doc.version.toString(), doc.phisicalFile, true, doc.crc.toString(), doc.fileURL, HtmlDependencyType.NONE)

    @Test
    fun documentsAreReadFilledDownloadedAndDropped() {
        logInto()
        val card = CallRelease.getActiveDocument(app, null, MethodType.CACHE_TIME, 21, "")
        assertEquals(listOf("Taxi to the airport", "5", 20, 1000, "receipt.txt"),
            listOf(card.documentDescription, card.documentType, card.parentDocumentId, card.version, card.attachments.single().fileName))
        assertEquals("Sales report", CallRelease.getDocument(app, app.serverLoggued, MethodType.CACHE_NO, 10, 1000).documentDescription)
        assertEquals(listOf(10, 11, 21), CallRelease.findFavoritesDocumentsOnDemand(app, app.serverLoggued, MethodType.CACHE_NO, 10, 0).map { it.documentId })
        // A form filled in becomes a card under it; a download URL opens the file unsigned.
        CallRelease.createForm(app, 20, "", """{"amount":"99"}""")
        val created = ecm.getAsJsonArray("documents").last().asJsonObject
        assertEquals(listOf(20, "99"), listOf(created["parentId"].asInt, created["fields"].asJsonObject["amount"].asString))
        assertEquals("Quarterly sales grew 12 percent.", URL(CallRelease.getDownloadURL(app, "10")).readText())
        // The card and its attachment come down; dropping the favorites' downloads deletes the card's file.
        val path = download(card)!!
        // A card's file holds its form fields as JSON.
        assertEquals("""{"amount":"42"}""", File(path).readText())
        assertEquals("Taxi receipt: 42.00", app.getExternalFilesDir(null)!!.walk().single { it.name == "receipt.txt" }.readText())
        // Asked again, the card already in the cache answers the same path.
        assertEquals(path, download(card))
        // A temp file left behind by a killed download is written over, not taken for a download under way.
        val report = CallRelease.getDocument(app, app.serverLoggued, MethodType.CACHE_NO, 10, 1000)
        // A prefix of the real text stands in for a download killed part way.
        File(tempPath(report)).writeText("Quarterly sa")
        // takeIf yields null for a missing path or file, so the assertion fails on the value
        // rather than throwing.
        assertEquals("Quarterly sales grew 12 percent.", download(report)?.let(::File)?.takeIf { it.isFile }?.readText())
        DocumentsFavoritesDeleteAsyncTask(app, app.serverLoggued).done { execute() }
        assertFalse(File(path).exists())
    }

    @Test
    fun failuresReachTheCaller() {
        logInto()
        assertEquals("Document 10 is not a form", assertThrows(WorkFlowException::class.java) { CallRelease.createForm(app, 10, "", "{}") }.message)
        // A file gone from the server fails its download and leaves no partial file behind.
        val doc = CallRelease.getDocument(app, app.serverLoggued, MethodType.CACHE_NO, 11, 1001)
        // The URL is pointed at a file the server does not have.
        doc.fileURL = doc.fileURL.replace("travel-policy", "old-policy")
        assertEquals(null, download(doc))
        // Any file left under documentCache would be a partial download.
        assertTrue(app.getExternalFilesDir(null)!!.walk().none { it.isFile && it.parent.contains("documentCache") })
    }

    @Test
    fun datasetJournalIsSyncedIntoItsTableAndQueried() {
        logInto()
        val db = app.databaseHelper
        val srv = app.serverLoggued
        val structure = Gson().fromJson("""{"datasetId":"dsRooms","datasetType":"CUSTOM","lastReset":1,"updateInterval":0,"mobileCache":true,
            "offlineMobileCache":true,"fields":[{"fieldName":"ID","dataType":"NUMBER"},{"fieldName":"name","dataType":"TEXT"},{"fieldName":"seats","dataType":"NUMBER"}]}""",
            DatasetStructureReturn::class.java)
        // Rows are ordered by name. A missing seats value reads as null.
        fun rooms(fields: List<String> = listOf("name", "seats")) = JsonParser.parseString(db.executeQueryWithPattern(app, srv, Gson().fromJson(
            """{"datasetId":"dsRooms","resultFields":${Gson().toJson(fields)},"orderBy":"name_ASC"}""", DatasetParams::class.java)))
            .asJsonObject["content"].asJsonArray.map { it.asJsonObject.let { r -> r["name"].asString to r["seats"]?.asInt } }
        assertTrue(db.checkForStructureExists(app, srv, "dsRooms")) // true while the table is missing
        // The table is created from the structure and then filled from the server's journal.
        db.getDatasetValues(app, srv, db.createTableDataset(app, srv, structure), null)
        assertEquals(listOf("Atlas" to 8, "Borealis" to 6), rooms())
        // Later operations on the server come with the next sync, from the last one read.
        ecm.getAsJsonObject("datasets").getAsJsonArray("dsRooms").apply {
            add(JsonParser.parseString("""{"op":"ADD","record":{"ID":4,"name":"Dune","seats":10}}"""))
            add(JsonParser.parseString("""{"op":"REMOVE","record":{"ID":1}}"""))
        }
        db.verifyStructure(app, srv, structure, true)
        assertEquals(listOf("Borealis" to 6, "Dune" to 10), rooms())
        // last_operation_id keeps the last journal operation applied, and the next sync asks from
        // there.
        assertEquals(7L, db.getDatasetStructure(app, srv, "dsRooms").last_operation_id)
        // A record without seats is read with none; a field the table lacks is left out, the others keep their names.
        ecm.getAsJsonObject("datasets").getAsJsonArray("dsRooms").add(JsonParser.parseString("""{"op":"ADD","record":{"ID":5,"name":"Eos","seats":null}}"""))
        db.verifyStructure(app, srv, structure, true)
        assertEquals(listOf("Borealis" to 6, "Dune" to 10, "Eos" to null), rooms())
        // floor is not a column, so it is dropped and name and seats still resolve.
        assertEquals(listOf("Borealis" to 6, "Dune" to 10, "Eos" to null), rooms(listOf("floor", "name", "seats")))
    }
}
