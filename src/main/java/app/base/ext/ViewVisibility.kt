package app.base.ext

import android.view.View

/** Hides this view (GONE), as ScreenUtils.hide does. */
fun View.hide() = ScreenUtils.hide(this)
