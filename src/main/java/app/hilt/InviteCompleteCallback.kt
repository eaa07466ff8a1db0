/*
 * Reacts to an invite's completion: a result of 0 disables the join button and shows the waiting
 * icon; any other result changes nothing.
 */
package app.hilt

import android.widget.ImageView
import app.party.PartySession
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R

class InviteCompleteCallback(private val joinButton: ImageView, private val viewHolder: BaseViewHolder) : PartySession.CompleteCallback {
    override fun onComplete(i: Int) {
        if (i == 0) {
            joinButton.setEnabled(false)
            viewHolder.setImageResource(R.id.join, R.mipmap.party_invite_wait_icon)
        }
    }
}
