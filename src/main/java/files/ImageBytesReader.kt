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
}
