package app.theme.colors

import app.dispatch4.Color2

object ColorPalette {
    val pink: Long = Color2.color(0xFFE139B6)
    /**
     * Assigned in init below; the other color calls there are evaluated and their results dropped.
     */
    val nearBlack: Long

    init {
        // results are not kept
        Color2.color(0xFFD0BCFF)
        Color2.color(0xFFCCC2DC)
        Color2.color(0xFFEFB8C8)
        Color2.color(0xFF6650A4)
        Color2.color(0xFF625B71)
        Color2.color(0xFF7D5260)
        nearBlack = Color2.color(0xFF1C1E23)
        Color2.color(0xFF909093)
        Color2.color(0xFF07070F)
    }
}
