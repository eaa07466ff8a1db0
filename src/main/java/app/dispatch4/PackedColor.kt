package app.dispatch4

import androidx.compose.ui.graphics.Color

/**
 * Compose colours in their packed form: the Long that a Color value class holds.
 */
object PackedColor {
    /** The packed sRGB colour for a 0xAARRGGBB value, e.g. 0xFF1C1E23. */
    fun color(argb: Long): Long = Color(argb).value.toLong()
}
