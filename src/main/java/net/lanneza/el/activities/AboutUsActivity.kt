/*
 * Shows a two-column grid of every entry in Languages.languages, with labels for the default
 * language and a back button that closes the screen. On each creation it checks whether the app
 * database file exists at DatabasePaths.appDbPath. If the file is absent, it opens a
 * DatabaseDownloadDialog, whose result is only logged.
 */
package net.lanneza.el.activities

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import net.lanneza.el.R
import unnamed.AboutUsAdapter
import unnamed.AppLog
import unnamed.DatabaseDownloadDialog
import unnamed.DatabasePaths
import unnamed.Languages

class AboutUsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)

        val recyclerView = findViewById<RecyclerView>(R.id.about_us_list_view)
        // Two columns per row, so the 54 languages fill 27 rows.
        val manager = GridLayoutManager(this, 2)
        recyclerView.layoutManager = manager
        recyclerView.adapter = AboutUsAdapter(this)

        findViewById<ImageButton>(R.id.back_btn).setOnClickListener { finish() }
        findViewById<TextView>(R.id.currentLangLabel).apply {
            text = Languages.defaultLanguage.label
        }
        findViewById<TextView>(R.id.versionTextView).apply {
            text = Languages.defaultLanguage.fullLabel
        }

        // The callback's Boolean is only written to the log; the activity does not reload anything
        // after a download.
        if (!File(DatabasePaths.appDbPath).exists()) {
            DatabaseDownloadDialog(this) { AppLog.log("database download finished: $it") }.show()
        }
    }
}
