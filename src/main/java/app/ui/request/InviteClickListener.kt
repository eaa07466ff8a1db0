package app.ui.request

import android.view.View
import app.hilt.PartyWatchingAdapter
import app.party.PartySession
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.PartyMember

/**
 * Invite button of a row in the room's watching list: invites that member to the mic (any free
 * seat). Once the invite is sent the row shows the wait icon and the button stays disabled, as
 * the adapter shows an already invited member.
 */
class InviteClickListener(
    val member: PartyMember,
    val session: PartySession,
    val adapter: PartyWatchingAdapter,
    val join: View,
    val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        val uid = member.user_info.virtual_uid
        session.inviteToMic(v.context, uid, null, object : PartySession.CompleteCallback {
            // Only code 0 means the invite went out; other codes leave the row as it is.
            override fun onComplete(index: Int) {
                if (index == 0) {
                    holder.setImageResource(R.id.join, R.mipmap.party_invite_wait_icon)
                    join.isEnabled = false
                }
            }
        })
    }
}
