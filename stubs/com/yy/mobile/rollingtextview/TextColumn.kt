// Stand-in for RollingTextView (com.yy.mobile.rollingtextview, served by no registry): text that counts to its new value.
package com.yy.mobile.rollingtextview

import android.graphics.Paint

/** One char position of the text and the chars it rolls through. */
class TextColumn(val manager: TextManager, val paint: Paint, val chars: List<Char>, val direction: Direction) {
    var index = 0
    var currentChar: Char = chars.firstOrNull() ?: '\u0000'
    var previousWidth = 0f
    var currentWidth = manager.charWidth(currentChar, paint)
    /** How far the shown char has scrolled, in pixels. */
    var offset = 0.0
}
