/*
 * Builds the action menu for one conversation. It inflates the action layout, labels the pin entry
 * from the current pin state, and wires pin to ChatActionListener and hide to
 * MultiActionClickListener, both with action 0 and the same parent, mask and conversation.
 * getPopupWidth returns a width derived from the screen width.
 */
package app.chat.popup

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.base.ext.ScreenUtils
import app.party.chat.SystemMessageSender
import app.ui.binding.ViewChatActionBinding
import app.base.ext.ScreenUtils as DensityUtils
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.views.MaskView
import io.rong.imkit.conversationlist.model.BaseUiConversation

class ChatActionMenu(
    val conversation: BaseUiConversation,
    val parentView: ViewGroup,
    val pop: MaskView,
    val view: View,
    val activity: Activity,
    val id: String,
    tmpRect: Rect
) {

    fun createView(from: LayoutInflater): View {

        // Inflated with no parent, so the root's XML layout params are not applied until the
        // caller attaches the view.
        val layout = from.inflate(R.layout.view_chat_action, null, false)

        // idx holds the id looked up last, so the exception below names the view that was missing:
        // a missing hide view leaves R.id.hide, and a missing pin view leaves R.id.pin.
        var idx: Int
        idx = R.id.hide

        val tvHide = layout.findViewById<TextView>(idx)
        if (tvHide != null) {
            idx = R.id.pin
            val tvPin = layout.findViewById<TextView>(idx)
            if (tvPin != null) {
                val binding = ViewChatActionBinding(layout as LinearLayout, tvHide, tvPin)

                // The label and the icon both follow isTop: a pinned chat offers unpin, and an
                // unpinned one offers pin.
                tvPin.setText(
                        if (conversation.mCore.isTop) SystemMessageSender.getStringRes(R.string.unpin_chat) else SystemMessageSender.getStringRes(R.string.pin_chat))

                tvPin.setCompoundDrawablesWithIntrinsicBounds(
                    if (conversation.mCore.isTop) R.mipmap.chat_unpin else R.mipmap.chat_pin,
                    0,
                    0,
                    0)

                tvPin.setOnClickListener(
                    ChatActionListener(conversation, parentView, pop, view, activity, 0))
                tvHide.setOnClickListener(
                    MultiActionClickListener(id, conversation, parentView, pop, 0))
                return binding.root
            }
        }

        throw NullPointerException(
            "Missing required view with ID: "
                    + layout.getResources().getResourceName(idx)
        )
    }


    fun getPopupWidth(): Int {
        // Converts 240 with dpToPx, subtracts that from the screen width, and converts the result
        // with pxToDp. For example, if dpToPx scales by 3, a 1080 px screen gives (1080 - 720) / 3
        // = 120.
        return DensityUtils.pxToDp(ScreenUtils.getScreenWidth(OfoApp.AppHelper.getAppContext()) - DensityUtils.dpToPx(240f))
    }
}
