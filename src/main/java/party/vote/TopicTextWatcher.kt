package party.vote

import android.text.Editable
import android.text.TextWatcher
import app.ui.binding.InputBinding

class TopicTextWatcher(
    private val binding: InputBinding,
    private val item: PartyVoteEditDialog.VoteOptionInfo,
    private val host: PartyVoteEditDialog
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }


    /**
     * The counter shows the untrimmed length out of 30, while desc stores trimmed text. For
     * example, "  ab" shows 4/30 but stores "ab".
     */
    override fun afterTextChanged(s: Editable) {
        binding.hintText.text = "${s.length}/30"
        item.desc = s.toString().trim()
        host.binding.title.isSelected = host.isSubmittable
    }

}
