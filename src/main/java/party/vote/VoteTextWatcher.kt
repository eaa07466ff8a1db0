/*
 * Keeps the topic counter and the create button in step with typing: after each edit it shows the
 * length out of 40 and marks the button selected when the dialog is submittable.
 */
package party.vote

import android.text.Editable
import android.text.TextWatcher

class VoteTextWatcher(private val host: PartyVoteEditDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        host.binding.tvVoteTopicCount.text = "${s.length}/40"
        host.apply {
            binding.tvCreate.isSelected = PartyVoteEditDialog.isSubmittable(this)
        }
    }
}
