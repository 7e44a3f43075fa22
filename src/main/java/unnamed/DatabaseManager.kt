/*
 * Keeps one read-only handle; reload closes any open handle before opening the file now at
 * appDbPath, so callers must re-read database afterwards.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase

/**
 * Holds the dictionary database opened from DatabasePaths.appDbPath.
 */
object DatabaseManager {
    var database: SQLiteDatabase? = null
        private set

    /**
     * Closes the database held and opens the file now at appDbPath.
     */
    fun reload() {
        database?.close()
        database = SQLiteDatabase.openDatabase(DatabasePaths.appDbPath, null, SQLiteDatabase.OPEN_READONLY)
    }
}
