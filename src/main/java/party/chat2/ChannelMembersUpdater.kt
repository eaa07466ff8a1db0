/*
 * Merges a list of RTM channel members into the chat manager's member map and tells its listeners
 * to reset. It then starts two network syncs. The first fetches the room's member numbers and
 * passes them to MemberSyncCallback. The second clears the session's user-info cache and
 * batch-fetches user info for every member not on mic.
 */
package party.chat2

import android.text.TextUtils
import app.network.ApiService
import app.network.launchInScope
import party.PartyApi
import app.party.PartyChatManager
import app.util3.logMessage
import io.agora.rtm.RtmChannelMember
import kotlinx.coroutines.GlobalScope
import party.chat.getPartyMemberNumberLambda
import party.chat.MemberNumberCallbackAdapter

class ChannelMembersUpdater(private val owner: MembersCallback, private val members: List<RtmChannelMember>) : Runnable {

	override fun run() {
		// sync chat member
		val newMemberIds = mutableListOf<String>()
		// Existing entries are kept, not replaced, and members absent from the list are never
		// removed. Because of this, memberCount can exceed members.size: a map holding {a} and a
		// list of [b] gives a count of 2.
		members.forEach {
			if (!owner.manager.members.contains(it.userId)) {
				owner.manager.members[it.userId] = it
			}
			newMemberIds.add(it.userId)
		}
        owner.manager.memberCount = owner.manager.members.size
        owner.manager.listeners.forEach {
			it.onReset()
		}

		if (!TextUtils.equals("https://prod.api.example/", "http://test.api.example/") && !"https://prod.api.example/".contains("test")) {
			// The member-number result goes to MemberSyncCallback, which diffs it against the same
			// owner.manager map updated above.
			launchInScope(
				GlobalScope,
				{ getPartyMemberNumberLambda(owner.manager.room.id) },
				MemberNumberCallbackAdapter(MemberSyncCallback(owner.manager)),
				null
			)
		}

		logMessage("ChatManager", "all members size:${members.size} -> ${TextUtils.join(",", newMemberIds)}")

		quickAddUserInfoToBufferCache()
	}

	/**
	 * Returns early when there is no session. The batch request uses the session's room id and the
	 * off-mic uids, and its answer goes to UserInfoBatchCallback with the statistics object.
	 */
	private fun quickAddUserInfoToBufferCache() {
		if (PartyChatManager.getInstance().session == null) return

		val statistics = PartyChatManager.getInstance().session.statistics
		val session = PartyChatManager.getInstance().session ?: return

		try {
			statistics.userInfoCache.evictAll()
		} catch (e: Exception) {

		}

		val postUids = getPostUserInfoUids()

		val api = ApiService.api.create(PartyApi::class.java)
		val invoke = api.fetchPartyUserInfos(mapOf("party_id" to session.room.id, "uids" to postUids))
		invoke.enqueue(UserInfoBatchCallback(statistics))
	}

	private fun getPostUserInfoUids(): List<String> {
		val postUids = mutableListOf<String>()
		val rtm = PartyChatManager.getInstance().session
		if (rtm != null) {
			val list = rtm.chatManager.members.keys.toMutableList()
			list.forEach {
				val onMic = rtm.isOnMic(it)
				if (!onMic) {
					postUids.add(it)
				}
			}
		}
		return postUids
	}
}
