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
        // Case-sensitive suffix test: "a.JPG" and "a.jpeg" are rejected, "xpng" is accepted.
        return pathname.name.endsWith("jpg") || pathname.name.endsWith("png")
    }
}
