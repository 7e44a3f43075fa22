/*
 * Works like the tests but asserts nothing and prints the screen as text, so its output has to be
 * read by eye.
 */
package net.lanneza.el

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.DatabasePaths

/**
 * The start, run by the README's start command and not by the test suite: plays the host's part.
 * It serves stubs/host, which holds media/database/en_el.zip, starts the launcher activity, waits
 * for the database download and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h8000dp")
class Start {
    @Test
    fun start() {
        // The folder path is relative to the working directory the runner uses.
        val server = Host.serve(File("stubs/host"))
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        // When no dialog is shown, download is null, so idleUntil returns after one idle.
        val download = ShadowDialog.getShownDialogs().firstOrNull()
        Host.idleUntil { download?.isShowing != true }
        server.stop()

        fun text(view: View, id: Int) = view.findViewById<TextView>(id).text
        // Prints the current language label and version text, then the grid two rows to a line.
        println("${text(activity.window.decorView, R.id.currentLangLabel)}  ${text(activity.window.decorView, R.id.versionTextView)}")
        val grid = activity.findViewById<RecyclerView>(R.id.about_us_list_view)
        (0 until grid.childCount).map { grid.getChildAt(it) }.chunked(2).forEach { pair ->
            println(pair.joinToString(" | ") { "${text(it, R.id.label)} ${text(it, R.id.version_txt)}" })
        }
        // A missing databases folder prints null.
        println("databases: ${File(DatabasePaths.databasesDir).list()?.sorted()}")
    }
}
