/*
 * Renders a user message that announces a random wheel result. After the base user binding it
 * finds the required child views once, wraps them together with a nested PartyMsgBadgeBinding in a
 * ContentPanelBinding, and caches that in the item view's tag. A RandomWheelResultInfo payload
 * supplies the user bound to the avatar and the result text. The content layout's click listener
 * is set on every bind, whatever the payload.
 */
package app.party.chat2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.chat.ui2.ViewActionHandler as ActionClickListener
import app.party.chat.MessageItem
import app.ui.binding.ContentPanelBinding
import app.ui.binding.PartyMsgBadgeBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.views.ShineTextView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.message.handler.RandomWheelResultInfo

class RandomWheelMessageProvider : BaseUserMessageProvider() {
    override fun getItemViewType(): Int = 25

    override fun getLayoutRes(): Int = R.layout.view_party_random_wheel_message

    override fun getKeywords(): List<String> {
        return listOf("wheel_result")
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        super.bindView(holder, message)
        // A ContentPanelBinding cached by an earlier bind skips all the lookups.
        val binding = holder.itemView.tag as? ContentPanelBinding ?: run {
            val itemView = holder.itemView
            // Looks up every view the layout requires and reports the first one that is missing
            var id = R.id.avatar
            // avatar, iv_icon and name are only checked for presence and are not passed into the
            // binding.
            if (ViewBindings.findChildViewById<FrameAvatarView>(itemView, R.id.avatar) != null) {
                id = R.id.badge_layout
                val badgeView = ViewBindings.findChildViewById<View>(itemView, R.id.badge_layout)
                if (badgeView != null) {
                    // The badge subview gets its own binding, which becomes part of the
                    // ContentPanelBinding.
                    val badge = PartyMsgBadgeBinding.bind(badgeView)
                    id = R.id.cl_content
                    val contentLayout = ViewBindings.findChildViewById<LinearLayout>(itemView, R.id.cl_content)
                    if (contentLayout != null) {
                        id = R.id.iv_icon
                        if (ViewBindings.findChildViewById<ImageView>(itemView, R.id.iv_icon) != null) {
                            id = R.id.name
                            if (ViewBindings.findChildViewById<ShineTextView>(itemView, R.id.name) != null) {
                                id = R.id.tv_content
                                val contentText = ViewBindings.findChildViewById<TextView>(itemView, R.id.tv_content)
                                if (contentText != null) {
                                    // Assumes the layout root is a ConstraintLayout; otherwise
                                    // this cast throws.
                                    return@run ContentPanelBinding(
                                        itemView as ConstraintLayout,
                                        badge,
                                        contentLayout,
                                        contentText
                                    ).also {
                                        holder.itemView.tag = it
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
        }
        val resultInfo = message.what as? RandomWheelResultInfo
        if (resultInfo != null) {
            // The user is resolved from the message together with the user_info carried in the
            // result.
            binding.contentPanel.rootView.bindUser(MessageItem.UserInfoResolver.resolveUserInfo(message, resultInfo.user_info))
            // For a result of Pizza the text reads: The result of this round is "Pizza".
            val text = "The result of this round is \"${resultInfo.result}\"."
            binding.title.text = text
        }

        // Set outside the payload check, so the content layout gets action 8 even for other
        // payloads.
        binding.contentLayout.setOnClickListener(ActionClickListener(8))
    }
}
