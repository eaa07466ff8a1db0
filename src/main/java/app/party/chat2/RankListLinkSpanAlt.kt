/*
 * Span whose tap asks the host CharismaCounterRenderer to open the counter rank for the model's
 * rank_info, drawn bold and green with no underline.
 */
package app.party.chat2

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.party.message.handler.CharismaCounterRTMModel

internal class RankListLinkSpanAlt(host: CharismaCounterRenderer, model: CharismaCounterRTMModel) : ClickableSpan() {
    private val host: CharismaCounterRenderer
    private val model: CharismaCounterRTMModel

    init {
        this.host = host
        this.model = model
    }

    override fun onClick(widget: View) {
        this.host.openCounterRank(widget.context, this.model.rank_info)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Calling super first lets these settings override the default link styling.
        super.updateDrawState(ds)
        ds.setColor(Color.parseColor("#FF13BC8A"))
        ds.setTypeface(Typeface.DEFAULT_BOLD)
        ds.setUnderlineText(false)
    }
}
