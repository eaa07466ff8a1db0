package util

import app.base.ext.ScreenUtils

/** This many dp in pixels, by the system display metrics. */
fun Float.dp(): Int = ScreenUtils.dp2px(this)
