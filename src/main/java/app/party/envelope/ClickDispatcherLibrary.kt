package app.party.envelope

import analytics.GAEvent
import android.view.View
import app.evbero.cardvoice.EvbeRoCardHelper
import app.ui2.ImageUrlUtils
import app.util3.JsonUtils
import app.util3.MmkvStore
import app.vote.VoteCandidateAdapter
import com.sylabex.app.R
import com.sylabex.party.redpacket.PartyCoinsRainDialog
import com.sylabex.party.roomcard.EvbeRoCardView
import io.rong.imkit.usermanage.friend.apply.ApplyFriendListFragment
import io.rong.imkit.usermanage.group.notice.GroupNoticeFragment
import party.vote.VoteCandidatesDialog

/**
 * The library-internal kinds of the R8 bin [ClickDispatcher] (RongCloud IMKit's own friend request
 * and group notice clicks, 9 and else) and the app kinds nothing in the tree constructs (0
 * ConversationFragment2, written nowhere; 2 coins rain close, 6 vote candidates switch: their
 * screens set their own listeners; kind 4, the room search's request, is back in the bin); split
 * off from it, stays out of the build.
 */
class ClickDispatcherLibrary(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * The type picks both the action and the class that the target is cast to. A target of the
     * wrong class throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> (target as ConversationFragment2).dismissAllowingStateLoss()
            2 -> (target as PartyCoinsRainDialog).dismissAllowingStateLoss()
            6 -> {
                val dialog = target as VoteCandidatesDialog
                val checked = dialog.binding.switchView.isChecked
                val adapter = dialog.candidateAdapter
                // Switching on selects every speaking candidate, and switching off deselects them.
                // Selections of non-speaking candidates are untouched.
                if (checked) {
                    if (adapter != null) {
                        for (data in adapter.data) {
                            if (VoteCandidateAdapter.isSpeaking(data.virtual_uid)) {
                                val list = adapter.selectedUids
                                if (!list.contains(data.virtual_uid)) {
                                    list.add(data.virtual_uid)
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                } else {
                    if (adapter != null) {
                        for (data in adapter.data) {
                            if (VoteCandidateAdapter.isSpeaking(data.virtual_uid)) {
                                val list = adapter.selectedUids
                                if (list.contains(data.virtual_uid)) {
                                    list.remove(data.virtual_uid)
                                }
                            }
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
                // This runs even when the adapter is null.
                dialog.updateConfirmButton()
            }

            9 -> {
                ApplyFriendListFragment.B(target as ApplyFriendListFragment, view)
            }

            else -> {
                // Every type other than 0–9 ends up here.
                GroupNoticeFragment.B(target as GroupNoticeFragment, view)
            }
        }
    }
}
