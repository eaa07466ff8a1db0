package files

import java.io.File

object FileNameUtil {
    /** The file's name, without its folder. */
    @JvmStatic
    fun nameOf(file: File): String = file.name
}
