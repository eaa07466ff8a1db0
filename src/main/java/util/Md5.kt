package util

import app.util3.AppUtils

/** The MD5 of the string, as 32 lower-case hex digits (AppUtils.md5). */
fun String.md5(): String = AppUtils.md5(this)
