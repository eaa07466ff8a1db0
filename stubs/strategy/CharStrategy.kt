// Stand-in for RollingTextView (com.yy.mobile.rollingtextview, served by no registry): text that counts to its new value.
package strategy

import rolling.RollingProgress
import kotlin.math.floor

/** How the columns roll: each moves through its chars in step with the overall progress. */
class CharStrategy(val orderStrategy: OrderStrategy) {
    fun charsBetween(from: Char, to: Char, order: List<Char>): List<Char> = orderStrategy.charsBetween(from, to, order)

    /** The step of the column at columnIndex, now at char charIndex, given the previous column's progress. */
    fun nextProgress(columnIndex: Int, charIndex: Int, previous: RollingProgress, charColumns: List<List<Char>>): NextProgress {
        val chars = charColumns[columnIndex]
        if (chars.size <= 1) return NextProgress(0, 0.0, previous.progress)
        val position = previous.progress.coerceIn(0.0, 1.0) * (chars.size - 1)
        val index = floor(position).toInt().coerceAtMost(chars.size - 1)
        return NextProgress(index, position - index, previous.progress)
    }
}
