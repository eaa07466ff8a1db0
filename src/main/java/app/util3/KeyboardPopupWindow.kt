/*
 * A plain PopupWindow subclass that carries a zero constant and the callback type for keyboard
 * height changes.
 */
package app.util3

import android.content.Context
import android.widget.PopupWindow

class KeyboardPopupWindow(context: Context): PopupWindow(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun interface HeightCallback {
        fun onHeightChanged(height: Int, isVisible: Boolean)
    }

}
