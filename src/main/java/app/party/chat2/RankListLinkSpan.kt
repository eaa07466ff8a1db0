/*
 * Link span that, on tap, hands the view's context and the model's rank_info to the host
 * renderer's openCounterRank, and draws bold green text without underline.
 */
package app.party.chat2

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.party.message.handler.CharismaCounterRTMModel

internal class RankListLinkSpan(host: CharismaCounterRenderer, model: CharismaCounterRTMModel) : ClickableSpan() {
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
        // super goes first so the lines below replace its default link styling.
        super.updateDrawState(ds)
        ds.setColor(Color.parseColor("#FF13BC8A"))
        ds.setTypeface(Typeface.DEFAULT_BOLD)
        ds.setUnderlineText(false)
    }

}
