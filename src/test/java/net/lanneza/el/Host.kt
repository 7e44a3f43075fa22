/*
 * Prepares a served folder and a Robolectric environment for OkDownload, and pumps the main looper
 * until a condition holds. Tests call serve before launching the activity, then call idleUntil to
 * wait for the download.
 */
package net.lanneza.el

import android.os.Looper
import com.liulishuo.okdownload.OkDownloadProvider
import java.io.File
import java.util.concurrent.Executor
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import stubs.FileServer
import unnamed.DatabaseDownloadDialog
import unnamed.DatabasePaths

/**
 * What the phone gives the app and the archive host serves, for the start and the tests.
 */
object Host {
    /**
     * Serves folder on 127.0.0.1, points the download at it, creates OkDownload's provider as
     * Android would and gives StatFs room. DatabasePaths keeps the external files folder of the
     * first test in this JVM, which Robolectric removes after that test, so it is made again.
     */
    fun serve(folder: File, executor: Executor? = null): FileServer {
        val external = File(DatabasePaths.downloadDir).parentFile!!
        external.mkdirs()
        // Registers equal block counts for total, free and available space, so a free-space check
        // on the external folder finds room.
        ShadowStatFs.registerStats(external, 100_000, 100_000, 100_000)
        // The authority is the package name joined to OkDownload's provider name, matching what
        // the manifest would register.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "net.lanneza.el.com.liulishuo.okdownload")
        return FileServer(folder, executor).also { DatabaseDownloadDialog.host = it.address }
    }

    /**
     * Runs the main looper, where OkDownload posts its callbacks, without pause until done or 60
     * seconds pass.
     */
    fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        // The loop ends at the deadline without failing, so the caller's assertions report a stuck
        // download.
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // One more idle runs callbacks posted during the last check.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
