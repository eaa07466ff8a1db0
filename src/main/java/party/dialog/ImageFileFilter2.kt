package party.dialog

import java.io.File
import java.io.FileFilter

class ImageFileFilter2 : FileFilter {
    /**
     * @see java.io.FileFilter.accept
     * @param pathname java.io.File
     * @return Boolean
     */
    override fun accept(pathname: File): Boolean {
        // Dotted suffix test ignoring case: "a.JPG" is accepted, "a.jpeg" and "xpng" are rejected.
        return pathname.name.endsWith(".jpg", ignoreCase = true) || pathname.name.endsWith(".png", ignoreCase = true)
    }
}
