/*
 * Input filter for the search field. It drops any inserted chunk that contains a line break and
 * runs the search instead, so pasted text with a newline in its middle inserts nothing.
 */
package party.info

import android.text.InputFilter
import android.text.Spanned

class NewlineInputFilter(val fragment: PartyMemberFragment) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int,
        end: Int, dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        for (i in start until end) {
            if (source[i] == '\n' || source[i] == '\r') {
                // A line break triggers the search instead of being inserted
                fragment.applySearchFilter()
                return ""
            }
        }
        // Returning null keeps the inserted text unchanged.
        return null
    }
}
