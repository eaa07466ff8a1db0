package app.ui2

import app.dispatch2.ToastUtils
import com.sylabex.ActivityHolder

/**
 * All three builders give the same URL; the string is appended without escaping.
 */
fun String.buildImageUrl(): String =
    "https://cdn.example/api/sns/v1/app/simage/$this"

fun String.buildImageUrlFromKey(): String =
    "https://cdn.example/api/sns/v1/app/simage/$this"

fun String.buildImageUrlFromPath(): String =
    "https://cdn.example/api/sns/v1/app/simage/$this"

/**
 * Shown against the current base activity, always with true as the third argument.
 */
fun String.showMessage(
    gravity: Int = 0,
    duration: Boolean = true
) {
    ToastUtils.show(
        ActivityHolder.getCurrentBaseActivity(),
        this,
        true,
        gravity,
        duration
    )
}
