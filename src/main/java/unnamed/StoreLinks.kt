/*
 * Opens an app's store page by trying a market: link first, and it falls back to the https page
 * only when startActivity throws ActivityNotFoundException because nothing handles market:.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object StoreLinks {
    /**
     * Opens the app's page in the app store, or the store's web page where no app takes that.
     */
    fun openAppPage(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            // This second start is outside the try, so an exception here reaches the caller.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            )
        }
    }
}
