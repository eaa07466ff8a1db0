/*
 * Orders files by plain string comparison of their names, so "f10.png" sorts before "f2.png".
 */
package app.hilt6

import java.io.File

class FileNameComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return o1.name.compareTo(o2.name)
    }
}
