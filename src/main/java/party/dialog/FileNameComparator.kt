/*
 * Orders files by their names alone, delegating the comparison to IntComparator.compareNames.
 */
package party.dialog

import comparison.IntComparator
import java.io.File
import java.util.Comparator

class FileNameComparator<T> : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return IntComparator.compareNames(o1.name, o2.name)
    }
}
