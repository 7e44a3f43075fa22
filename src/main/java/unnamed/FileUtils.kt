/*
 * Deletes file trees and unpacks zip archives into a folder. unzip reads the entries in archive
 * order from a single stream, writing each file's bytes straight from that stream.
 */
package unnamed

import java.io.File
import java.util.zip.ZipInputStream

object FileUtils {
    /**
     * Removes a file, or a folder with all it holds.
     */
    fun delete(file: File) = file.deleteRecursively()

    /**
     * Extracts every entry of the archive, folders included, into dir.
     */
    fun unzip(zip: File, dir: File) {
        ZipInputStream(zip.inputStream()).use { input ->
            generateSequence { input.nextEntry }.forEach { entry ->
                val target = File(dir, entry.name)
                if (entry.isDirectory) {
                    target.mkdirs()
                } else {
                    // A file entry may come before its folder entry, or have none, so its parents
                    // are made here.
                    target.parentFile?.mkdirs()
                    target.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }
}
