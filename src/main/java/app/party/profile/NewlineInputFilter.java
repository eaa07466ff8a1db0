/*
 * Input filter that drops an insertion consisting of exactly one newline; any other text,
 * including pasted text containing newlines, is kept unchanged.
 */
package app.party.profile;

import android.text.InputFilter;
import android.text.Spanned;

public final class NewlineInputFilter
        implements InputFilter {

    @Override
    public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned dest, int dstart, int dend) {
        int defaultValue = EditNameDialog.DEFAULT_VALUE;
        if (charSequence.toString().contentEquals("\n")) {
            return "";
        }
        return null;
    }
}
