package app.util

import com.blankj.utilcode.util.ClipboardUtils as SystemClipboard

/** Copies a text (a room or user id) to the system clipboard; null copies nothing. */
object ClipboardUtils {
    fun copy(text: CharSequence?) {
        if (text != null) {
            SystemClipboard.copyText(text)
        }
    }

    fun copyToClipboard(text: CharSequence?) = copy(text)
}
