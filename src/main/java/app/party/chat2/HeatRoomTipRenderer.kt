/*
 * Renders two heat-room tips, a start tip and an end tip, and picks the text, background drawable
 * and icon by message type. A tap anywhere on the item opens a dialog through DialogClickListener
 * with code 25. The end branch logs an impression event inside bindView, so each rebind of a
 * recycled row logs again. getBinding caches an IconTextBinding on the view's tag after looking up
 * the icon, the content text and tv_go.
 */
package app.party.chat2

import analytics.GAEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.party.chat.MessageItem
import app.party.chat.getString
import app.ui.binding.IconTextBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.ChatMessage
import io.rong.imkit.R as RongR
import party.ui.DialogClickListener
import androidx.viewbinding.ViewBindings

class HeatRoomTipRenderer : MessageItem {
    override fun getItemViewType(): Int {
        return 16
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_heat_room_tip_message
    }

    override fun getKeywords(): List<String> {
        return listOf("party_heat_room_tip", "party_heat_room_end_tip")
    }

    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        val binding = getBinding(holder.itemView)
        // Only the exact type party_heat_room_tip takes the start branch. party_heat_room_end_tip,
        // and any other type routed here, gets the end styling.
        val isRoomTip = message.type == "party_heat_room_tip"
        binding.icon.apply {
            if (isRoomTip) {
                binding.text.text = getString(R.string.party_heat_room_tip)
                binding.root.background = holder.itemView.context.getDrawable(R.drawable.bg_party_heat_room_tip_message)
                setImageResource(R.mipmap.ic_heat_room_message)
            } else {
                val content = getString(R.string.party_heat_room_end)
                binding.text.text = content
                binding.root.background = holder.itemView.context.getDrawable(R.drawable.bg_party_heat_room_end_tip_message)
                setImageResource(R.mipmap.ic_heat_room_end_message)
                // This fires once per bind, not once per message.
                GAEvent("impr").setPageElement("heating_completed").setPageName("public_activity_notice").setCampaign("party").track()
            }
        }
        holder.itemView.setOnClickListener(DialogClickListener(message, 25))
    }

    private fun getBinding(view: View): IconTextBinding {
        val tag = view.tag
        // Reuse the binding cached on the view's tag, otherwise look up the child views
        if (tag !is IconTextBinding) {
            // id tracks the last lookup, so the exception names the first missing view among
            // iv_icon, tv_content and tv_go.
            var id = RongR.id.iv_icon
            val icon = ViewBindings.findChildViewById(view, id) as ImageView?
            if (icon != null) {
                id = R.id.tv_content
                val content = ViewBindings.findChildViewById(view, id) as TextView?
                if (content != null) {
                    id = R.id.tv_go
                    // tv_go is only required to exist. The binding keeps the icon, the content
                    // text and the root, which must be a ConstraintLayout.
                    if ((ViewBindings.findChildViewById(view, id) as TextView?) != null) {
                        val binding = IconTextBinding(
                            icon,
                            content,
                            view as ConstraintLayout)
                        view.tag = binding
                        return binding
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        return tag
    }
}
