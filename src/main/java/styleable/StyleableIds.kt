package styleable

import com.sylabex.app.R

/** Styleable attribute arrays that views read by index. */
object StyleableIds {
    @JvmField
    val BaseToolbar: IntArray = R.styleable.BaseToolbar
}
