package display

import android.view.View
import app.base.ext.ScreenUtils

/** [dp] in pixels on this view's screen. */
fun View.dpToPx(dp: Float): Int = ScreenUtils.dp(context, dp)
