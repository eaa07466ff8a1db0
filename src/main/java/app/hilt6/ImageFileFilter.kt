package app.hilt6

import java.io.File
import java.io.FileFilter

class ImageFileFilter : FileFilter {
    override fun accept(file: File): Boolean {
        // The suffix check is case-sensitive and has no dot, so "a.JPG" fails and "ajpg" passes.
        return file.name.endsWith("jpg") || file.name.endsWith("png")
    }
}
