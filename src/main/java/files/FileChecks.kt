package files

import java.io.File

object FileChecks {
    /** Whether a file or folder stands at path. */
    @JvmStatic
    fun fileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
