/*
 * Robolectric tests of AboutUsActivity's language grid, its store buttons and its back button.
 * Before each test an empty file is written at appDbPath, so the activity finds a database file
 * there. DatabaseDownloadTest deletes that file to get the download dialog instead. Each test
 * launches the activity with the package's launch intent and inspects the views after setup.
 */
package net.lanneza.el

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import net.lanneza.el.activities.AboutUsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.DatabasePaths
import unnamed.Languages

/**
 * The 8000dp-tall screen lets the RecyclerView lay out every row at once, so getChildAt reaches
 * all 54 children.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w800dp-h8000dp")
class AboutUsActivityTest {
    @Before
    fun databaseIsThere() {
        File(DatabasePaths.appDbPath).apply { parentFile!!.mkdirs() }.writeText("")
    }

    private fun launch(): AboutUsActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(AboutUsActivity::class.java, intent).setup().get()
    }

    @Test
    fun listsEveryLanguageOpensItsStorePageAndGoesBack() {
        val activity = launch()
        assertEquals("EN:EL", activity.findViewById<TextView>(R.id.currentLangLabel).text)
        assertEquals("English-Greek", activity.findViewById<TextView>(R.id.versionTextView).text)

        val grid = activity.findViewById<RecyclerView>(R.id.about_us_list_view)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        // 54 rows means every entry of Languages.languages is bound, and the loop below checks
        // them in list order.
        assertEquals(54, grid.childCount)
        Languages.languages.forEachIndexed { i, language ->
            val row = grid.getChildAt(i)
            assertEquals(language.label, row.findViewById<TextView>(R.id.label).text)
            assertEquals(language.fullLabel, row.findViewById<TextView>(R.id.version_txt).text)
        }

        // Row 13's button opens a link carrying this package's id, and the market: form is kept
        // because no check makes that start fail.
        grid.getChildAt(13).findViewById<View>(R.id.download_btn).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=net.lanneza.el", store.dataString)

        activity.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun opensTheStoresWebPageWhereNoAppTakesTheStoreLink() {
        val web = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=net.lanneza.fa"))
        // With checkActivities on, startActivity throws ActivityNotFoundException for an
        // unresolved intent. Only the https intent is registered, so market: fails and StoreLinks
        // falls back.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(web, ResolveInfo())
        val activity = launch()
        activity.findViewById<RecyclerView>(R.id.about_us_list_view).getChildAt(1)
            .findViewById<View>(R.id.download_btn).performClick()
        // Row 1's link names net.lanneza.fa, so the fallback keeps the row's package.
        assertEquals(web.dataString, shadowOf(activity).nextStartedActivity.dataString)
    }
}
