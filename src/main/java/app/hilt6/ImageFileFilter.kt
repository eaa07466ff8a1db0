package app.hilt6

import java.io.File
import java.io.FileFilter

class ImageFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        // The suffix check ignores case and includes the dot, so "a.JPG" passes and "ajpg" fails.
        return file.name.endsWith(".jpg", ignoreCase = true) || file.name.endsWith(".png", ignoreCase = true)
    }
}
