/*
 * Checks the default language and the paths derived from it, the uniqueness of the language list,
 * and Gson's mapping of the app version payload.
 */
package net.lanneza.el

import com.google.gson.Gson
import java.io.File
import net.lanneza.el.api.modle.AppVersion
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DatabasePaths
import unnamed.Languages

@RunWith(RobolectricTestRunner::class)
class LanguagesTest {
    @Test
    fun greekIsTheDefaultAndNamesTheDatabasePaths() {
        assertEquals("el", Languages.defaultIdentifier)
        assertEquals("Greek", Languages.defaultName)
        assertFalse(Languages.isDefaultEnglish)
        // With "el" as the default, the language code becomes "en_el", and both the database file
        // name and appDbPath use it.
        assertEquals("en_el", DatabasePaths.languageCode)
        assertEquals("en_el.db", DatabasePaths.dbFileName)
        val databases = File(DatabasePaths.appDbPath).parentFile!!
        assertEquals(File(databases, "en_el.db").path, DatabasePaths.appDbPath)
        assertEquals("databases", databases.name)
        // The download folder and the databases folder share one parent, which is the external
        // files folder.
        assertEquals(databases.parent, File(DatabasePaths.downloadDir).parent)
        // The external files folder (a test's own under Robolectric) ends in the package name.
        assertEquals(App.instance.packageName, databases.parentFile!!.name)
    }

    @Test
    fun everyLanguageHasItsOwnIdentifierAndLabel() {
        val languages = Languages.languages.toList()
        // A set the same size as the list means that no identifier repeats. The label check below
        // works the same way.
        assertEquals(languages.size, languages.map { it.identifier }.toSet().size)
        assertEquals(languages.size, languages.map { it.label }.toSet().size)
    }

    @Test
    fun gsonReadsTheAppVersionPayload() {
        val payload = """{"app_name":"el","app_version":12,"app_change_log":"fixes",
            "database_version":7,"database_change_log":"words"}"""
        // The constructor arguments follow the JSON fields in order: name, app version, change
        // log, database version, database log.
        assertEquals(AppVersion("el", 12, "fixes", 7, "words"), Gson().fromJson(payload, AppVersion::class.java))
    }
}
