/*
 * Binds one row of the party's watching list: the avatar, role and group badges, level and wealth
 * icons, music and mic markers, rank block and nickname, then whether to offer an invite. All of
 * it runs inside the current chat session from PartyChatManager, so with no session nothing in the
 * row is set. The invite button's state comes from the session's host and admin flags, mic seats,
 * capacity and pending invites. Its click is handed to InviteClickListener with this adapter and
 * the holder.
 */
package app.hilt

import android.view.View

import app.click2.ListItemAdapter
import app.click2.MultiClickListener
import app.conversation.SwitchClickListener
import app.party.PartyChatManager
import app.party.view.MemberGroupBinder
import app.party.view.RankBinder
import app.party.view.RoleBadgeHelper
import app.ui.binding.ViewPartyWatchingItemBinding
import app.ui.request.InviteClickListener

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.party.entity.PartyMember

class PartyWatchingAdapter : ListItemAdapter<PartyMember, BaseViewHolder>(R.layout.view_party_watching_item, null) {
    override fun convert(holder: BaseViewHolder, watchingMember: PartyMember) {
        // The binding is made again from the recycled item view on every bind, so each view below
        // is reset for every member.
        val itemBind = ViewPartyWatchingItemBinding.bind(holder.itemView)
        PartyChatManager.getInstance().apply {
            session?.also { session ->
                itemBind.apply {
                    avatar.bindUser(watchingMember.user_info, true)
                    avatar.setOnClickListener(
                        SwitchClickListener(
                            12,
                            avatar,
                            watchingMember,
                        )
                    )
                    // The gender view is hidden on every row, whatever the member.
                    holder.getView<View>(R.id.gender_view).visibility = View.GONE
                    RoleBadgeHelper.applyRoleBadge(
                        role,
                        watchingMember.user_info.virtual_uid,
                    )
                    MemberGroupBinder.bindGroupBadgeDefaults(
                        memberLevelInfo,
                        watchingMember.user_info,
                        24f,
                        7f,
                        "online_user_user_medal",
                    )
                    levelIcon.setData(watchingMember.user_info)
                    wealthIcon.updateLevel(watchingMember.user_info, true)
                    musicOn.visibility = if (watchingMember.isPlayMusic) View.VISIBLE else View.GONE
                    title.text = watchingMember.user_info.nicknameVirtualShow
                    ivOnMic.visibility = if (watchingMember.user_info.on_mic) View.VISIBLE else View.GONE
                    // The rank block shows only when the member has local rank info, and is hidden
                    // otherwise so a recycled row does not keep another member's rank.
                    if (watchingMember.user_info.local_rank_info != null) {
                        contributeValue.root.visibility = View.VISIBLE
                        RankBinder.bindRankItemCompact(contributeValue, watchingMember.user_info.local_rank_info!!)
                    } else {
                        contributeValue.root.visibility = View.GONE
                    }
                    title.setOnClickListener(MultiClickListener(15, this@PartyWatchingAdapter,
                        watchingMember
                    ))
                    val onMic = session.isOnMic(watchingMember.user_info.virtual_uid)
                    join.apply {
                        // The invite button shows only when all five hold: the member is not the
                        // logged-in user, the local user is host or admin, the member is online
                        // and not on mic, and the session is not full. For example, an admin sees
                        // it for an online listener in a room with free seats, but not once that
                        // listener is on mic.
                        if (!LoginModel.isCurrentUser(watchingMember.user_info.virtual_uid)
                            && (session.isHostSelf || session.isAdminSelf)
                            && watchingMember.online
                            && !onMic
                            && !session.isFull
                        ) {
                            visibility = View.VISIBLE
                            val uid = watchingMember.user_info.virtual_uid
                            // A pending invite for this uid shows the waiting icon and disables
                            // the button so it cannot be sent again; otherwise the normal icon is
                            // shown and the button enabled.
                            if (session.hasInvited(-1, uid)) {
                                holder.setImageResource(R.id.join, R.mipmap.party_invite_wait_icon)
                                join.isEnabled = false
                            } else {
                                join.isEnabled = true
                                holder.setImageResource(R.id.join, R.mipmap.party_invite_icon)
                            }
                            join.setOnClickListener(InviteClickListener(watchingMember, session, this@PartyWatchingAdapter, join, holder))
                        } else {
                            join.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }
}
