// Stand-in for RollingTextView (com.yy.mobile.rollingtextview, served by no registry): text that counts to its new value.
package com.yy.mobile.rollingtextview

import android.graphics.Paint

/** The text as columns, one a char (aligned on the right), each rolling from the old char to the new. */
class TextManager(private val paint: Paint) {
    val columns = ArrayList<TextColumn>()
    val orderManager = CharOrderManager()
    var direction = Direction.SCROLL_DOWN

    val charColumns: List<List<Char>> get() = columns.map { it.chars }

    val textHeight: Float get() = paint.fontMetrics.let { it.descent - it.ascent }

    fun charWidth(c: Char, paint: Paint): Float = if (c == '\u0000') 0f else paint.measureText(c.toString())

    fun setText(old: CharSequence, new: CharSequence) {
        val size = maxOf(old.length, new.length)
        columns.clear()
        for (i in 0 until size) {
            val from = old.getOrElse(i - (size - old.length)) { '\u0000' }
            val to = new.getOrElse(i - (size - new.length)) { '\u0000' }
            columns.add(TextColumn(this, paint, orderManager.charsBetween(from, to), direction))
        }
    }
}
