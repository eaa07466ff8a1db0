package party.dialog;

import android.text.InputFilter;
import android.text.Spanned;

public final class SingleLineInputFilter implements InputFilter {
    /**
     * Only an insertion of exactly "\n" is dropped; a pasted "a\nb" passes whole.
     */
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A lone newline is swallowed; anything else is kept as typed.
        return source.toString().contentEquals("\n") ? 
				"" : null;
    }
}
