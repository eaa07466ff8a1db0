/*
 * Renders a party chat row announcing that a user obtained an outfit item. It caches the row's
 * view lookups in the item view's tag, logs an impression, loads the item thumbnail and builds a
 * highlighted "Congrats！ name obtained item!" line. The action button then depends on the current
 * room session: hidden with no session, a congrats button when the broadcast came from the current
 * room, a go button otherwise unless the broadcast is locked, and hidden for the current user's
 * own broadcast in every case.
 */
package app.party.chat2

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.GAEvent as TrackEvent
import app.party.PartyChatManager
import app.ui.binding.ImageTextPairBinding
import androidx.viewbinding.ViewBindings
import app.ui2.loadImageSimple
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.BroadcastInfo
import com.sylabex.party.entity.ChatMessage
import app.party.envelope.ClickDispatcher
import mq.PartyClickListener
import text.SpanBuilder
import app.util.StringFormatter
import app.iterators.ListBuilders
import app.party.chat.MessageItem
import unnamed.MiscUtils

internal class CongratsSuitMessageRenderer : MessageItem {
    override fun getItemViewType(): Int {
        return 17
    }

    override fun getLayoutRes(): Int {
        return R.layout.view_party_congrats_obtained_suit_message
    }

    /**
     * The three views are looked up once per item view and the binding is kept in its tag, so
     * recycled rows skip the lookups; missingId is advanced before each lookup so the exception
     * names the first view the layout lacks.
     */
    override fun bindView(holder: BaseViewHolder, message: ChatMessage) {
        val view = holder.itemView
        var binding = view.tag as? ImageTextPairBinding
        if (binding == null) {
            var missingId = io.rong.imkit.R.id.iv_icon
            val ivIcon = ViewBindings.findChildViewById(view, io.rong.imkit.R.id.iv_icon) as ImageView?
            if (ivIcon != null) {
                missingId = R.id.tv_action
                val tvAction = ViewBindings.findChildViewById(view, R.id.tv_action) as TextView?
                if (tvAction != null) {
                    missingId = R.id.tv_content
                    val tvContent = ViewBindings.findChildViewById(view, R.id.tv_content) as TextView?
                    if (tvContent != null) {
                        binding = ImageTextPairBinding(ivIcon, tvAction, tvContent, view as ConstraintLayout)
                        holder.itemView.tag = binding
                    }
                }
            }
            if (binding == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }

        // A payload that is not a BroadcastInfo returns here, so the row's views are left
        // untouched and nothing is logged; every bind that gets past this point logs the
        // impression below.
        val bone = message.what as? BroadcastInfo ?: return
        val event = MiscUtils.buildRequest("impr", "party_room", "public_screen_message", "party")
        event.putString("type", "outfit")
        event.track2()

        binding.ivIcon.loadImageSimple(bone.resource_info?.thumbnail)

        // Nickname and item name get the same highlight color; a missing resource_info sends a
        // null name to getClickableSpan.
        val user = bone.user_info
        val userNameSpan = getClickableSpan(user.nickname)
        val itemName = bone.resource_info
        val itemNameSpan = getClickableSpan(itemName?.name)

        SpanBuilder().apply {
            append("Congrats\uff01").apply {
                append(userNameSpan)
                append(" obtained ")
                append(itemNameSpan)
                append("!")
            }
        }.let {
            binding.subtitleText.text = it
        }

        // Without a room session the content is shown and the action button is hidden.
        val roomSession = PartyChatManager.getInstance().session ?: run {
            binding.tvAction.visibility = View.GONE
            binding.tvAction.setOnClickListener(null)
            return
        }
        // Same room means the broadcast's from_party equals the session's room id; only this case
        // logs the congrats_outfit impression.
        val sameRoom = bone.from_party == roomSession.room.id
        val actionView = binding.tvAction
        if (sameRoom) {
            val congratsEvent = TrackEvent("impr")
            congratsEvent.setPage("party_room")
            congratsEvent.setElement("congrats_outfit")
            congratsEvent.setSource("party")
            congratsEvent.track2()
            actionView.visibility = View.VISIBLE
            actionView.text = "GONGRATS"
            actionView.setOnClickListener(ClickDispatcher(bone, 1))
        } else {
            actionView.text = StringFormatter.getString(R.string.btn_go_text, null)
            // A locked broadcast from another room hides the go button.
            actionView.visibility = bone.is_locked.let { if(it)View.GONE else View.VISIBLE }
            actionView.setOnClickListener(PartyClickListener(bone, 7))
        }

        // This check runs after both branches so it overrides the visibility they set: a broadcast
        // about the current user never shows the action button, though the listener stays
        // attached.
        if (LoginModel.isCurrentUser(bone.user_info.virtual_uid)) {
            actionView.visibility = View.GONE
        }

    }

    /**
     * Wraps the text in a SpannableString with one foreground color over its whole length and adds
     * no click handling; a null text gives a span length of 0.
     */
    private fun getClickableSpan(text: String?): SpannableString {
        val span = SpannableString(text)
        val color = ForegroundColorSpan(Color.parseColor("#FFDAB894"))
        val length = text?.length ?: 0
        span.setSpan(color, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }

    override fun getKeywords(): List<String> {
        return ListBuilders.listOf("suit_bonus")
    }
}
