/*
 * Makes a coins-rain user's name clickable: a tap opens that user's profile dialog over the
 * current activity, and the name is drawn in a fixed color with no underline.
 */
package app.party.chat2

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sylabex.ActivityHolder
import com.sylabex.party.redpacket.CoinsRainUserInfoModel
import party.dialog.PartyProfileDialog

class UserNameClickSpan(val userInfoModel: CoinsRainUserInfoModel) : ClickableSpan() {
    override fun onClick(view: View) {
        val baseActivity = ActivityHolder.getCurrentBaseActivity()
        // With no current activity the tap does nothing.
        if (baseActivity != null) {
            PartyProfileDialog.showProfileWithAction(baseActivity, userInfoModel.user_info.virtual_uid, true)
        }
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // super applies the default link style first, and the color and underline set after it
        // override that.
        super.updateDrawState(textPaint)
        textPaint.color = Color.parseColor("#FF14DA9F")
        textPaint.isUnderlineText = false
    }
}
