/*
 * Moves the caret to the end of the BombNumberBoard's input each time that input gains focus.
 */
package app.ui.listeners

import android.view.View
import party.bomb.BombNumberBoard

class FocusChangeListener(
    val target: Any?,
    val mode: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Every mode value falls to the else branch, so target must be a BombNumberBoard or the
        // cast throws.
        when (mode) {
            else -> (target as BombNumberBoard).run {
                if (hasFocus) {
                    // Put the cursor at the end of the input
                    with(binding.input) { setSelection(text.length) }
                }
            }
        }
    }
}
