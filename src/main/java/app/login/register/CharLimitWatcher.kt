/*
 * When invoked with the bio text, updates the counter, enforces a line cap and toggles submit,
 * reading the limit and views from the given BioStepFragment.
 */
package app.login.register

import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.sylabex.app.R

class CharLimitWatcher(val fragment: BioStepFragment) : (Editable) -> Unit {
    override fun invoke(s: Editable) {
        val fragment = this.fragment
        // At or past the limit the counter shows the limit twice, for example 150/150 for a limit
        // of 150, with the first 150 coloured.
        if (s.length >= fragment.bioLimit) {
            val text = "${fragment.bioLimit}/${fragment.bioLimit}"
            val builder = SpannableStringBuilder(text)
            // Highlight the count in front of the slash once the limit is reached
            builder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(fragment.requireContext(), R.color.pink_F24487)),
                0,
                text.indexOf('/'),
                33
            )
            fragment.binding.countText.text = builder
        } else {
            fragment.binding.countText.text = "${s.length}/${fragment.bioLimit}"
        }
        // Past 20 lines, only the final character of the text is removed, one per call.
        if (fragment.binding.input.lineCount > 20) {
            s.delete(s.length - 1, s.length)
        }
        // Submit is enabled by any non-empty text.
        fragment.binding.submit.isEnabled = s.length > 0
    }
}
