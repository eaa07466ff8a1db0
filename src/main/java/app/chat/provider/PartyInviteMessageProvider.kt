/*
 * Renders party invitation messages in the chat list, with inflation, binding and clicks built on
 * PartyPortraitMessageProvider. Holder creation checks that each needed child view exists. Binding
 * parses the partyInfo JSON into an EvbeRo room and the sender JSON into UserInfo. It then shows
 * either the member-group card or the normal card, and logs an impression unless the target and
 * message id are flagged as a duplicate. A click parses partyInfo again and opens the party room
 * through a deep link, with a fromParam that depends on conversation type and source.
 */
package app.chat.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.route.DeepLinkBuilder
import app.ui2.loadImage
import app.util3.JsonUtils
import androidx.viewbinding.ViewBindings
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.chat.OfoConversationActivity
import com.sylabex.ofo.business.chat.message.PartyInviteMessage
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.EvbeRo
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.MessageContent
import analytics.GAEvent as EventHelper

class PartyInviteMessageProvider : PartyPortraitMessageProvider<PartyInviteMessage>() {
    /**
     * Messages flagged isDestruct are not claimed by this provider, even when they are
     * PartyInviteMessage.
     */
    override fun isMessageViewType(messageContent: MessageContent?): Boolean {
        return messageContent is PartyInviteMessage && !messageContent.isDestruct
    }

    /**
     * The summary is fixed text, whatever the message holds.
     */
    override fun getSummarySpannable(context: Context, partyInviteMessage: PartyInviteMessage): Spannable? {
        return SpannableString("Room Invitation")
    }

    override fun onCreateMessageContentViewHolder(viewGroup: ViewGroup, i2: Int): ViewHolder {
        val context = viewGroup.context
        val view = androidx.room.ViewTextHelpers.inflate(viewGroup, R.layout.view_party_invite_message, null, false)
        // Every child view the holder looks up later must be present in the inflated layout.
        val requiredIds = intArrayOf(
            R.id.anim,
            R.id.bud_avatar,
            R.id.cl_member_group,
            R.id.desc,
            io.rong.imlib.R.id.divider,
            R.id.iv_mg_anim,
            R.id.iv_mg_invite,
            R.id.online,
            R.id.rl_normal,
            R.id.room_invitation,
            com.appsflyer.R.id.title,
            R.id.tv_mg_desc,
            R.id.tv_mg_online,
            R.id.tv_mg_room_invitation,
            R.id.tv_mg_title,
            R.id.view_mg_divider
        )
        // The check runs once per holder creation. It stops at the first missing id and names that
        // resource in the exception.
        for (id in requiredIds) {
            if (ViewBindings.findChildViewById<View>(view, id) == null) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
        }
        // The cast requires the layout root to be a RelativeLayout.
        return ViewHolder(context, view as RelativeLayout)
    }

    override fun bindMessageContentViewHolder(
        viewHolder: ViewHolder,
        viewHolder2: ViewHolder,
        partyInviteMessage: PartyInviteMessage,
        uiMessage: UiMessage, i2: Int,
        list: List<UiMessage>?,
        iViewProviderListener: IViewProviderListener<UiMessage>?
    ) {
        // str carries the sender's user_id into the impression event. It stays empty when
        // sendUserInfo is missing or fails to parse.
        var str: String? = ""
        super.bindMessageContentViewHolder(viewHolder, viewHolder2, partyInviteMessage, uiMessage, i2, list, iViewProviderListener)
        // The content background is set to transparent, so only the card drawables set below give
        // the bubble its look.
        viewHolder2.setBackgroundRes(R.id.rc_content, io.rong.imkit.R.color.picture_color_transparent)
        val partyCardJson = partyInviteMessage.partyInfo
        // With null or empty partyInfo, nothing below runs: no card is filled and no impression is
        // logged.
        if (!partyCardJson.isNullOrEmpty()) {
            // The room parsed here supplies name, show_id, affiliations_count and id for both card
            // layouts and for the event.
            val room = JsonUtils.GSON.fromJson(
                partyInviteMessage.partyInfo,
                EvbeRo::class.java
            )
            // A source of exactly "member_group" selects the member-group card. Any other value,
            // including null, selects the normal card.
            if (partyInviteMessage.source == "member_group") {
                if (!partyInviteMessage.sendUserInfo.isNullOrEmpty()) {
                    try {
                        val userInfo = JsonUtils.GSON.fromJson(
                            partyInviteMessage.sendUserInfo,
                            UserInfo::class.java
                        )
                        // The right-side drawable is used when the sender's virtual_uid equals the
                        // current user's, otherwise the left-side one. If parsing fails, the catch
                        // leaves the background unchanged.
                        if (userInfo.virtual_uid == LoginModel.currentUser.virtual_uid) {
                            viewHolder.getView<View>(R.id.cl_member_group).background =
                                viewHolder2.context.getDrawable(R.drawable.bg_invite_to_member_group_right_msg)
                        } else {
                            viewHolder.getView<View>(R.id.cl_member_group).background =
                                viewHolder2.context.getDrawable(R.drawable.bg_invite_to_member_group_left_msg)
                        }
                        str = userInfo.user_id
                    } catch (e: Exception) {
                    }
                }

                // Both cards get an explicit visibility on every bind, so a reused holder shows
                // only the card for this message.
                viewHolder.getView<View>(R.id.cl_member_group).visibility = View.VISIBLE
                viewHolder.getView<View>(R.id.rl_normal).visibility = View.GONE
                viewHolder.getView<TextView>(R.id.tv_mg_desc)
                    .text = "ID:" + room.show_id
                viewHolder.getView<TextView>(R.id.tv_mg_online).text =
                    OfoApp.getAppContext().getString(R.string.party_online_num, room.affiliations_count)
            } else {
                // The avatar is cleared before parsing, so a failed sender parse leaves it empty
                // rather than showing an earlier image.
                viewHolder.getView<ImageView>(R.id.bud_avatar).setImageDrawable(null)
                try {
                    val userInfo = JsonUtils.GSON.fromJson(
                        partyInviteMessage.sendUserInfo,
                        UserInfo::class.java
                    )
                    str = userInfo.user_id
                    val avatarView = viewHolder.getView<ImageView>(R.id.bud_avatar)
                    avatarView.loadImage(userInfo.virtual_user_info.avatar)
                } catch (e3: Exception) {
                }
                viewHolder.getView<View>(R.id.cl_member_group).visibility = View.GONE
                viewHolder.getView<View>(R.id.rl_normal).visibility = View.VISIBLE
                viewHolder.getView<TextView>(com.appsflyer.R.id.title).text = room.name
                viewHolder.getView<TextView>(R.id.desc).text = "ID:" + room.show_id
                viewHolder.getView<TextView>(R.id.online).text =
                    OfoApp.getAppContext().getString(R.string.party_online_num, room.affiliations_count)
            }
            // Private chats, and group chats whose targetId starts with "love", give
            // "invite_real_idenity_friend". Other groups and all other conversation types give
            // "invite_avatar_friend". For example, a GROUP with targetId love42 gives the first
            // value.
            val fromParam: String = if (uiMessage.conversationType == Conversation.ConversationType.PRIVATE) {
                "invite_real_idenity_friend"
            } else if (uiMessage.conversationType == Conversation.ConversationType.GROUP) {
                if (uiMessage.targetId.startsWith("love")) {
                    "invite_real_idenity_friend"
                } else {
                    "invite_avatar_friend"
                }
            } else {
                "invite_avatar_friend"
            }
            // The impression is tracked only when isDuplicateKey returns false for targetId
            // concatenated with messageId. The event carries the room id and the sender's user_id,
            // or an empty string.
            if (!OfoConversationActivity.ConversationHelper.isDuplicateKey(uiMessage.targetId + uiMessage.messageId)) {
                val event = EventHelper.buildEvent("impr", "chat_list", fromParam, "party")
                event.putString("party_id", room.id)
                event.putString("other_user_id", str)
                event.track2()
            }
        }
    }

    override fun onItemClick(
        viewHolder: ViewHolder?, partyInviteMessage: PartyInviteMessage,
        uiMessage: UiMessage?, i2: Int,
        list: List<UiMessage?>?, iViewProviderListener: IViewProviderListener<UiMessage>?
    ): Boolean {
        // Every path of this method returns true, including those that open nothing.
        if (partyInviteMessage.partyInfo.isNullOrEmpty()) return true
        // Here a parse failure is caught, and the resulting null room ends the click without
        // navigating.
        val room = try {
            JsonUtils.GSON.fromJson(
                partyInviteMessage.partyInfo,
                EvbeRo::class.java
            )
        } catch (e: Exception) {
            null
        } ?: return true
        // Private chats get "invite_real_idenity_friend". Every other type, and a null uiMessage,
        // gets "invite_avatar_friend".
        val create = DeepLinkBuilder.buildUri("/party/room")
            .putExtra("id", room.id)
            .putExtra(
                "fromParam", if (uiMessage?.conversationType == Conversation.ConversationType.PRIVATE) {
                    "invite_real_idenity_friend"
                } else {
                    "invite_avatar_friend"
                }
            )
        // For member-group invites, putExtra is called again for fromParam with
        // "member_group_invite", and the source is added as invite_source_from.
        if (partyInviteMessage.source == "member_group") {
            create.putExtra("fromParam", "member_group_invite")
            create.putExtra("invite_source_from", partyInviteMessage.source)
        }
        create.start(null)
        return true
    }
}
