/*
 * Mirrors the typed amount into the send count text and stores it as an integer. Text that does
 * not parse leaves the stored value unchanged.
 */
package zenbevel

import android.text.Editable
import app.input.GiftSendNumDialog

class AmountTextWatcher(private val dialog: ZenbeVelDialog) : GiftSendNumDialog.EditableCallback {
    override fun onEditableChanged(editable: Editable) {
        dialog.binding.tvSendNum.setText(editable.toString())
        try {
            dialog.lastSelectedIndex = editable.toString().toInt()
        } catch (ignored: Exception) {
        }
    }
}
