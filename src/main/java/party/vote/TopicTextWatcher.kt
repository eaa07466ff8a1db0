package party.vote

import android.text.Editable
import android.text.TextWatcher
import com.sylabex.app.databinding.ViewPartyVoteEditOptionBinding as InputBinding

/**
 * Counts the text of a vote field. Built with an option row of PartyVoteEditDialog it counts out
 * of 30 and stores the option; built with a PartyVoteDialog it counts the topic out of 40.
 */
class TopicTextWatcher private constructor(
    private val binding: InputBinding?,
    private val item: PartyVoteEditDialog.VoteEditOptionInfo?,
    private val host: PartyVoteEditDialog?,
    val dialog: PartyVoteDialog?
) : TextWatcher {

    constructor(
        binding: InputBinding,
        item: PartyVoteEditDialog.VoteEditOptionInfo,
        host: PartyVoteEditDialog
    ) : this(binding, item, host, null)

    constructor(dialog: PartyVoteDialog) : this(null, null, null, dialog)

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }


    /**
     * The counter shows the untrimmed length out of 30, while desc stores trimmed text. For
     * example, "  ab" shows 4/30 but stores "ab".
     */
    override fun afterTextChanged(s: Editable) {
        if (dialog != null) {
            // The "/40" total matches the LengthFilter(40) that PartyVoteDialog puts on this field.
            val text = s.length.toString() + "/40"
            dialog.binding.tvVoteTopicCount.text = text
            // Submittability depends on the topic, so it is rechecked after every edit.
            dialog.binding.tvCreate.isSelected = dialog.isSubmittable()
            return
        }
        // The other constructor sets binding, item and host together.
        binding!!.tvEditCount.text = "${s.length}/30"
        item!!.desc = s.toString().trim()
        host!!.binding.tvCreate.isSelected = PartyVoteEditDialog.isSubmittable(host)
    }

}
