package viewutil

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue

/** dp to px as a Float, for APIs such as View.setElevation. */
fun dp2px(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

/** The status bar height in px (the name keeps its callers' spelling); 0 when the system has none. */
fun Context.getStatuesBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

/** The theme's action bar height in px, 56dp when the theme gives none. */
fun Context.getAppbarHeight(): Int {
    val tv = TypedValue()
    if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
        return TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
    }
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, resources.displayMetrics).toInt()
}
