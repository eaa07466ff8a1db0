package compat

import android.graphics.drawable.AnimatedImageDrawable
import androidx.annotation.RequiresApi

/** API 28 calls on a decoded animation, kept out of the callers' classes. */
object AnimatedDrawableCompat {
    /** Plays the animation once, so that its end callback fires. */
    @JvmStatic
    @RequiresApi(28)
    fun prepare(drawable: AnimatedImageDrawable) {
        drawable.repeatCount = 0
    }
}
