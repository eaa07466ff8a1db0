package app.chat.ui

import com.sylabex.ofo.business.login.entity.UserInfo
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation

object ConversationCleaner {
    @JvmField
    var conversations: MutableList<Conversation> = ArrayList()
    @JvmField
    val userInfoCache = LinkedHashMap<String, UserInfo?>()
    @JvmField
    var totalUnread: Int = 0

    @JvmStatic
    fun markReadAndRemove(list: List<Conversation>) {
        val markedTargets = ArrayList<String>()
        for (conversation in list) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(
                conversation.conversationType,
                conversation.targetId,
                conversation.sentTime,
                object : RongIMClient.OperationCallback() {
                    override fun onSuccess() {
                        markedTargets.add(conversation.targetId)
                        totalUnread -= conversation.unreadMessageCount
                        conversations.removeAll { it.targetId == conversation.targetId }
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {
                    }
                })
        }

        val iterator = this@ConversationCleaner.conversations.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (markedTargets.contains(item.targetId)) {
                iterator.remove()
            }
        }
    }

    @JvmStatic
    fun getCachedUserInfo(id: String): UserInfo? {
        return userInfoCache[id]
    }
}
