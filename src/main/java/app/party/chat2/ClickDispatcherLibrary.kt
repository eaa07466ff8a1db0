package app.party.chat2

import android.view.View
import com.sylabex.party.view.PartyRecHeaderView
import io.rong.imkit.usermanage.group.add.AddGroupMembersFragment
import io.rong.imkit.usermanage.group.nickname.GroupNicknameFragment
import analytics.GAEvent

/**
 * The kinds of the R8 bin [ClickDispatcher] that stay out of the build: 8 and else are RongCloud
 * IMKit's own group member and nickname clicks (the kit's obfuscated static members); 6 closes the
 * chat list's push tip through PartyRecHeaderView.binding.clNotification, a view the tree's
 * PartyRecHeaderView does not have.
 */
class ClickDispatcherLibrary(val target: Any, val type: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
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
