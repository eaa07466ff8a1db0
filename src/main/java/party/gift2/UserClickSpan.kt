/*
 * Clickable text span for a broadcast. A tap opens the profile page of user_info through a deep
 * link carrying its virtual_uid. The span text is drawn in a fixed opaque color with no underline.
 */
package party.gift2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.route.DeepLinkBuilder
import com.sylabex.party.entity.BroadcastInfo

class UserClickSpan(val info: BroadcastInfo) : ClickableSpan() {
    // Opens the user's profile page.
    override fun onClick(widget: View) {
        info.user_info.let {
            DeepLinkBuilder.buildUri("/party/user")
                .putExtra("id", it.virtual_uid)
                .start(null)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The color string is parsed again on each draw.
        ds.color = Color.parseColor("#FFFFC700")
        ds.isUnderlineText = false
    }
}
