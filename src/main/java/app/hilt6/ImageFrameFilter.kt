package app.hilt6

import java.io.File
import java.io.FileFilter

class ImageFrameFilter : FileFilter {
    override fun accept(file: File): Boolean {
        // Matches a dotted image extension, ignoring case.
        return file.name.endsWith(".jpg", ignoreCase = true) || file.name.endsWith(".png", ignoreCase = true)
    }
}
