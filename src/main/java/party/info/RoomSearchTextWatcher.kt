/*
 * Keeps the member search UI in step with the search box. After each edit it shows or hides the
 * clear icon, enables the search button only for non-empty text, and picks the fragment's mode.
 */
package party.info

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class RoomSearchTextWatcher(private val viewModel: PartyMemberFragment) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val searchContent = editable?.toString() ?: ""
        viewModel.binding.ivDelete.visibility = if (searchContent.isEmpty()) View.GONE else View.VISIBLE
        viewModel.binding.tvSearch.isEnabled = (searchContent.isNotEmpty())
        // Any text switches to search mode, setting it only if it is not already active. Empty or
        // null text leads to manage mode for the host and plain member mode for everyone else.
        if (editable?.isEmpty() == false) {
            if (viewModel.mode != viewModel.MODE_MEMBER_SEARCH) {
                viewModel.setMode(viewModel.MODE_MEMBER_SEARCH)
            }
            return
        }
        if (viewModel.partySession.isHostSelf()) {
            viewModel.setMode(viewModel.MODE_MEMBER_MANAGE)
        } else {
            viewModel.setMode(PartyMemberFragment.MODE_MEMBER)
        }
    }
}
