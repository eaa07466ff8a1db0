// Stand-in for RollingTextView (com.yy.mobile.rollingtextview, served by no registry): text that counts to its new value.
package strategy

/** The chars a column rolls through from one char to another: along the char order when both are in it, else straight. */
open class OrderStrategy {
    open fun charsBetween(from: Char, to: Char, order: List<Char>): List<Char> {
        val start = order.indexOf(from)
        val end = order.indexOf(to)
        if (start < 0 || end < 0) return if (from == to) listOf(to) else listOf(from, to)
        return if (start <= end) order.subList(start, end + 1).toList() else order.subList(end, start + 1).reversed()
    }
}
