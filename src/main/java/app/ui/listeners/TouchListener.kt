/*
 * Hides the soft keyboard when a press starts outside the StepPetFragment's input while the
 * keyboard is shown. It always returns false, so the touch still reaches normal handling.
 */
package app.ui.listeners

import com.blankj.utilcode.util.KeyboardUtils
import android.view.MotionEvent
import android.view.View
import com.sylabex.ofo.business.login.steps.StepPetFragment

class TouchListener(
    val target: Any?,
    val mode: Int
) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (mode) {
            else -> (target as StepPetFragment).run {
                if (!isKeyboardShown || event.action != MotionEvent.ACTION_DOWN) return@run

                // Touches outside the input hide the keyboard
                val location = intArrayOf(0, 0)
                binding.input.getLocationInWindow(location)
                // For example, an input at x 100 that is 300 wide spans 100 to 400, so a press at
                // x 450 counts as outside.
                if (event.rawX < location[0] ||
                    event.rawX > location[0] + binding.input.measuredWidth ||
                    event.rawY < location[1] ||
                    event.rawY > location[1] + binding.input.measuredHeight
                ) {
                    KeyboardUtils.hideSoftInput(binding.input)
                }
            }
        }

        return false
    }
}
