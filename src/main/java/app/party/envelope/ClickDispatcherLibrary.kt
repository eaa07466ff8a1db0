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
import com.sylabex.party.search.PartyHomeSearchActivity
import io.rong.imkit.usermanage.friend.apply.ApplyFriendListFragment
import io.rong.imkit.usermanage.group.notice.GroupNoticeFragment
import party.viewmodel.PartySearchCallback
import party.viewmodel.PartySearchLoader
import party.vote.VoteCandidatesDialog

/**
 * The library-internal kinds of the R8 bin [ClickDispatcher] (RongCloud IMKit's own friend request
 * and group notice clicks, 9 and else) and the app kinds nothing in the tree constructs (0
 * ConversationFragment2, written nowhere; 2 coins rain close, 4 party search,
 * 6 vote candidates switch: their screens set their own listeners); split off from it, stays out
 * of the build.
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
            4 -> {
                val activity = target as PartyHomeSearchActivity
                val keyword = activity.binding.input.text.toString().trim()
                // A blank or whitespace-only keyword stops here, before any search, history change
                // or event.
                if (keyword.isEmpty()) {
                    ImageUrlUtils.showMessage(activity.getString(R.string.please_enter_what_you_want_to_search), 0, 7)
                    return
                }
                val vm = activity.viewModel.value
                vm.launchWithResult(PartySearchLoader(vm, keyword, null), PartySearchCallback(vm), null)
                // A repeated keyword is moved to the end, so the history holds no duplicates and
                // the newest entry is last.
                if (activity.historyList.contains(keyword)) {
                    activity.historyList.remove(keyword)
                }
                // History is capped at 20 by dropping the oldest entry at index 0. For example,
                // with 20 entries a new keyword evicts the first one, while a repeated keyword
                // keeps the size at 20.
                if (activity.historyList.size == 20) {
                    activity.historyList.removeAt(0)
                }
                activity.historyList.add(keyword)
                MmkvStore.putString(activity.historyKey, JsonUtils.toJson2(activity.historyList))
                activity.showTab(2)
                activity.showLoading()
                val event = GAEvent("click")
                event.setPageName("search_page")
                event.setPageElement("search")
                event.setCampaign("party")
                event.putString("content", keyword)
                event.track2()
            }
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
