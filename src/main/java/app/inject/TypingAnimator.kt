/*
 * Types out a string one character at a time into the activity's typing text, reposting itself on
 * the activity's main handler every 50 ms. Each step draws the typed prefix in a dark colour and
 * the rest in transparent, so the full text's layout stays fixed as the letters appear.
 */
package app.inject

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity3
import text.SpanBuilder

class TypingAnimator(
    private val activity: GetNewFriendActivity3,
    private val text: String
) : Runnable {

    private var index = 1
    override fun run() {
        if (index <= text.length) {
            val textToShow = text.substring(0, index)
            val builder = SpanBuilder()
            builder.appendColored(textToShow, ForegroundColorSpan(Color.parseColor("#141C2F")))
            // The text starts with textToShow, so indexOf returns 0 and endIndex equals index. For
            // example, "Hello" at index 2 shows "He" and hides "llo".
            val startIndeX = text.indexOf(textToShow)
            val endIndex = startIndeX + textToShow.length

            if (endIndex < text.length) {
                val remainingText = text.substring(endIndex, text.length)
                builder.appendColored(remainingText, ForegroundColorSpan(Color.TRANSPARENT))
            }
            activity.binding.typingText.text = builder
            index++
            activity.mainHandler.postDelayed(this, 50)
        } else {
            // Removes every pending callback and message on the handler, not only this runnable.
            activity.mainHandler.removeCallbacksAndMessages(null)
        }
    }
}
