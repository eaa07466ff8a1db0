/*
 * Clickable span for a broadcast's receiver: it draws in a fixed colour with no underline, and a
 * tap opens the /party/user route with the receiver's virtual_uid as the "id" extra.
 */
package party.gift2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.route.DeepLinkBuilder
import com.sylabex.party.entity.BroadcastInfo

// File: ReceiverSpan — 收礼用户链接点击
class ReceiverSpan(private val broadcastInfo: BroadcastInfo) : ClickableSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        // The super call sets the default link styling first, and the next two lines then override
        // it.
        super.updateDrawState(textPaint)
        textPaint.setColor(Color.parseColor("#FFFFC700"))
        textPaint.setUnderlineText(false)
    }

    override fun onClick(view: View) {
        val routeRequest = DeepLinkBuilder.buildUri("/party/user")
        val virtualUid = broadcastInfo.receiver_info.virtual_uid
        routeRequest.putExtra("id", virtualUid).start(null)
    }
}
