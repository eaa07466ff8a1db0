package app.geometry

/** A width and a height in floating point. */
data class FloatSize(val width: Float, val height: Float)
