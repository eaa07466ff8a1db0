package app.base.third

/** This string resource id's text, read through the application context. */
internal fun Int.getStringRes(): String = app.res.getStringRes(this)
