/*
 * Link span for a user's name: tapping opens the party profile dialog for the model's user_info
 * virtual_uid, or an empty uid when user_info is null, with true as the last argument. It draws
 * bold green text without underline.
 */
package app.party.chat2

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.party.message.handler.CharismaCounterRTMModel
import party.dialog.PartyProfileDialog

internal class ProfileLinkSpan(host: CharismaCounterRenderer, model: CharismaCounterRTMModel) : ClickableSpan() {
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
        // super runs first so these settings replace its default link styling.
        super.updateDrawState(ds)
        ds.setTypeface(Typeface.DEFAULT_BOLD)
        ds.setColor(Color.parseColor("#FF13BC8A"))
        ds.setUnderlineText(false)
    }
}
