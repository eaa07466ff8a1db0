/*
 * Clickable span for one entry of a broadcast's replace list, picked by index: it draws in a fixed
 * colour with no underline, and a tap opens /party/user with that entry's virtual_uid as "id".
 */
package party.gift2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.route.DeepLinkBuilder
import com.sylabex.party.entity.BroadcastInfo

// File: ReplaceUserSpan — 替换用户链接点击
class ReplaceUserSpan(private val broadcastInfo: BroadcastInfo, private val index: Int) : ClickableSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        super.updateDrawState(textPaint)
        textPaint.setColor(Color.parseColor("#FFFFC700"))
        textPaint.setUnderlineText(false)
    }

    override fun onClick(view: View) {
        val routeRequest = DeepLinkBuilder.buildUri("/party/user")
        // This is null when replace is null, so the "id" extra is then put as null.
        val virtualUid = broadcastInfo.replace?.get(index)?.virtual_uid
        routeRequest.putExtra("id", virtualUid).start(null)
    }
}
