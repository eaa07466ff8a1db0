package app.login.register

import com.blankj.utilcode.util.KeyboardUtils
import android.view.MotionEvent
import android.view.View
import com.sylabex.ofo.business.login.steps.StepPetFragment

/**
 * Passes the input view to KeyboardUtils.hideSoftInput when a touch lands outside of it.
 */
class OutsideTouchDismisser(private val fragment: StepPetFragment) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Acts only on ACTION_DOWN while the keyboard is shown; a touch counts as inside when it falls
        // within the input's window position plus its measured size, edges included.
        if (fragment.keyboardShown && event.action == MotionEvent.ACTION_DOWN) {
            val locate = IntArray(2)
            fragment.binding.input.getLocationInWindow(locate)
            if (!(event.rawX >= locate[0] && event.rawX <= locate[0] + fragment.binding.input.measuredWidth)
                || !(event.rawY >= locate[1] && event.rawY <= locate[1] + fragment.binding.input.measuredHeight)
            ) {
                KeyboardUtils.hideSoftInput(fragment.binding.input)
            }
        }
        // Returns false so the touch still reaches the view's own handling.
        return false
    }
}
