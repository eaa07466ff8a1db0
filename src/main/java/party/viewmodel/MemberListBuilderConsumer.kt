/*
 * Builds one page of the member list from a uid-to-UserInfo lookup. It walks the requested uids in
 * order, plus the NPC uid read from config. Each resolved user becomes a PartyMember tagged with
 * host identity, online state and music state. The page is posted with a has-next flag to the
 * owner's membersResult. Nothing is posted, and loadingCount is left alone, when the chat manager
 * has no session.
 */
package party.viewmodel

import android.text.TextUtils
import app.config3.ConfigCache
import app.party.PartyChatManager
import app.res.getStringRes
import com.sylabex.app.R
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyMember

class MemberListBuilderConsumer(val refresh: Boolean, val owner: PartyMemberSelectionViewModel, val uids: List<String>, val uidLists: List<List<String>>) : (Map<String, UserInfo?>) -> Unit {

    override fun invoke(map: Map<String, UserInfo?>) {
        // A refresh yields loadingCount + 1 and any other call yields 0; the value is written back
        // only inside the session block.
        val index = (if (refresh) owner.loadingCount + 1 else 0)
        val manager = PartyChatManager.getInstance()
        manager.session?.let { session ->
            owner.loadingCount = index
            val items = mutableListOf<PartyMember>()
            //将npc追加到列表末尾
            var uids = uids
            val virtualUid = ConfigCache.getString("npc_virtual_uid", "")
            // The NPC uid is appended only when absent, so a page that already lists it keeps it
            // at its original position.
            if (!uids.contains(virtualUid)) {
                uids += listOf(virtualUid)
            }
            for (uid in uids) {
                // A uid missing from the map, or mapped to null, produces no member.
                if (!map.containsKey(uid)) continue
                val user = map[uid] ?: continue
                items += PartyMember().apply {
                    identity = if (session.isHost(user.virtual_uid)) {
                        getStringRes(R.string.party_owner)
                    } else {
                        ""
                    }
                    //如果有头衔显示在线，否则判断是否真实在线
                    online = (!identity.isNullOrEmpty()) || session.state.onlineUsers.containsKey(user.virtual_uid)
                    user_info = user
                    isPlayMusic = TextUtils.equals("1", user.music_status)
                }
            }
            // Example: with three uid lists, index 1 gives 2 < 3, so there are more pages; index 2
            // gives false.
            val hasNext = index + 1 < uidLists.size
            owner.membersResult.setValue(ListResult(refresh, hasNext, items))
        }
    }
}
