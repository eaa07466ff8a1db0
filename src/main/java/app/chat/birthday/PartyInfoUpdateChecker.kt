/*
 * Looks at a range of the conversation list and starts background work for it. For private chats
 * whose user is not cached, it fetches user info in one batched request, stores it in a cache
 * shared by every instance, pushes it to the chat SDK and refreshes the adapter. For group chats
 * with a mutually followed virtual user whose birthday is today, it gathers the matching
 * conversations and hands them to a birthday tip inserter. Each of these is shown at most once per
 * year, tracked by a year string kept in memory and in the per-user store.
 */
package app.chat.birthday

import app.chat.ui.RongImManager
import app.chat.ui.VirtualUserInfoStore
import app.network.ApiService
import app.network.launchOnMain
import app.party.PartyChatManager
import app.util3.DateFormatter
import app.util3.MmkvStore
import com.sylabex.ofo.business.login.SnsApi
import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * 用户信息更新检查器
 *
 * 负责在对话列表滚动时检查用户在线状态和生日
 */
class PartyInfoUpdateChecker {

    /**
     * The companion holds the cache, so all checker instances share it; entries are keyed by
     * target id, are never removed here, and decide which private chats still need a fetch.
     */
    companion object UserInfoCache {
        private val userInfoCache: MutableMap<String, UserInfo> = LinkedHashMap<String, UserInfo>()

        /**
         * 获取缓存的用户信息
         */
        fun getUserInfo(id: String): UserInfo? {
            return userInfoCache[id]
        }

        /**
         * 缓存用户信息
         */
        fun putUserInfo(info: UserInfo, id: String) {
            PartyChatManager.getInstance()
            userInfoCache[id] = info
        }
    }

    var pendingIds: MutableSet<String> = LinkedHashSet<String>()

    /**
     * The API client is built on first use, when the first fetch runs.
     */
    private val apiLazy: Lazy<SnsApi> = lazy {
        ApiService.api.create(SnsApi::class.java)
    }

    /**
     * 检查用户在线状态
     *
     * @param adapter 会话列表适配器
     * @param startIndex 起始索引
     * @param endIndex 结束索引
     * @param forceUpdate 是否强制更新（忽略缓存）
     */
    fun checkOnlineStatus(
        adapter: ConversationListAdapter,
        startIndex: Int,
        endIndex: Int,
        forceUpdate: Boolean
    ) {
        PartyChatManager.getInstance()
        if (startIndex > endIndex) {
            return
        }

        val uiConversations = adapter.getData()

        // Only the end index is clamped to the data size, so startIndex must lie within 0..size
        // for subList to succeed.
        val conversationsToCheck = uiConversations.subList(
            startIndex,
            if (endIndex > adapter.getData().size) adapter.getData().size else endIndex
        )

        // Only private chats are kept, and with forceUpdate false any target already in the cache
        // is skipped; forceUpdate true refetches every private chat in the range.
        val filteredConversations = conversationsToCheck.filter { conversation ->
            conversation.mCore.getConversationType() === Conversation.ConversationType.PRIVATE &&
                    (!userInfoCache.containsKey(conversation.mCore.getTargetId()) || forceUpdate)
        }

        val userIdList = filteredConversations.map { it.mCore.getTargetId() }

        if (userIdList.isEmpty()) {
            return
        }

        // The request runs on GlobalScope, and the response goes to launchOnMain together with the
        // block that applies it.
        GlobalScope.launch {
            try {
                val response = apiLazy.value.getUserInfosByGenedIds(mapOf("gened_ids" to userIdList))
                launchOnMain({
                    // The returned map is keyed by id, so putAll fills the shared cache directly
                    // and later scrolls skip those ids.
                    it.data?.let { data ->
                        // 缓存用户信息
                        userInfoCache.putAll(data)

                        // 更新用户信息
                        data.entries.forEach { entry ->
                            val userInfo = entry.value
                            RongImManager.updateUserInfo(userInfo)
                        }
                    }
                    // The adapter is refreshed whenever the block runs, even if the response
                    // carried no data.
                    adapter.notifyDataSetChanged()
                }, response)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 生日提醒缓存
     */
    val birthdayNotified = mutableMapOf<String, String>()

    /**
     * 检查生日
     *
     * @param adapter 会话列表适配器
     * @param startIndex 起始索引
     * @param endIndex 结束索引
     */
    fun checkBirthdays(adapter: ConversationListAdapter, startIndex: Int, endIndex: Int) {
        if (startIndex > endIndex) return

        val uiConversations = adapter.getData()

        val conversationsToCheck = uiConversations.subList(
            startIndex,
            if (endIndex > adapter.getData().size) adapter.getData().size else endIndex
        )

        // 过滤群组会话
        val filteredConversations = conversationsToCheck.filter { conversation ->
            conversation.mCore.getConversationType() === Conversation.ConversationType.GROUP &&
                    !conversation.mCore.getTargetId().contains("love")
        }

        val checkingBirthdays = mutableListOf<BaseUiConversation>()

        for (conversation in filteredConversations) {
            val userInfo = VirtualUserInfoStore.getVirtualUserInfo(conversation.mCore.getTargetId())

            // Both flags must be true, meaning the follow goes both ways; a missing user or a null
            // flag skips the chat.
            if (userInfo?.be_followed == true && (userInfo.followed == true)) {
                // The first five characters are dropped to leave month and day, e.g. "1995-03-14"
                // becomes "03-14" to compare with today's "MM-dd"; a null birthdate never matches.
                val userBirthday = userInfo.birthdate?.substring(5)
                val currentDate = DateFormatter.formatTimestamp(System.currentTimeMillis(), "MM-dd")

                if (userBirthday == currentDate) {
                    // Elvis binds tighter than ==, so a stored null counts as "" and never equals
                    // the current year.
                    val notified = if (birthdayNotified.containsKey(conversation.mCore.getTargetId())) {
                        birthdayNotified[conversation.mCore.getTargetId()] ?: "" ==
                                DateFormatter.formatTimestamp(System.currentTimeMillis(), "yyyy")
                    } else {
                        // With no entry in memory, the value is read from the per-user store under
                        // "birthdayMessage" plus the target id and kept in memory for later
                        // checks.
                        val last = MmkvStore.getUserString("birthdayMessage${conversation.mCore.getTargetId()}")!!
                            .also { birthdayNotified[conversation.mCore.getTargetId()] = it }
                        last == DateFormatter.formatTimestamp(System.currentTimeMillis(), "yyyy")
                    }

                    if (!notified) {
                        checkingBirthdays.add(conversation)
                        // Recording the year here, before the inserter runs, stops a second idle
                        // scroll on the same day from queueing the same chat again.
                        birthdayNotified[conversation.mCore.getTargetId()] =
                            DateFormatter.formatTimestamp(System.currentTimeMillis(), "yyyy")
                    }
                }
            }
        }

        if (checkingBirthdays.isNotEmpty()) {
            // All matched conversations go to one inserter, launched in a new scope on Dispatchers.IO.
            CoroutineScope(Dispatchers.IO).launch(block = BirthdayTipInserter(checkingBirthdays, this))
        }
    }
}
