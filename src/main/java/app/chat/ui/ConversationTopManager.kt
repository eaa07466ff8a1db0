package app.chat.ui

import analytics2.AnalyticsManager
import app.util3.JsonUtils
import com.sylabex.ofo.business.login.LoginModel
import com.tencent.mmkv.MMKV
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import org.json.JSONObject

/**
 * Holds the pinned conversations in memory, newest pin first. Their target ids are persisted per
 * user.
 */
object ConversationTopManager {
    @JvmField
    var topTargetIds = ArrayList<String>()
    @JvmField
    var topConversations = ArrayList<Conversation>()
    @JvmField
    var onTopChanged: (() -> Unit)? = null
    @JvmField
    var loaded = false
    @JvmField
    val topCacheLazy = lazy { MMKV.q("ofo_im_user_top_cache") }

    @JvmStatic
    fun List<Conversation>.toTargetIds(): MutableList<String> =
        map { conversation: Conversation ->
            conversation.targetId
        }.toMutableList()

    /** The store of topCacheLazy and toTargetIds in the forms the party chat list uses. */
    val topCacheMMKV: MMKV get() = topCacheLazy.value

    @JvmStatic
    @JvmName("targetIdsOf")
    fun toTargetIds(conversations: List<Conversation>): MutableList<String> = conversations.toTargetIds()

    @JvmStatic
    fun saveTopList(
        list: List<String>,
        conversations: List<Conversation>
    ) {
        // Replaces both lists, then writes the ids as JSON under the current user's id, so each
        // account keeps its own pin list.
        topTargetIds.clear()
        topTargetIds.addAll(list)
        topConversations.clear()
        topConversations.addAll(conversations)
        topCacheLazy.value.putString(
            LoginModel.userCurrent.user_id,
            JsonUtils.toJson2(topTargetIds)
        )
    }

    @JvmStatic
    fun toggleTop(conversation: Conversation) {
        val existingTopConversations = topConversations.toMutableList()
        // isTop true means unpin, and every entry with this targetId is removed. Otherwise the
        // conversation is inserted at index 0 without checking for an existing entry.
        if (conversation.isTop) {
            val newTopConversations = ArrayList<Conversation>()

            existingTopConversations.forEach {
                if (it.targetId != conversation.targetId) {
                    newTopConversations.add(it)
                }
            }

            saveTopList(newTopConversations.toTargetIds(), newTopConversations)
        } else {
            existingTopConversations.add(0, conversation)

            saveTopList(existingTopConversations.toTargetIds(), existingTopConversations)
        }

        reportPinCount()
        onTopChanged?.invoke()
    }

    @JvmStatic
    fun applyTopIfExists(
        conversationType: Conversation.ConversationType,
        targetId: String?,
        shouldPin: Boolean?,
        done: () -> Unit
    ) {
        // Every path ends by invoking done: shouldPin false, conversation missing, lookup error,
        // thrown exception, or the top callback.
        try {
            if (shouldPin == false) {
                done.invoke()
                return
            }

            RongIMClient.getInstance().getConversation(conversationType,
                targetId,
                object : RongIMClient.ResultCallback<Conversation>() {
                    override fun onSuccess(conversation: Conversation?) {
                        if (conversation == null) {
                            done.invoke()
                        } else {
                            IMCenter.getInstance().setConversationToTop(
                                conversationType,
                                targetId,
                                false,
                                false,
                                ConversationTopCallback(conversation, done)
                            )
                        }
                    }

                    override fun onError(e: RongIMClient.ErrorCode?) {
                        done.invoke()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
            done.invoke()
        }
    }

    @JvmStatic
    fun reportPinCount() {
        // An empty list reports nothing, so pin_num is never set to 0.
        if (topConversations.isNotEmpty()) {
            try {
                val `object` = JSONObject()
                `object`.put("pin_num", topConversations.size)

                AnalyticsManager.getInstance().sdk.user_set(`object`)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
