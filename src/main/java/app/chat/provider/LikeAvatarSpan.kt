/*
 * Makes part of a like-avatar message clickable without an underline. A click opens the liked
 * user's profile through a deep link and sends an analytics event.
 */
package app.chat.provider

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import analytics.GAEvent
import app.route.DeepLinkBuilder
import com.sylabex.ofo.business.chat.message.LikeAvatarMessage

class LikeAvatarSpan(val message: LikeAvatarMessage) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Only the underline is removed. The rest of the default clickable-span styling from super
        // stays.
        ds.setUnderlineText(false)
    }

    override fun onClick(widget: View) {
        DeepLinkBuilder.buildUri("/party/user").putExtra(
            "id",
            this.message.target_virtual_uid
        ).putExtra("source", "admin_im_be_liked").start(null)
        // The msg field is the nickname and message joined by one space, with null parts empty,
        // e.g. nickname "Ann" and msg null give "Ann ".
        val event: GAEvent = GAEvent("admin_im")
        event.putString("action", "click_msg")
        val nickname: String? = this.message.nickname
        val msg: String? = this.message.msg
        event.putString(
            "msg",
            (if (nickname == null) "" else nickname)
                .plus(" ").plus(
                    if (msg == null) "" else msg
                )
        )
        event.track()
    }
}
