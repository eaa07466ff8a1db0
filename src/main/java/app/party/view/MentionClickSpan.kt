/*
 * Clickable span over one mention that passes its vid to the callback when tapped, and paints the
 * text in the callback's color with no underline or bold.
 */
package app.party.view

import android.text.Selection
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class MentionClickSpan(
    callback: BioMentionCallbackImpl,
    private val vid: String
) : ClickableSpan() {

    private val callback: PartyBioMentionHelper.MentionCallback = callback

    override fun onClick(widget: View) {
        val tv = widget as TextView
        // Both casts require the span to be shown in a TextView whose text is Spannable; otherwise
        // they throw ClassCastException.
        Selection.removeSelection(tv.text as Spannable)
        callback.onMentionClick(vid)
    }

    override fun updateDrawState(ds: TextPaint) {
        // ClickableSpan's default applies the link color and an underline, and the lines below
        // then override both.
        super.updateDrawState(ds)
        ds.color = callback.getColor()
        ds.isUnderlineText = false
        ds.isFakeBoldText = false
    }
}
