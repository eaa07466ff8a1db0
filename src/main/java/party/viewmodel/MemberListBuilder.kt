/*
 * Turns a loaded map of uid to user info into one page of party members. It keeps the order of
 * uids and publishes the page to the switch-list model's members with a has-more flag based on
 * pages. It also advances or resets the model's pageIndex.
 */
package party.viewmodel

import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyMember
import app.party.PartyChatManager

class MemberListBuilder(val isRefresh: Boolean, val viewModel: PartySwitchListModel, val uids: List<String>, val pages: List<List<String>>) : Function1<Map<String, UserInfo>, Unit> {
    override fun invoke(it: Map<String, UserInfo>) {
        // With a refresh, pageIndex 2 becomes 3. Without one, it resets to 0.
        val index = if (isRefresh) viewModel.pageIndex + 1 else 0
        // Without a session it returns early, so pageIndex stays the same and nothing is
        // published.
        val session = PartyChatManager.getInstance().session ?: return
        viewModel.pageIndex = index
        val list = mutableListOf<PartyMember>()
        for (uid in uids) {
            // Uids that are absent from the map or map to null are skipped, so the page can be
            // shorter than uids.
            if (!it.containsKey(uid)) continue
            val userInfo = it[uid] ?: continue
            val memberBean = PartyMember()
            var identity: String? = ""
            // Only the host gets an identity label. It comes from the current activity and is null
            // when there is none.
            if (session.isHost(userInfo.virtual_uid)) {
                identity = ActivityHolder.getCurrentBaseActivity()?.getString(R.string.party_owner)
            }
            memberBean.identity = identity
            // A member counts as online if it has a label (the host) or its virtual uid is in the
            // session's online users.
            memberBean.online = !memberBean.identity.isNullOrEmpty() || session.state.onlineUsers.containsKey(userInfo.virtual_uid)
            memberBean.user_info = userInfo
            list.add(memberBean)
        }
        val nextPage = viewModel.pageIndex + 1
        // For example, pageIndex 1 with 3 pages gives nextPage 2, which is less than 3, so hasMore
        // is true.
        val hasMore = nextPage < pages.size
        viewModel.members.setValue(ListResult(isRefresh, hasMore, list))
    }
}
