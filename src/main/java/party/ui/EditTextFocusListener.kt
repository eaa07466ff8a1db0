package party.ui

import android.view.View

/**
 * A PIN box that gains focus hands it on to the first empty box before it, so the digits fill
 * the boxes in order.
 */
class EditTextFocusListener(
    private val index: Int,
    private val controller: PartyLockDialog,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            return
        }
        val firstEmpty = controller.editTexts.indexOfFirst { it.text.isEmpty() }
        if (firstEmpty in 0 until index) {
            controller.editTexts[firstEmpty].requestFocus()
        }
    }
}
