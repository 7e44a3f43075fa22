/*
 * Builds every database path once, at first access, from the default language and the app's
 * external files directory. Downloads go to download, extraction to dbs, and live databases to
 * databases.
 */
package unnamed

import java.io.File
import net.lanneza.el.App

object DatabasePaths {
    var languageCode = ("en_" + Languages.defaultLanguage.identifier)
        private set
    var dbFileName = "$languageCode.db"
        private set
    private var learningDbName = "learning.db"

    private val externalDir = App.instance.getExternalFilesDir(null)
    @JvmField
    val downloadDir = "$externalDir/download"
    @JvmField
    val dbsDir = "$externalDir/dbs"
    @JvmField
    val databasesDir = "$externalDir/databases"
    @JvmField
    val learningDbPath = "$databasesDir/$learningDbName"
    /**
     * With the Greek default this ends in databases/en_el.db.
     */
    @JvmField
    val appDbPath = "$databasesDir/$dbFileName"
}
