/*
 * Compares two elements in one of four ways picked by kind; each branch casts both arguments, so
 * an element of the wrong type for the chosen kind throws ClassCastException.
 */
package app.layout

import com.applovin.impl.jk_2
import com.facebook.internal.instrument.InstrumentData as AnrReport

class ElementComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(a: Any?, b: Any?): Int {
        when (kind) {
            0 -> {
                val n1 = a as Logger2
                val n2 = b as Logger2
                val depth1 = n1.layoutState.measureState.zIndex
                val depth2 = n2.layoutState.measureState.zIndex
                // Lower z-index sorts first; equal z-indexes fall back to placement order.
                return if (depth1 == depth2) {
                    n1.placeOrder().compareTo(n2.placeOrder())
                } else {
                    depth1.compareTo(depth2)
                }
            }

            1 -> {
                val (a, b) = (a as ByteArray) to (b as ByteArray)
                // Length decides first, so shorter arrays always sort first; equal lengths compare
                // signed bytes, so 0x80 (-128) sorts before 0x01.
                if (a.size != b.size) return a.size - b.size
                for (i in a.indices) {
                    if (a[i] != b[i]) return a[i] - b[i]
                }
                return 0
            }

            2 -> {
                // Defers to the element type's own static comparison.
                return jk_2.b_2.b(
                    a as jk_2.b_2,
                    b as jk_2.b_2
                )
            }

            else -> {
                val (a, b) = a as AnrReport to b as AnrReport
                // newer timestamps first; a report without one sorts first
                val first = a.timestamp ?: return -1
                return (b.timestamp ?: return 1).compareTo(first)
            }
        }
    }
}
