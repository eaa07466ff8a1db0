/*
 * Colours every occurrence of a keyword in a text view, setting fullText as the new text.
 */
package app.clicks

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import androidx.appcompat.widget.AppCompatTextView

fun AppCompatTextView.highlightKeyword(fullText:String,keyword: String, color: Int) {
    val spannableStringBuilder = SpannableStringBuilder(fullText)
    var startIndex = if (keyword.isEmpty()) -1 else fullText.indexOf(keyword)
    while (startIndex >= 0) {
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(color),
            startIndex,
            startIndex + keyword.length,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // An empty keyword skips the loop. Searching from startIndex + 1 also catches overlapping
        // matches, so "aa" in "aaa" is coloured at 0 and at 1.
        startIndex = fullText.indexOf(keyword, startIndex + 1)
    }
    this.text = spannableStringBuilder
}
