/*
 * Writes debug messages to logcat under one tag, which tests filter by.
 */
package unnamed

import android.util.Log

object AppLog {
    const val TAG = "AppLog"

    fun log(message: String) {
        Log.d(TAG, message)
    }
}
