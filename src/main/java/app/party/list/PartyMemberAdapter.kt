/*
 * Binds each PartyMember row of the mic-switch member list. It decides whether the invite button
 * shows and which icon it carries, and wires the invite, profile and take-self clicks. The invite
 * and take-self listeners read the adapter's shared fields (session, micIndex, invitedIds,
 * micInfo, dialog) when clicked, so changes made after binding still reach them.
 */
package app.party.list

import android.content.Context
import android.view.View
import android.widget.TextView
import app.party.view.RoleBadgeHelper
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.components.GenderView
import com.sylabex.ofo.business.home.view.OfoAvatarView
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.PartyMember
import com.sylabex.party.entity.ReplaceMicInfo
import listadapter.BaseListAdapter
import app.ui3.SwitchClickListener
import party.dialog.MicSwitchFragment
import app.party.PartySession
import app.core2.TimeUtils
import app.ui2.loadImage

/**
 * hostContext, currentUser, dialog, micInfo and invitedIds must be set, and partySession must be
 * non-null, before rows are bound. convert and the click listeners use them without checks.
 */
class PartyMemberAdapter(
    layoutResId: Int,
    data: List<PartyMember>?
) : BaseListAdapter<PartyMember, BaseViewHolder>(layoutResId, data) {

    lateinit var hostContext: Context
    lateinit var currentUser: UserInfo
    var partySession: PartySession? = null
    lateinit var dialog: MicSwitchFragment
    /**
     * Mic slot that invites from this list target; InviteClickListener uses it both as the invite
     * index and in its pending-invite check.
     */
    var micIndex = 0

    lateinit var micInfo: ReplaceMicInfo
    lateinit var invitedIds: ArrayList<String>

    override fun convert(holder: BaseViewHolder, member: PartyMember) {
        val user = member.user_info
        val inMic = partySession!!.isOnMic(user.user_id)
        // Compares whole UserInfo objects with equals, while the take_self check below compares
        // only virtual_uid.
        val isOtherUser = user != LoginModel.currentUser
        if (isOtherUser) {
            // The join button shows only when the viewer is host or admin and the row's user is
            // someone else who is online and off the mic; every other case hides it.
            if (partySession!!.isHostSelf() || partySession!!.isAdminSelf()) {
                if (member.online) {
                    if (inMic) {
                        holder.getView<View>(R.id.join).visibility = View.GONE
                    } else {
                        holder.getView<View>(R.id.join).visibility = View.VISIBLE
                        // A pending invite at index -1, or an invite_time less than 3600 * 12 =
                        // 43200 before now, shows the waiting icon; e.g. invite_time 1000 and now
                        // 40000 give 39000 < 43200, so the row shows waiting.
                        if (partySession!!.hasInvited(-1, user.virtual_uid) ||
                            (TimeUtils.now() - member.invite_time) < 3600 * 12
                        ) {
                            holder.setImageResource(R.id.join, R.mipmap.party_invite_wait_icon)
                        } else {
                            holder.setImageResource(R.id.join, R.mipmap.party_invite_icon)
                        }
                    }
                } else {
                    holder.getView<View>(R.id.join).visibility = View.GONE
                }
            } else {
                holder.getView<View>(R.id.join).visibility = View.GONE
            }
        } else {
            holder.getView<View>(R.id.join).visibility = View.GONE
        }
        RoleBadgeHelper.applyRoleBadge(holder.getView<TextView>(R.id.role), member.user_info.virtual_uid)
        // The listener is set on every bind, even when the button is hidden, and receives inMic as
        // its canInvite flag.
        holder.getView<View>(R.id.join).setOnClickListener(
            InviteClickListener(
                this,
                inMic,
                user,
                holder
            )
        )

        val genderImageView = holder.getView<GenderView>(R.id.gender_view)
        val imageViewAvatar = holder.getView<OfoAvatarView>(R.id.avatar_layout)
        loadImage(imageViewAvatar, user.avatar)

        // One listener of kind 6 is shared by the name, gender and avatar views.
        val onClickListener = SwitchClickListener(6, this, member)
        holder.setText(com.appsflyer.R.id.title, user.nickname)
        holder.getView<View>(com.appsflyer.R.id.title).setOnClickListener(onClickListener)
        genderImageView.setOnClickListener(onClickListener)
        imageViewAvatar.setOnClickListener(onClickListener)
        // take_self stays visible only on the row whose virtual_uid matches the logged-in user.
        holder.setGone(
            R.id.take_self,
            member.user_info.virtual_uid != LoginModel.currentUser.virtual_uid
        )
        holder.getView<View>(R.id.take_self).setOnClickListener(TakeSelfClickListener(this))
    }
}
