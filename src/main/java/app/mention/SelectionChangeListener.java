/*
 * Keeps the edit text's selection from cutting through a mention: on each selection change it
 * scans every MentionNormalSpan and widens start or end out to that span's bounds.
 */
package app.mention;

import android.text.Editable;
import android.text.SpannableStringBuilder;

import com.sylabex.party.input.sapn.MentionNormalSpan;
import com.sylabex.party.input.v2.SelectionEditText;

public final class SelectionChangeListener implements SelectionEditText.OnSelectionChangedListener {
    public final SelectionEditText editText;

    public SelectionChangeListener(SelectionEditText selectionEditText) {
        this.editText = selectionEditText;
    }

    @Override
    public final void onSelectionChanged2(int start, int end) {
        SelectionEditText selectionEditText = this.editText;
        Editable text = selectionEditText.getText();
        if (text instanceof SpannableStringBuilder) {
            SpannableStringBuilder spannableStringBuilder = (SpannableStringBuilder) text;
            for (MentionNormalSpan mentionNormalSpan : spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), MentionNormalSpan.class)) {
                int spanStart = spannableStringBuilder.getSpanStart(mentionNormalSpan);
                int spanEnd = spannableStringBuilder.getSpanEnd(mentionNormalSpan);
                // Widen the selection so it never ends inside a mention.
                boolean adjusted = false;
                // Only strictly inside counts. Example: span 4..9 with cursor (6,6) becomes (4,9),
                // selecting the whole mention; then both ends equal the bounds, so the tests fail
                // for it.
                if (start > spanStart && start < spanEnd) {
                    start = spanStart;
                    adjusted = true;
                }
                if (end < spanEnd && end > spanStart) {
                    end = spanEnd;
                    adjusted = true;
                }
                // start and end carry over to later spans, so one change can widen across several
                // mentions.
                if (adjusted) {
                    selectionEditText.setSelection(start, end);
                }
            }
        }
    }
}
