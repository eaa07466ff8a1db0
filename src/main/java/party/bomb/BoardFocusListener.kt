/*
 * Moves the cursor to the end of the board's right input whenever the view it listens to gains
 * focus.
 */
package party.bomb

import android.view.View

class BoardFocusListener(private val board: BombNumberBoard) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val selection = board.binding!!.rightInput
            selection.setSelection(selection.getText().length)
        }
    }
}
