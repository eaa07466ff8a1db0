package files

import java.io.File

/** File helpers for upload paths. */
object FileUtils {
    /** The file at path, or null for a null or empty path. */
    @JvmStatic
    fun getFile(path: String?): File? = if (path.isNullOrEmpty()) null else File(path)

    /** Deletes the file or directory (with its contents) at path; a null or empty path does nothing. */
    @JvmStatic
    fun delete(path: String?) {
        getFile(path)?.deleteRecursively()
    }
}
