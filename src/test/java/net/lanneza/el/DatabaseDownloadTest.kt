/*
 * Runs the launcher activity with no app database and a stubbed archive host, then checks the
 * outcome after the download dialog closes. Each test serves a temporary folder through Host.
 * download() starts the activity, takes the first shown dialog as the download dialog, runs an
 * optional step and idles the main looper until the dialog closes. It then stops the server.
 * Results are read from logged "finished" lines, the databases folder and DatabaseManager.
 */
package net.lanneza.el

import android.database.sqlite.SQLiteDatabase
import android.widget.TextView
import java.io.File
import java.nio.file.Files
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import net.lanneza.el.activities.AboutUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stubs.FileServer
import unnamed.AppLog
import unnamed.DatabaseDownloadDialog
import unnamed.DatabaseManager
import unnamed.DatabasePaths

@RunWith(RobolectricTestRunner::class)
class DatabaseDownloadTest {
    private val served = Files.createTempDirectory("host").toFile()
    private val databases = File(DatabasePaths.databasesDir)

    @Before
    fun learningDatabaseWithoutTheAppDatabase() {
        // Removing the app database makes the launch start a download. The learning database gets
        // known text, so a later check shows it survived the swap.
        File(DatabasePaths.appDbPath).delete()
        File(DatabasePaths.learningDbPath).apply { parentFile!!.mkdirs() }.writeText("learned")
    }

    /**
     * Starts the launcher activity, which shows the download dialog, and waits for it to close.
     */
    private fun download(server: FileServer, whileAsked: () -> Unit = {}): DatabaseDownloadDialog {
        Robolectric.buildActivity(AboutUsActivity::class.java).setup()
        val dialog = ShadowDialog.getShownDialogs().first() as DatabaseDownloadDialog
        whileAsked()
        Host.idleUntil { !dialog.isShowing }
        server.stop()
        return dialog
    }

    private fun finished() = ShadowLog.getLogsForTag(AppLog.TAG).map { it.msg }.filter { "finished" in it }

    @Test
    fun unpacksTheArchiveBesideTheLearningDatabaseAndOpensTheNewDatabase() {
        val db = File(served, "en_el.db")
        // Version 3 marks this file, so the opened database can be told apart from any other.
        SQLiteDatabase.openOrCreateDatabase(db, null).apply { version = 3 }.close()
        val archive = File(served, "media/database/en_el.zip").apply { parentFile!!.mkdirs() }
        ZipOutputStream(archive.outputStream()).use { zip ->
            zip.putNextEntry(ZipEntry("en_el.db"))
            db.inputStream().use { it.copyTo(zip) }
            // A folder entry and a file inside it check that unzip creates folders and nested
            // files.
            zip.putNextEntry(ZipEntry("extra/"))
            zip.putNextEntry(ZipEntry("extra/words.txt"))
            zip.write("words".toByteArray())
        }

        // OkDownload asks twice (a GET of one byte, then HEAD) before it fetches the archive, and
        // its listener reads the download's offset when its start callback runs on the main
        // looper. The fetch waits for that callback, as a remote host's answer would; a local
        // answer can come first, and the fetched bytes then count twice.
        val asked = AtomicInteger()
        val callbackRan = CountDownLatch(1)
        val server = Host.serve(served) { answer ->
            if (asked.incrementAndGet() == 3) callbackRan.await()
            answer.run()
        }
        val dialog = download(server) {
            // The looper must run until that third request arrives, so the start callback has
            // executed before the fetch is allowed to answer.
            Host.idleUntil { asked.get() == 3 }
            callbackRan.countDown()
        }

        assertEquals(listOf("database download finished: true"), finished())
        assertEquals(listOf("en_el.db", "extra", "learning.db"), databases.list()!!.sorted())
        assertEquals("learned", File(DatabasePaths.learningDbPath).readText())
        assertEquals("words", File(databases, "extra/words.txt").readText())
        // The download folder is gone once the swap is done.
        assertFalse(File(DatabasePaths.downloadDir).exists())
        val open = DatabaseManager.database!!
        assertTrue(open.isOpen)
        assertEquals(DatabasePaths.appDbPath, open.path)
        assertEquals(3, open.version)
        // The progress text reads "%100" when the transfer completes.
        assertEquals("%100", dialog.findViewById<TextView>(R.id.downloadProgressText).text.toString())
        // The download dialog and one more dialog were shown, and neither is still open.
        assertEquals(2, ShadowDialog.getShownDialogs().size)
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun aMissingArchiveEndsTheDownloadAndLeavesTheDatabases() {
        // Nothing is put in served, so the archive request gets a 404.
        val dialog = download(Host.serve(served))

        assertEquals(listOf("database download finished: false"), finished())
        assertFalse(dialog.isShowing)
        // A failed download leaves no app database, and only the learning database remains.
        assertEquals(listOf("learning.db"), databases.list()!!.toList())
    }
}
