package archive

import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

/** Unpacks zip archives. */
object ZipExtractor {
    /**
     * Extracts every entry of the archive at zipPath under destDir and returns the files written.
     * An entry whose path would leave destDir fails the whole call.
     */
    @JvmStatic
    fun unzip(zipPath: String, destDir: String): List<File> {
        val base = File(destDir).canonicalFile
        val written = ArrayList<File>()
        ZipFile(zipPath).use { zip ->
            for (entry in zip.entries()) {
                val out = File(base, entry.name).canonicalFile
                if (!out.toPath().startsWith(base.toPath())) throw IOException("bad zip entry ${entry.name}")
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
                    written.add(out)
                }
            }
        }
        return written
    }
}
