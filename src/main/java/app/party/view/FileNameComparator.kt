/*
 * Orders files by name in plain case-sensitive string order; any element that is not a File fails
 * the cast.
 */
package app.party.view

import java.io.File

/**
 * 依据文件名进行排序
 */
class FileNameComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        val f0Path = (p0 as File).name
        val f1Path = (p1 as File).name
        return compareValues(f0Path, f1Path)
    }
}
