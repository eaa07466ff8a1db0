/*
 * Defines a color space whose three components all range over [-2, 2]. Every conversion clamps its
 * inputs to that interval and otherwise passes values through unchanged. toLinear and fromLinear
 * are the same clamp applied to the given array in place, so linear and encoded values coincide
 * within the range. convert clamps three components and hands the fourth, f4, unchanged to
 * PackedColor.pack.
 */
package app.callbacks

import app.dispatch4.PackedColor

class ExtendedRangeSpace(str: String, j: Long, i: Int) : ColorSpace2(str, j, i) {
    override fun getMinValue(i: Int): Float {
        return -2.0f
    }

    override fun getMaxValue(i: Int): Float {
        return 2.0f
    }

    override fun clampValue(f: Float, f2: Float, f3: Float): Float {
        // Only f3 is clamped and f and f2 are not read, so for example clampValue(0, 0, 3.5)
        // returns 2.0.
        return  if (f3 < -2.0f) -2.0f else if (f3 > 2.0f) 2.0f else f3

    }

    override fun convert(f: Float, f2: Float, f3: Float, f4: Float, c: ColorSpace2): Long {
        var f1 = f
        var f22 = f2
        var f32 = f3
        if (f1 < -2.0f) {
        f1 = -2.0f
        }
        if (f1 > 2.0f) {
            f1 = 2.0f
        }
        if (f22 < -2.0f) {
            f22 = -2.0f
        }
        if (f22 > 2.0f) {
            f22 = 2.0f
        }
        if (f32 < -2.0f) {
            f32 = -2.0f
        }
        if (f32 > 2.0f) {
            f32 = 2.0f
        }
        return PackedColor.pack(f1, f22, f32, f4, c)
    }

    override fun toLinear(fs: FloatArray): FloatArray {
        val f=fs[0]
        fs[0] = if (f < -2.0f) -2.0f else if (f > 2.0f) 2.0f else f
        val f2=fs[1]
        fs[1] = if (f2 < -2.0f) -2.0f else if (f2 > 2.0f) 2.0f else f2
        val f3=fs[2]
        val f4:Float= if (f3 < -2.0f) -2.0f else if (f3 > 2.0f) 2.0f else f3
        fs[2] = f4
        return fs
    }

    override fun fromLinear(fs: FloatArray): FloatArray {
            val f=fs[0]
            fs[0] = if (f < -2.0f) -2.0f else if (f > 2.0f) 2.0f else f
            val f2=fs[1]
            fs[1] = if (f2 < -2.0f) -2.0f else if (f2 > 2.0f) 2.0f else f2
            val f3=fs[2]
            val f4:Float= if (f3 < -2.0f) -2.0f else if (f3 > 2.0f) 2.0f else f3
            fs[2] = f4
            return fs
    }

    override fun packRgb(f: Float, f2: Float, f3: Float): Long {
        var f4 = f
        var f5 = f2
        if (f4 < -2.0f) {
            f4 = -2.0f
        }
        if (f4 > 2.0f) {
            f4 = 2.0f
        }
        if (f5 < -2.0f) {
            f5 = -2.0f
        }
        if (f5 > 2.0f) {
            f5 = 2.0f
        }
        // The clamped f4 bits go into the high 32 bits and the f5 bits into the low 32. The low
        // half is masked so that a negative int does not sign-extend into the high half; f3 is not
        // used.
        val floatToRawIntBits: Int = java.lang.Float.floatToRawIntBits(f4)
        return (floatToRawIntBits.toLong()
                shl 32) + (java.lang.Float.floatToRawIntBits(f5).toLong() and 4294967295L)
    }
}
