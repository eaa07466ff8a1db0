/*
 * Refreshes the dialog's description counter after every edit and rechecks whether submit is
 * enabled; the other two callbacks do nothing.
 */
package party.activitynotice

import android.text.Editable
import android.text.TextWatcher

public class CharCountWatcher(
    private val dialog: ActivityNoticeDialog
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Typing "hi" shows 2/200; a null Editable shows null/200.
        dialog.binding.tvDescCount.text = "${s?.length}/200"
        dialog.updateSubmitEnabled()
    }
}
