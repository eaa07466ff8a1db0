/*
 * Recursively writes a file or a whole folder tree into a caller-owned ZipOutputStream, giving
 * each entry its parent's path plus its own name. Folders recurse child by child and stop at the
 * first failure, and only empty folders get an entry of their own.
 */
package app.zip

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipUtils {
    /**
     * Writes file (a folder with everything under it) into zos under rootPath; false when a file
     * can't be read.
     */
    @JvmStatic
    fun zipFile(file: File, rootPath: String, zos: ZipOutputStream): Boolean {
        // An empty rootPath gives the bare name; rootPath "a" and file b.txt give "a" +
        // File.separator + "b.txt".
        val name = rootPath + (if (rootPath.isEmpty()) "" else File.separator) + file.name
        if (file.isDirectory) {
            // A folder that can't be listed counts as success with nothing written.
            val children = file.listFiles() ?: return true
            if (children.isEmpty()) {
                zos.putNextEntry(ZipEntry("$name/"))
                zos.closeEntry()
            }
            for (child in children) {
                if (!zipFile(child, name, zos)) return false
            }
            return true
        }
        return try {
            file.inputStream().use { input ->
                zos.putNextEntry(ZipEntry(name))
                input.copyTo(zos)
                zos.closeEntry()
            }
            true
        } catch (e: java.io.IOException) {
            false
        }
    }
}
