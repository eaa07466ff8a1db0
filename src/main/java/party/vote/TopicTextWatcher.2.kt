package party.vote

import android.text.Editable
import android.text.TextWatcher

class TopicTextWatcher(val dialog: PartyVoteDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
        // The "/40" total matches the LengthFilter(40) that PartyVoteDialog puts on this field.
        val text = s.length.toString() + "/40"
        dialog.binding.tvVoteTopicCount.text = text
        // Submittability depends on the topic, so it is rechecked after every edit.
        dialog.binding.tvCreate.isSelected = dialog.isSubmittable()
    }
}
