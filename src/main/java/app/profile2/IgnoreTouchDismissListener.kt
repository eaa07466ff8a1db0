/*
 * Resets the shared boolean flag to false whenever the popup this listener is attached to is
 * dismissed.
 */
package app.profile2

import android.widget.PopupWindow
import kotlin.jvm.internal.Ref

class IgnoreTouchDismissListener(
    private val ignoreMotionRef: Ref.BooleanRef
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        ignoreMotionRef.element = false
    }
}
