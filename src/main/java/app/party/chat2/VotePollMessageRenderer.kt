/*
 * Renders poll start and poll end messages in the party chat. bindView first lets the base
 * provider bind the shared user parts. It then parses the VoteInfo JSON stored under voteInfo in
 * the message params and binds the sender from it. Last, it fills the title, poll name and action
 * text and sets a click handler chosen by the message type. The view binding is checked and built
 * once per item view, then cached in the tag for later binds.
 */
package app.party.chat2

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.views.ShineTextView
import com.sylabex.party.FrameAvatarView
import com.sylabex.party.entity.ChatMessage
import com.sylabex.party.message.handler.VoteInfo
import app.party.chat.MessageItem
import app.ui.binding.ConstraintPairBinding
import app.ui.binding.PartyMsgBadgeBinding
import party.info.PartyMultiClickListener
import app.util3.JsonUtils

class VotePollMessageRenderer : BaseUserMessageProvider() {

    override fun getItemViewType(): Int = 18

    override fun getLayoutRes(): Int = R.layout.view_party_vote_message

    override fun getKeywords(): List<String> = listOf("launch_poll", "end_poll")

    override fun bindView(holder: BaseViewHolder, item: ChatMessage) {
        super.bindView(holder, item)
        val voteInfo = JsonUtils.GSON.fromJson(item.params.get("voteInfo"), VoteInfo::class.java)
        // Cached in itemView.tag, so the nested lookup runs only on the first bind of a recycled
        // view.
        val view = holder.itemView.tag as? ConstraintPairBinding ?: run {
            val itemView = holder.itemView
            // Each required child is checked in layout order; the first missing one is reported.
            var id = R.id.avatar
            if (androidx.viewbinding.ViewBindings.findChildViewById(itemView, id) as FrameAvatarView? != null) {
                id = R.id.badge_layout
                val badgeView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(itemView, id)
                if (badgeView != null) {
                    val badge = PartyMsgBadgeBinding.bind(badgeView)
                    id = R.id.barrier
                    if (androidx.viewbinding.ViewBindings.findChildViewById(itemView, id) as Barrier? != null) {
                        id = R.id.cl_content
                        if (androidx.viewbinding.ViewBindings.findChildViewById(itemView, id) as ConstraintLayout? != null) {
                            id = R.id.name
                            if (androidx.viewbinding.ViewBindings.findChildViewById(itemView, id) as ShineTextView? != null) {
                                id = R.id.tv_action
                                if (androidx.viewbinding.ViewBindings.findChildViewById(itemView, id) as TextView? != null) {
                                    id = R.id.tv_content
                                    if (androidx.viewbinding.ViewBindings.findChildViewById(itemView, id) as TextView? != null) {
                                        id = R.id.tv_title
                                        if (androidx.viewbinding.ViewBindings.findChildViewById(itemView, id) as TextView? != null) {
                                            // Only the root and the badge binding are kept; the
                                            // other lookups only confirm that those children
                                            // exist.
                                            val constraintLayout = ConstraintPairBinding(itemView as ConstraintLayout, badge)
                                            holder.itemView.tag = constraintLayout
                                            return@run constraintLayout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any lookup fails; id still holds the last id tried, so a missing
            // badge_layout is reported as badge_layout, not avatar.
            throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))
        }
        // The user shown comes from voteInfo.user_info, resolved against the message.
        view.content.rootView.bindUser(MessageItem.UserInfoResolver.resolveUserInfo(item, voteInfo.user_info))
        val type = item.type
        // Only end_poll and launch_poll set the texts and the listener; any other type sets
        // neither.
        if (type != "end_poll") {
            if (type == "launch_poll") {
                holder.getView<TextView>(R.id.tv_title).setText("I just started a voting:")
                holder.getView<TextView>(R.id.tv_content).setText(voteInfo.poll_name)
                holder.getView<TextView>(R.id.tv_action).setText("Go to vote")
                // Type 0 makes ClickDispatcher2 post the poll id with the public_screen_message
                // label.
                holder.getView<View>(R.id.cl_content).setOnClickListener(
                    ClickDispatcher2(
                        voteInfo,
                        0
                    )
                )
            }
        } else {
            holder.getView<TextView>(R.id.tv_title).setText("The voting has just ended:")
            holder.getView<TextView>(R.id.tv_content).setText(voteInfo.poll_name)
            holder.getView<TextView>(R.id.tv_action).setText("View results")
            // Ended polls use PartyMultiClickListener with the same voteInfo and code 3 instead of
            // ClickDispatcher2.
            holder.getView<View>(R.id.cl_content)
                .setOnClickListener(PartyMultiClickListener(voteInfo, 3))
        }
    }
}
