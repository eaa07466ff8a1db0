/*
 * Chromaticity x, y; toXyz gives XYZ with Y fixed at 1.
 */
package app.callbacks

data class WhitePoint(
    val x: Float,
    val y: Float
) {
    val toXyz: FloatArray
        get() {
            return floatArrayOf(x / y, 1.0f, (1.0f - x - y) / y)
        }
}
