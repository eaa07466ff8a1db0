package party.dialog

import java.io.File
import java.io.FileFilter

/**
 * Both kinds accept the same names, matched by dotted suffix ignoring case, so "photo.JPG" passes.
 */
class ImageFileFilter(val kind: Int) : FileFilter {
    override fun accept(file: File): Boolean {
        return when (kind) {
            0 -> file.name.endsWith(".jpg", ignoreCase = true) || file.name.endsWith(".png", ignoreCase = true)
            else -> file.name.endsWith(".jpg", ignoreCase = true) || file.name.endsWith(".png", ignoreCase = true)
        }
    }
}
