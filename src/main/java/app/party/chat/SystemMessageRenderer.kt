/*
 * Turns a SystemMessage into styled text for a TextView. The main message gets an optional
 * clickable bold highlight, and each extra line is appended in its own colour with its own
 * highlight. renderSystemMessage drives this and calls applyHighlight for every highlight. Tapping
 * a highlight whose action link is user_info opens the profile dialog in the current activity.
 */
package app.party.chat

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import app.util3.JsonUtils
import com.sylabex.ActivityHolder
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.SystemMessage
import party.dialog.PartyProfileDialog

object SystemMessageRenderer {

    @JvmStatic
    fun renderSystemMessage(content: TextView, info: SystemMessage) {
        // A null message still yields an empty spannable, so the view is cleared and only the
        // extras show.
        val msgSpannable = SpannableString(info.message ?: "")
        if (info.message != null) {
            if (info.highlight?.text != null) {
                // The alternate colour is used only when the action data marks is_in_v_club and
                // the message type is party_chat_send_profile; otherwise applyHighlight uses its
                // default.
                applyHighlight(
                    msgSpannable,
                    highlightBean = info.highlight!!,
                    color = if (info.highlight?.action?.data?.is_in_v_club == true && info.type == "party_chat_send_profile") "#986B29" else null
                )
            }
        }
        // LinkMovementMethod is what lets the ClickableSpan receive taps; without it the highlight
        // would only be styled.
        content.movementMethod = LinkMovementMethod.getInstance()
        content.text = msgSpannable
        if (info.extras.size > 0) {
            for (extra in info.extras) {
                // Each extra starts on a new line and carries a colour span over its full text.
                content.append("\n")
                val extraSpannable = SpannableString(extra.text)
                extraSpannable.setSpan(
                    ForegroundColorSpan(extra.color),
                    0,
                    extra.text.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                //装饰
                val highlightBean = extra.highlight
                if (highlightBean != null) {
                    applyHighlight(extraSpannable, highlightBean)
                }
                content.append(extraSpannable)
            }
        }
    }

    @JvmStatic
    fun applyHighlight(
        origin: SpannableString,
        highlightBean: SystemMessage.HighlightBean,
        color: String? = null
    ) {
        /**
         * 特殊高亮 点击
         */
        val highlightIndex = origin.indexOf(highlightBean.text)
        // Only the first occurrence of the highlight text gets the click and bold spans; if the
        // text is absent, nothing is added.
        if (highlightIndex >= 0) {
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (highlightBean.action == null) {
                        return
                    }
                    val action = highlightBean.action ?: return
                    // Only a user_info link acts. The action data is turned into JSON and read
                    // back as a UserInfo, whose virtual_uid opens the profile.
                    if (TextUtils.equals(action.link, "user_info")) {
                        val baseActivity = ActivityHolder.getCurrentBaseActivity()
                        if (baseActivity != null) {
                            val info = JsonUtils.GSON.fromJson(
                                JsonUtils.toJson2(highlightBean.action.data),
                                UserInfo::class.java
                            )
                            PartyProfileDialog.showProfileWithAction(
                                baseActivity,
                                info.virtual_uid,
                                true
                            )
                        }
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // A null color falls back to the default colour, and underlining is turned
                    // off.
                    ds.color = Color.parseColor(color.takeIf { it != null } ?: "#FF14DA9F")
                    ds.isUnderlineText = false
                }
            }
            origin.setSpan(
                clickSpan,
                highlightIndex,
                highlightIndex + highlightBean.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val styleSpan = StyleSpan(Typeface.BOLD)
            origin.setSpan(
                styleSpan,
                highlightIndex,
                highlightIndex + highlightBean.text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
}
