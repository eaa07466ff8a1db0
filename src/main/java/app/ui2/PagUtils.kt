package app.ui2

import org.libpag.PAGImageView

/** The PagUtils call form of playPagFileDefault: an asset animation played on a PAGImageView. */
object PagUtils {
    /** mask is the default-argument mask that compiled calls pass last, and is not read. */
    fun play(view: PAGImageView, fileName: String, loop: Int = 0, mask: Int = 0) {
        view.playPagFileDefault(fileName, loop)
    }
}
