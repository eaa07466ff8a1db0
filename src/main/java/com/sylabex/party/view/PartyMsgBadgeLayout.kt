/*
 * Fills a row of user badges for a party message: level, wealth level, an owner icon for admin or
 * host, a V-club icon, a compact rank value, a member-group badge and a new-user mark. The session
 * is read from PartyChatManager on each bind, so the owner and new-user marks follow whichever
 * session is current then.
 */
package com.sylabex.party.view

import app.ui.actions.ActionClickListener
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.party.view.MemberGroupBinder
import app.party.view.RankBinder
import mq.PartyClickListener
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import app.ui.binding.PartyMsgBadgeBinding
import party.info.PartyMultiClickListener
import app.party.PartyChatManager
import app.party.PartySession

/*
party message user badge, include level/wealth/host/group
 */
class PartyMsgBadgeLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var binding: PartyMsgBadgeBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = PartyMsgBadgeBinding.bind(this)
    }

    /** bindUser under the name the keep-time row uses. */
    fun bind(info: UserInfo?) = bindUser(info)

    fun bindUser(info: UserInfo?) {
        // A null user only hides the owner icon; every other badge keeps what the last bind set.
        if (info == null) {
            binding.ownerIcon.visibility = View.GONE
            return
        }
        binding.levelIcon.setData(info)
        binding.wealthLevelIcon.updateLevel(info, false)
        val partySession: PartySession? = PartyChatManager.getInstance().session
        // Admin is checked first, so a user who is both admin and host gets the admin image.
        binding.ownerIcon.visibility = if (partySession != null && partySession.isAdmin(info.virtual_uid)) {
            binding.ownerIcon.setImageResource(R.mipmap.party_admin_icon)
            View.VISIBLE
        } else {
            val hostSession: PartySession? = PartyChatManager.getInstance().session
            if (hostSession != null && hostSession.isHost(info.virtual_uid)) {
                binding.ownerIcon.setImageResource(R.mipmap.party_host)
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        binding.ownerIcon.setOnClickListener(PartyClickListener(info, 12))
        binding.icVClub.visibility = if (info.is_in_v_club) VISIBLE else GONE
        binding.icVClub.setOnClickListener(ActionClickListener(5))

        RankBinder.bindRankItemCompact(binding.contributeValue, info.local_rank_info)
        binding.contributeValue.root.setOnClickListener(PartyMultiClickListener(info, 6))

        MemberGroupBinder.bindUserGroupBadge(
            binding.memberInfo,
            info,
            20f,
            5.5f,
            true,
            true,
            "rtm_msg_user_medal"
        )

        // The new-user mark needs both user flags and a session whose isManager is true; with no
        // session it stays hidden.
        binding.ivNewUser.visibility =
            if (info.is_new_user && info.show_new_user && PartyChatManager.getInstance().session?.isManager == true) View.VISIBLE else View.GONE

    }
}
