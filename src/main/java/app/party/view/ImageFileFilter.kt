package app.party.view

import java.io.File
import java.io.FileFilter

class ImageFileFilter : FileFilter {

    /**
     * 只保留以 jpg 或 png 结尾的文件
     */
    override fun accept(file: File): Boolean {
        // The dotted suffix is matched ignoring case, so "a.PNG" passes and "b.jpeg" is rejected.
        return file.name.endsWith(".jpg", ignoreCase = true) || file.name.endsWith(".png", ignoreCase = true)
    }

}
