package extensions

import android.content.Context
import app.base.ext.ScreenUtils

/** [dp] in pixels on this context's screen. */
fun Context.dpToPx(dp: Float): Int = ScreenUtils.dpToPx(this, dp)
