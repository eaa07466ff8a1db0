package app.hilt6

import java.io.File
import java.io.FileFilter

class ImageFrameFilter : FileFilter {
    override fun accept(file: File): Boolean {
        // Same match as ImageFileFilter: a case-sensitive suffix with no dot.
        return file.name.endsWith("jpg") || file.name.endsWith("png")
    }
}
