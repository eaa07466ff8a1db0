/*
 * Span that opens the party profile dialog for the model's user on tap, passing an empty uid when
 * user_info is null, and draws its text bold, green and not underlined.
 */
package app.party.chat2

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.party.message.handler.CharismaCounterRTMModel
import party.dialog.PartyProfileDialog

internal class ProfileLinkSpanAlt(host: CharismaCounterRenderer, model: CharismaCounterRTMModel) : ClickableSpan() {
    private val host: CharismaCounterRenderer
    private val model: CharismaCounterRTMModel

    init {
        this.host = host
        this.model = model
    }

    override fun onClick(widget: View) {
        PartyProfileDialog.PartyProfileUtils.showProfileWithAction(
            widget.context,
            this.model.user_info?.virtual_uid ?: "", true
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // Calling super first lets the color, typeface and underline set below override the
        // default link look.
        super.updateDrawState(ds)
        ds.setColor(Color.parseColor("#FF13BC8A"))
        ds.setTypeface(Typeface.DEFAULT_BOLD)
        ds.setUnderlineText(false)
    }
}
