/*
 * After each edit, shows the current text length over 1000 in the dialog's footer and enables the
 * title view only while the text differs from the dialog's partyRule.
 */
package party.dialog

import android.text.Editable
import android.text.TextWatcher

class CharLimitTextWatcher(private val impl: AnnouncementEditDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        impl.binding.run {
            footerView.text = "${editable?.length}/1000"
            // For example, text identical to partyRule disables the title view, and a single added
            // character enables it again.
            titleView.isEnabled = editable?.toString() != impl.partyRule
        }
    }
}
