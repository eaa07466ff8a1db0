/*
 * Clickable span carrying a ReplaceInfo. When routeType is user_info, a tap opens the profile
 * dialog in the current activity, passing the user's virtual_uid, or an empty string if user_info
 * is missing. Nothing happens when no activity is current. The span draws bold, in a fixed colour,
 * without underline.
 */
package app.party.chat

import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.ActivityHolder
import com.sylabex.party.entity.ReplaceInfo
import party.dialog.PartyProfileDialog

class UserInfoSpan constructor(@JvmField val info: ReplaceInfo) : ClickableSpan() {
    override fun onClick(widget: View) {
        val info = info
        if (TextUtils.equals(info.routeType, "user_info")) {
            val baseActivity = ActivityHolder.getCurrentBaseActivity()
            if (baseActivity != null) {
                PartyProfileDialog.showProfileWithAction(
                    baseActivity,
                    info.user_info?.virtual_uid ?: "",
                    true
                )
            }
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = Color.parseColor("#FF14DA9F")
        ds.typeface = Typeface.DEFAULT_BOLD
        ds.isUnderlineText = false
    }
}
