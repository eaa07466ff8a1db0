package app.ui2

import app.dispatch2.ToastUtils

/** Shows this text as a toast (see ToastUtils), with [iconRes] left of it when not 0. */
@JvmName("toastText")
fun String.toast(iconRes: Int = 0) = ToastUtils.show(this, iconRes)

fun toast(msg: String?, iconRes: Int = 0) = ToastUtils.show(msg, iconRes)

/** [mask] is the default-argument mask of a compiled call; it carries no value. */
fun showToast(msg: String?, iconRes: Int = 0, mask: Int = 0) = ToastUtils.showToast(msg, iconRes, mask)
