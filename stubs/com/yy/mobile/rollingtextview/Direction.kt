// Stand-in for RollingTextView (com.yy.mobile.rollingtextview, served by no registry): text that counts to its new value.
package com.yy.mobile.rollingtextview

/** The way a column scrolls: orientation 0 across (by the char width), else up or down (by the text height); value is the sign. */
enum class Direction(val orientation: Int, val value: Int) {
    SCROLL_UP(1, -1),
    SCROLL_DOWN(1, 1),
    SCROLL_LEFT(0, -1),
    SCROLL_RIGHT(0, 1),
}
