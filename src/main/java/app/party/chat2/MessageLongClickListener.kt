/*
 * On a long press of a chat message, inflates party_copy_action and shows it in a
 * MessageActionPopup with copy, mention and report actions. Each action's listener gets the popup,
 * which holds the context and the message. The layout must contain content, copy, mark, mention
 * and report, and its root must be a RelativeLayout. Otherwise a NullPointerException names the
 * first missing id. offsetX pushes the popup right when the pressed view's centre is near its
 * parent's left edge.
 */
package app.party.chat2

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import com.appsflyer.R as AppsFlyerR
import party.ui.CopyMessageListener
import party.ui.FromUserClickListener
import party.ui.MessageActionPopup
import party.ui.ReportMessageListener
import util.dp
import androidx.viewbinding.ViewBindings
import kotlin.math.max

class MessageLongClickListener(private val message: ChatMessage) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val context = v.context
        val pop = MessageActionPopup()
        pop.context = context
        pop.message = message
        val contentView = LayoutInflater.from(context).inflate(R.layout.party_copy_action, null, false)
        // The content id comes from another library's resources and is only checked for presence.
        var id = AppsFlyerR.id.content
        if ((ViewBindings.findChildViewById(contentView, id) as LinearLayout?) != null) {
            id = R.id.copy
            val copy = ViewBindings.findChildViewById(contentView, id) as TextView?
            if (copy != null) {
                id = R.id.mark
                if ((ViewBindings.findChildViewById(contentView, id) as ImageView?) != null) {
                    id = R.id.mention
                    val mention = ViewBindings.findChildViewById(contentView, id) as TextView?
                    if (mention != null) {
                        id = R.id.report
                        val report = ViewBindings.findChildViewById(contentView, id) as TextView?
                        if (report != null) {
                            pop.contentView = contentView as RelativeLayout
                            pop.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            pop.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            pop.isFocusable = true
                            pop.isOutsideTouchable = true
                            pop.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                            pop.animationStyle = 0
                            mention.setOnClickListener(FromUserClickListener(pop))
                            report.setOnClickListener(ReportMessageListener(pop))
                            copy.setOnClickListener(CopyMessageListener(pop))
                            // The popup is shown only after every view has been found and every
                            // listener attached.
                            pop.show(v, 1, 0, offsetX(v), -10)
                            // Returning true marks the long press as consumed.
                            return true
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + contentView.resources.getResourceName(id))
    }

    /**
     * The centre x of v in its parent is compared with 95dp. At density 2, 95dp is 190px, so left
     * 40 and width 100 give a centre of 90 and an offset of 100. A centre of 300 gives 0.
     */
    private fun offsetX(v: View): Int {
        val bubbleMaxWidth: Int = 95f.dp()
        val locationX: Int = v.left + v.width / 2
        return max(0, bubbleMaxWidth - locationX)
    }
}
