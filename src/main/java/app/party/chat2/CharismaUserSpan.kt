/*
 * Draws its text span bold in a fixed color with no underline. A tap on the span opens the party
 * profile of the user in the counter model.
 */
package app.party.chat2

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.party.message.handler.CharismaCounterRTMModel
import party.dialog.PartyProfileDialog

class CharismaUserSpan(val listener: CharismaCounterRenderer, val counterModel: CharismaCounterRTMModel) : ClickableSpan() {

    override fun onClick(widget: View) {
        PartyProfileDialog.PartyProfileUtils.showProfileWithAction(
            widget.context,
            counterModel.user_info?.virtual_uid ?: "",
            true
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.setTypeface(Typeface.DEFAULT_BOLD)
        // The color is given as #AARRGGBB with alpha FF, so it is fully opaque.
        ds.color = Color.parseColor("#FF13BC8A")
        ds.isUnderlineText = false
    }
}
