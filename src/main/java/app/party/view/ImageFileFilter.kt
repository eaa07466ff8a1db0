package app.party.view

import java.io.File
import java.io.FileFilter

class ImageFileFilter : FileFilter {

    /**
     * 只保留以 jpg 或 png 结尾的文件
     */
    override fun accept(file: File): Boolean {
        // The match is on the suffix only and is case-sensitive, so "a.PNG" and "b.jpeg" are
        // rejected.
        return file.name.endsWith("jpg") || file.name.endsWith("png")
    }

}
