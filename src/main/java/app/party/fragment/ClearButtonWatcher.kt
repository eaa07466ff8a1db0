/*
 * Shows the fragment's ivClose view while the watched text is non-empty and hides it (GONE) when
 * it is empty or null; the other two callbacks do nothing.
 */
package app.party.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class ClearButtonWatcher(private val fragment: RedPacketFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(editable: Editable?) {
        fragment.binding.ivClose.setVisibility(
            if (editable?.isNotEmpty() == true) View.VISIBLE else View.GONE
        )
    }
}
