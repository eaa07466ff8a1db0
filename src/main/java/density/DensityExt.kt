package density

import app.base.ext.ScreenUtils

/** This many dp in pixels, at the screen's density. */
fun Float.dpToPx(): Int = ScreenUtils.dpToPx(this)
