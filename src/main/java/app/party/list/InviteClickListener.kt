/*
 * Handles a tap on a member row's invite button. After the guards below, it asks the party session
 * to invite the row's user to the adapter's mic slot, and sends the current user and slot index in
 * a ReplaceMicInfo. Only result code 0 switches the row to the waiting icon and closes the dialog.
 */
package app.party.list

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.entity.ReplaceMicInfo
import app.party.PartySession
import app.dispatch2.ToastUtils

class InviteClickListener(
    val adapter: PartyMemberAdapter,
    val canInvite: Boolean,
    val user: UserInfo,
    val holder: BaseViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (adapter.partySession == null) {
            return
        }
        // PartyMemberAdapter passes the row's on-mic flag here, so a member already on a mic is
        // never invited.
        if (canInvite) {
            return
        }
        // If any id in invitedIds already has an invite pending for this slot, a toast is shown
        // and no new invite is sent.
        for (uid in adapter.invitedIds) {
            if (adapter.partySession!!.hasInvited(adapter.micIndex, uid)) {
                ToastUtils.show(adapter.context, adapter.context.getString(R.string.party_invite_wait))
                return
            }
        }
        // An invite already pending for this user under index -1 is skipped without a message.
        if (adapter.partySession!!.hasInvited(-1, user.virtual_uid)) {
            return
        }
        val replaceMicInfo = ReplaceMicInfo()
        replaceMicInfo.userInfo = adapter.currentUser
        replaceMicInfo.index = adapter.micIndex

        adapter.partySession!!.inviteToMic(
            adapter.context,
            user.virtual_uid,
            replaceMicInfo,
            object : PartySession.CompleteCallback {
                override fun onComplete(code: Int) {
                    if (code == 0) {
                        holder.setImageResource(R.id.join, R.mipmap.party_invite_wait_icon)
                        adapter.dialog.dismiss()
                    }
                }
            }
        )
    }
}
