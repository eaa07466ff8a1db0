package files

import android.net.Uri
import com.sylabex.OfoApp
import java.io.File

/** Reads a picture's raw bytes. */
object ImageBytesReader {
    /** The bytes behind uri (a content or file uri, or a plain path); null when they can't be read. */
    @JvmStatic
    fun readBytes(uri: Uri): ByteArray? = try {
        if (uri.scheme == null || uri.scheme == "file") {
            uri.path?.let { File(it).takeIf(File::isFile)?.readBytes() }
        } else {
            OfoApp.getAppContext().contentResolver.openInputStream(uri)?.use { it.readBytes() }
        }
    } catch (e: Exception) {
        null
    }

    /**
     * The file behind uri: the file itself for a file uri or a plain path, else a copy of the content
     * in the app's cache directory (named after the uri's last segment).
     */
    @JvmStatic
    fun toFile(uri: Uri): File {
        if (uri.scheme == null || uri.scheme == "file") {
            return File(uri.path ?: "")
        }
        val context = OfoApp.getAppContext()
        val name = uri.lastPathSegment?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: "image_${System.currentTimeMillis()}"
        val copy = File(context.cacheDir, name)
        context.contentResolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } }
        return copy
    }

    /** As [toFile]; a null uri gives the empty path. */
    @JvmStatic
    fun fromUri(uri: Uri?): File = toFile(uri ?: Uri.EMPTY)
}
