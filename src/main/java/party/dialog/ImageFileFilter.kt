package party.dialog

import java.io.File
import java.io.FileFilter

/**
 * Both kinds accept the same names, matched by case-sensitive suffix, so "photo.JPG" is rejected.
 */
class ImageFileFilter(val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean {
        return when (kind) {
            0 -> file.name.endsWith("jpg") || file.name.endsWith("png")
            else -> file.name.endsWith("jpg") || file.name.endsWith("png")
        }
    }
}
