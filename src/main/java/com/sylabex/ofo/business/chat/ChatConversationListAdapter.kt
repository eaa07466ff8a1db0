/*
 * Extends the Rong IM conversation list adapter with one optional promotional entry and a
 * party-failure handler. setDataCollection places either the room card or the rec info card into
 * each incoming list, chosen by a remote config flag, then drops excluded conversations for one
 * app source. While attached to a RecyclerView, the adapter listens for RoomRef events on
 * EventBus. On each event it clears the stored party id of the matching conversation's user and
 * redraws that row, with dataLock serialising the scan.
 */
package com.sylabex.ofo.business.chat

import androidx.recyclerview.widget.RecyclerView
import app.chat.birthday.PartyInfoUpdateChecker
import app.chat.ui.PartyRecCardConversation
import app.chat.ui.PartyRecConversation
import app.chat.ui.VirtualUserInfoStore
import app.config3.AsrConfig
import app.util3.LogHelper as LogUtil
import com.sylabex.OfoApp
import com.sylabex.ofo.business.login.entity.UserInfo
import im.model.RoomRef
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.model.Conversation
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ChatConversationListAdapter : ConversationListAdapter() {

    /**
     * The rec info card is inserted at this index, clamped to the list size. With 2 conversations
     * it goes at index 2, which is the end.
     */
    val headerInsertIndex = 3

    val roomCardInsertIndex = 1

    val dataLock = Any()

    /**
     * When null, setDataCollection strips any PartyRecConversation from the incoming list instead
     * of inserting one. roomCard follows the same rule for PartyRecCardConversation.
     */
    var recInfoCard: PartyRecConversation? = null

    var roomCard: PartyRecCardConversation? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registration is paired with the unregister in onDetachedFromRecyclerView, so events
        // arrive only while the list is shown.
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEnterRoomFailed(enterRoomFailed: RoomRef) {
        synchronized(dataLock) {
            val it = data.listIterator()
            while (it.hasNext()) {
                val conversation = it.next()
                // Group conversations look up their user in the virtual store and other types in
                // the party cache, both keyed by targetId.
                val userInfo: UserInfo? = if (conversation.mCore.conversationType ===
                    Conversation.ConversationType.GROUP
                ) {
                    VirtualUserInfoStore.getVirtualUserInfo(conversation.mCore.targetId)
                } else {
                    PartyInfoUpdateChecker.UserInfoCache.getUserInfo(conversation.mCore.targetId)
                }
                if (userInfo != null && userInfo.new_party == enterRoomFailed.roomId) {
                    // A match needs the event's roomId to equal new_party and either real_uid to
                    // equal the event name or real_uid to be empty.
                    if (userInfo.real_uid ==
                        enterRoomFailed.name || userInfo.real_uid.isNullOrEmpty()
                    ) {
                        // Clear the party the user could not be entered into
                        val updateInfo = userInfo.copy(new_party = "")
                        if (conversation.mCore.conversationType
                            === Conversation.ConversationType.GROUP
                        ) {
                            VirtualUserInfoStore.saveVirtualUserInfo(updateInfo, conversation.mCore.targetId)
                        } else {
                            PartyInfoUpdateChecker.UserInfoCache.putUserInfo(updateInfo, conversation.mCore.targetId)
                        }
                        // The position is offset by headersCount because adapter positions count
                        // header rows before the data.
                        val index = data.indexOf(conversation)
                        if (index >= 0) {
                            this@ChatConversationListAdapter.notifyItemChanged(index + this.headersCount)
                        }
                        // Only the first matching conversation is updated; later ones with the
                        // same party keep it.
                        return
                    }
                }
            }
        }
    }

    override fun setDataCollection(list: MutableList<BaseUiConversation>?) {
        // A null list becomes an empty one. A non-null list is edited in place, so the caller's
        // list changes too.
        var data: MutableList<BaseUiConversation> = list ?: ArrayList()
        try {
            if (AsrConfig.getBoolean("enableChatShowRoomCard", false)) {
                when {
                    roomCard == null -> data.removeAll { it is PartyRecCardConversation }

                    data.isEmpty() -> roomCard?.let { data.add(it) }
                    else -> {
                        data.removeAll { it is PartyRecCardConversation }
                        // Old cards are removed first so only one remains. With 1 conversation,
                        // min(1, 1) puts the card after it.
                        roomCard?.let { data.add(minOf(roomCardInsertIndex, data.size), it) }
                    }
                }
            } else {
                when {
                    recInfoCard == null -> data.removeAll { it is PartyRecConversation }

                    data.isEmpty() -> recInfoCard?.let { data.add(it) }
                    else -> {
                        data.removeAll { it is PartyRecConversation }
                        recInfoCard?.let { data.add(minOf(headerInsertIndex, data.size), it) }
                    }
                }
            }
        } catch (e: Exception) {
            // A failure here is only logged, and the list still reaches the base adapter.
            LogUtil.logError(e, StringBuilder("error "), "addPartyRecInfo")
        }
        if (OfoApp.isKnokSource()) {
            // For this source conversations that pass isExcludedConversation are dropped.
            data = data.filter {
                !OfoConversationActivity.ConversationHelper.isExcludedConversation(it.mCore)
            } as MutableList<BaseUiConversation>
        }
        super.setDataCollection(data)
    }
}
