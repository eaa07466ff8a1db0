/*
 * Renders stopwatch and countdown messages as a user row with an icon and a text taken from
 * KeepTimeMsgInfo. bindView lets BaseUserMessageProvider bind the shared user parts first, then
 * fills this layout's own views. getBinding checks the child views and caches the result on the
 * view's tag. A payload that is not KeepTimeMsgInfo leaves the user info, label and icon as they
 * were last bound.
 */
package app.party.chat2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.party.chat.MessageItem
import app.ui.binding.ViewPartyKeepTimeMessageBinding
import app.ui.binding.PartyMsgBadgeBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.views.ShineTextView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.entity.KeepTimeMsgInfo
import io.rong.imkit.R as RongR
import androidx.viewbinding.ViewBindings

class KeepTimeRenderer : BaseUserMessageProvider() {
    override fun getItemViewType(): Int {
        return 24
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_keep_time_message
    }

    override fun getKeywords(): List<String> {
        return listOf("stop_watch", "countdown")
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        // The base class binds first, so the fields set below are applied after its work.
        super.bindView(holder, message)
        val binding = getBinding(holder.itemView)
        val keepTimeMsgInfo = message.what as? KeepTimeMsgInfo
        keepTimeMsgInfo?.let {
            // The user info comes from the message combined with the payload's user_info and may
            // be null when it cannot be resolved.
            binding.tagView.rootView.bind(MessageItem.UserInfoResolver.resolveUserInfo(message, it.user_info),
            )
            binding.label.text = it.content
            binding.icon.setImageResource(it.iconRes)
        }
    }

    private fun getBinding(view: View): ViewPartyKeepTimeMessageBinding {
        val tag = view.tag
        // Reuse the binding cached on the view's tag, otherwise look up the child views
        if (tag !is ViewPartyKeepTimeMessageBinding) {
            // avatar, cl_content and name must exist, but they are not kept. id holds the last
            // lookup tried, so the exception names the first one missing.
            var id = R.id.avatar
            if ((ViewBindings.findChildViewById(view, id) as FrameAvatarView?) != null) {
                id = R.id.badge_layout
                val badgeLayout = ViewBindings.findChildViewById(view, id) as View?
                if (badgeLayout != null) {
                    // The nested badge binding does its own lookups inside badge_layout and can
                    // fail separately from this method.
                    val badge = PartyMsgBadgeBinding.bind(badgeLayout)
                    id = R.id.cl_content
                    if ((ViewBindings.findChildViewById(view, id) as LinearLayout?) != null) {
                        // The icon id comes from the Rong library's resources and still has to
                        // exist in this layout.
                        id = RongR.id.iv_icon
                        val icon = ViewBindings.findChildViewById(view, id) as ImageView?
                        if (icon != null) {
                            id = R.id.name
                            if ((ViewBindings.findChildViewById(view, id) as ShineTextView?) != null) {
                                id = R.id.tv_content
                                val label = ViewBindings.findChildViewById(view, id) as TextView?
                                if (label != null) {
                                    // The root is cast to ConstraintLayout, so a layout with any
                                    // other root type throws here.
                                    val binding = ViewPartyKeepTimeMessageBinding(
                                        view as ConstraintLayout,
                                        badge,
                                        icon,
                                        label,
                                    )
                                    view.tag = binding
                                    return binding
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        return tag
    }
}
