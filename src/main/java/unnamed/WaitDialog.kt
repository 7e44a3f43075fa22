/*
 * A spinner-only dialog that back presses and outside touches cannot close, so the code that shows
 * it must dismiss it.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar

/**
 * Shows an indeterminate spinner while the database files are replaced; it cannot be cancelled.
 */
class WaitDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
