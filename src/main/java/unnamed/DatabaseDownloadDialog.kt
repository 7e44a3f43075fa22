/*
 * Shows a progress dialog that cannot be dismissed while okdownload fetches a zipped language
 * database from host, then swaps that database into the databases directory. The download is
 * enqueued in onCreate, so it starts once show() creates the dialog. Progress callbacks update the
 * bar and the percentage text. On completion the archive is unzipped into a scratch dbs directory
 * and copied over databasesDir. The scratch and download directories are then deleted and
 * DatabaseManager is reloaded. The finished callback receives true after this swap or false on
 * error; the started, warn, retry, canceled and connected callbacks do nothing.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener3
import java.io.File
import net.lanneza.el.R

class DatabaseDownloadDialog(
        context: Context,
        val finished: (Boolean) -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_download)

        window?.run {
            setBackgroundDrawableResource(android.R.color.transparent)
        }

        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        setCanceledOnTouchOutside(false)
        // Neither back nor an outside tap can close the dialog; it dismisses itself on completion
        // or on error.
        setCancelable(false)

        val outputDirFile = File(DatabasePaths.downloadDir)
        if (!outputDirFile.exists()) {
            // mkdir creates only the last path level, so this depends on the external files
            // directory already existing.
            outputDirFile.mkdir()
        }

        // With the Greek default, languageCode is en_el, so the URL is the host followed by
        // /media/database/en_el.zip.
        val url = "$host/media/database/${DatabasePaths.languageCode}.zip"
        DownloadTask.Builder(url, File(DatabasePaths.downloadDir))
            .apply {
                // Saved as en_el.db.zip, the same name the completion step later unzips.
                setFilename(DatabasePaths.dbFileName + ".zip")
                // Progress callbacks arrive at most about every 30 ms.
                setMinIntervalMillisCallbackProcess(30)
                // With false, a completed file of this name already present does not skip the
                // fetch.
                setPassIfAlreadyCompleted(false)
            }
            .build()
            .enqueue(object : DownloadListener3() {
                override fun started(task: DownloadTask) {
                }

                override fun warn(task: DownloadTask) {
                }

                override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
                }

                override fun completed(task: DownloadTask) {
                    // The WaitDialog stays up while extraction runs off the main thread.
                    val dialogWait = WaitDialog(context)
                    dialogWait.show()

                    // Replace the databases with those in the downloaded archive
                    Coroutines.io {
                        val extractedDB = File(DatabasePaths.dbsDir)
                        val oldDatabases = File(DatabasePaths.databasesDir)
                        // Clearing dbs first keeps files from an earlier run out of the copy.
                        if (extractedDB.exists()) FileUtils.delete(extractedDB)
                        extractedDB.mkdir()
                        FileUtils.unzip(File(DatabasePaths.downloadDir + "/" + DatabasePaths.dbFileName + ".zip"), extractedDB)
                        // Only the archive's files replace old ones, so the learning database stays.
                        extractedDB.copyRecursively(oldDatabases, overwrite = true)
                        FileUtils.delete(extractedDB)
                        FileUtils.delete(File(DatabasePaths.downloadDir))

                        // The reload comes after the files are in place, so DatabaseManager opens
                        // the new copies.
                        DatabaseManager.reload()

                        // finished runs on the IO thread, before either dialog is dismissed.
                        finished(true)
                        dialogWait.dismiss()
                        dismiss()
                    }
                }

                override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                    // Integer percent: 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
                    val percent = (currentOffset * 100 / totalLength).toInt()
                    findViewById<ProgressBar>(R.id.downloadProgressBar).progress = percent
                    // The pattern %%%d renders a literal percent sign before the number, so 25
                    // shows as %25.
                    findViewById<TextView>(R.id.downloadProgressText).text = ("%%%d").format(percent)
                }

                override fun canceled(task: DownloadTask) {
                }

                override fun connected(task: DownloadTask, blockIndex: Int, currentOffset: Long, totalLength: Long) {
                }

                override fun error(task: DownloadTask, e: Exception) {
                    // After logging, the callback gets false and the dialog closes; nothing is
                    // retried here.
                    AppLog.log("download end cause: $e")
                    finished(false)
                    dismiss()
                }
            })
    }

    companion object {
        /**
         * The archive host; a setting so that runs and tests can point it at another server.
         */
        var host = "https://downloads.example"
    }
}
