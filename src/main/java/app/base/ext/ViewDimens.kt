package app.base.ext

import android.view.View

/** dp in pixels, with the display metrics of this view's context. */
fun View.rDp(dp: Float): Int = ScreenUtils.dp2pxOf(this, dp)
