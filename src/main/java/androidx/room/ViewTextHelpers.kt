package androidx.room

import android.graphics.Typeface
import android.text.Spannable
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * Small shared helpers of the app that sit under this package name: inflating a layout, a map
 * with one entry, text joined onto a builder, a style span, and centring arithmetic.
 */
object ViewTextHelpers {
    /** Inflates [layoutId] with the inflater of [parent]'s context. */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, root, attachToRoot)

    /** A map holding [key] to [value]. */
    @JvmStatic
    fun <V> mapWith(key: String, value: V): Map<String, V> = mapOf(key to value)

    /** [builder] with [middle] and [end] appended, as a string. */
    @JvmStatic
    fun finishWith(builder: StringBuilder, middle: String?, end: String): String = builder.append(middle).append(end).toString()

    /** Sets a [Typeface] style (1 is bold) on [start]..[end] of [text]. */
    @JvmStatic
    fun setStyleSpan(style: Int, text: Spannable, start: Int, end: Int, flags: Int) {
        text.setSpan(StyleSpan(style), start, end, flags)
    }

    /** The offset that centres [size] scaled by [scale] in [space]: (space - size * scale) * [fraction]. */
    @JvmStatic
    fun centringOffset(size: Int, scale: Float, space: Int, fraction: Float): Float = (space - size * scale) * fraction
}
