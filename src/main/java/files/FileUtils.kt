package files

import java.io.File

/** File helpers for upload paths. */
object FileUtils {
    /** The file at path, or null for a null or empty path. */
    @JvmStatic
    fun getFile(path: String?): File? = if (path.isNullOrEmpty()) null else File(path)
}
