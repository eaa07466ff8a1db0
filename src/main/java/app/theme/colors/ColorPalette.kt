/*
 * Holds colors packed to Long by PackedColor.color. nearBlack is assigned in the init block, after
 * pink, when the object first loads.
 */
package app.theme.colors

import app.dispatch4.PackedColor

object ColorPalette {
    val pink: Long = PackedColor.color(0xFFE139B6)
    val nearBlack: Long

    init {
        // results are not kept
        PackedColor.color(0xFFD0BCFF)
        PackedColor.color(0xFFCCC2DC)
        PackedColor.color(0xFFEFB8C8)
        PackedColor.color(0xFF6650A4)
        PackedColor.color(0xFF625B71)
        PackedColor.color(0xFF7D5260)
        nearBlack = PackedColor.color(0xFF1C1E23)
        PackedColor.color(0xFF909093)
        PackedColor.color(0xFF07070F)
    }
}
