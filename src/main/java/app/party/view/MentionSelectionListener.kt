/*
 * Keeps the selection of a SelectionEditText from ending inside a mention span, and opens the
 * mention picker when the cursor sits right after a typed '@'. On each selection change, every
 * PartyBioMentionSpan is checked. Any edge that falls inside one is moved to that span's bounds,
 * and this also cancels the picker.
 */
package app.party.view

import app.party.profile.OpenMentionPickerAction
import com.sylabex.party.input.sapn.PartyBioMentionSpan
import com.sylabex.party.input.v2.SelectionEditText

import android.text.SpannableStringBuilder

class MentionSelectionListener(
    private val editText: SelectionEditText,
    private val onInputAt: OpenMentionPickerAction
) : SelectionEditText.OnSelectionChangedListener {

    override fun onSelectionChanged2(i: Int, i1: Int) {
        val editable = editText.editableText
        // True when the character before start i is '@'; e.g. in "hi @" with i = 4, index 3 is
        // checked.
        var justInputAt = i > 0 && i <= (editText.text?.length ?: 0) && editText.text?.get(i - 1)?.toString() == "@"
        if (editable is SpannableStringBuilder) {
            editable.getSpans(0, editable.length, PartyBioMentionSpan::class.java).forEach {
                val spanStart = editable.getSpanStart(it)
                val spanEnd = editable.getSpanEnd(it)
                // Strict comparisons: an edge exactly at a span's start or end stays where it is.
                val contain1 = i > spanStart && i < spanEnd
                val contain2 = i1 > spanStart && i1 < spanEnd
                // A selection edge inside a mention is pushed out to the mention's bounds
                if (contain1 || contain2) {
                    editText.setSelection(
                        if (contain1) spanStart else i,
                        if (contain2) spanEnd else i1
                    )
                    justInputAt = false
                }
            }
        }
        if (justInputAt) {
            onInputAt(i, i1)
        }
    }
}
