package app.party.chat2

import android.view.View
import app.ui.binding.PartySearchBinding
import com.sylabex.party.search.PartyHomeSearchActivity
import com.sylabex.party.view.PartyFuncContainerView
import com.sylabex.party.view.PartyRecHeaderView
import io.rong.imkit.usermanage.group.add.AddGroupMembersFragment
import io.rong.imkit.usermanage.group.nickname.GroupNicknameFragment
import analytics.GAEvent

/**
 * The library-internal kinds of the R8 bin [ClickDispatcher] (RongCloud IMKit's own group member
 * and nickname clicks, 8 and else) and the app kinds nothing in the tree constructs (4 search page
 * back, 5 function column fold, 6 chat list push tip close; their screens set their own
 * listeners); split off from it, stays out of the build.
 */
class ClickDispatcherLibrary(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            4 -> {
                val activity = target as PartyHomeSearchActivity
                // On page 2 the query is cleared and page 0 is shown instead of closing the
                // screen.
                if (activity.currentPage == 2) {
                    (activity.getViewBinding() as PartySearchBinding).searchInput.setText("")
                    activity.switchPage(0)
                } else {
                    activity.finish()
                }
            }
            5 -> {
                (target as PartyFuncContainerView).collapse()
            }
            6 -> {
                val headerView = target as PartyRecHeaderView
                val event = GAEvent("click")
                event.setPage("chat_list")
                event.setElement("open_push")
                event.putString("type", "close")
                event.setCategory("push")
                event.send()
                headerView.binding.clNotification.visibility = View.GONE
            }
            8 -> {
                AddGroupMembersFragment.D(target as AddGroupMembersFragment, v)
            }
            else -> {
                GroupNicknameFragment.C(target as GroupNicknameFragment, v)
            }
        }
    }
}
