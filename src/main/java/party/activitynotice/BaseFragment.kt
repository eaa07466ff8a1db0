package party.activitynotice

import android.view.Gravity
import android.view.ViewGroup
import app.base.ext.BaseDialogFragment

/**
 * Base of the party's activity-notice dialogs: a sheet at the bottom of the room with a
 * transparent window and no system title. A subclass chooses whether it fills the screen and
 * whether a touch outside closes it.
 */
abstract class BaseFragment : BaseDialogFragment() {

    /** Full screen by default; otherwise the sheet is as tall as its content. */
    open fun isFullScreen(): Boolean = true

    /** Whether a touch outside the sheet closes it. */
    open fun isTouchOutsideDismiss(): Boolean = true

    /** Whether the content brings its own title bar; the base adds none either way. */
    open fun hasTitleBar(): Boolean = true

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(isTouchOutsideDismiss())
        dialog.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (isFullScreen()) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
