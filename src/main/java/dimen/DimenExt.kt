package dimen

import app.base.ext.ScreenUtils

/** This pixel count in dp, on the screen's density. */
fun Int.pxToDp(): Int = ScreenUtils.pxToDp(this)
