/*
 * Inserts a birthday tip message into each given group conversation when invoked as a suspend
 * function. For every conversation it looks up the virtual user info by target id and inserts a
 * local incoming message sent from the current user's id. Only when the insert succeeds does the
 * callback record the current year, both in the checker's in-memory map and in per-user persistent
 * storage, and log an impression. The checker's pending set is shared across calls and keeps that
 * impression to one per target id.
 */
package app.chat.birthday

import analytics.GAEvent
import app.chat.ui.VirtualUserInfoStore
import app.util3.DateFormatter
import app.util3.MmkvStore
import com.sylabex.ofo.business.chat.message.BirthdayTipMessage
import com.sylabex.ofo.business.login.LoginModel
import io.rong.imkit.IMCenter
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import kotlinx.coroutines.CoroutineScope

class BirthdayTipInserter(
    private val conversationList: List<BaseUiConversation>,
    private val partyInfoUpdateChecker: PartyInfoUpdateChecker
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the whole loop runs directly in the caller's coroutine.
     */
    override suspend fun invoke(p1: CoroutineScope) = insertBirthdayTipMessage()


    /**
     * Every conversation in the list gets a tip; nothing here checks whether one was already
     * inserted this year.
     */
    fun insertBirthdayTipMessage() {
        for (mConversation in conversationList) {
            val virtualTargetId = mConversation.mCore.targetId
            val virtualInfo = VirtualUserInfoStore.getVirtualUserInfo(virtualTargetId)
            IMCenter.getInstance().insertIncomingMessage(
                Conversation.ConversationType.GROUP,
                mConversation.mCore.targetId,
                LoginModel.currentUser.gened_id,
                Message.ReceivedStatus(0),
                BirthdayTipMessage().apply {
                    // Falls back to an empty gender when no virtual user info is stored for the
                    // target id.
                    gender = virtualInfo?.gender ?: ""
                },
                System.currentTimeMillis(),
                object : RongIMClient.ResultCallback<Message?>() {
                    override fun onSuccess(message: Message?) {
                        // Remembers the year the tip was inserted for this conversation.
                        partyInfoUpdateChecker.birthdayNotified[mConversation.mCore.targetId] =
                            DateFormatter.formatTimestamp(
                                System.currentTimeMillis(), "yyyy"
                            )
                        // Persists the same four-digit year under a key made from
                        // "birthdayMessage" plus the target id, so it outlives the in-memory map.
                        // The year is formatted separately from the map entry, so the two values
                        // come from two clock reads.
                        MmkvStore.putUserString(
                            "birthdayMessage${mConversation.mCore.targetId}",
                            DateFormatter.formatTimestamp(
                                System.currentTimeMillis(), "yyyy"
                            )
                        )
                        // The impression is logged only once per conversation.
                        if (!partyInfoUpdateChecker.pendingIds.contains(mConversation.mCore.targetId)) {
                            GAEvent("impr")
                                .apply {
                                    setPageName("chat_list")
                                    setPageElement("birthday_reminder")
                                    // Falls back to an empty user id when no virtual info was
                                    // found.
                                    putString("other_user_id", virtualInfo?.virtual_uid ?: "")
                                    setCampaign("party")
                                    track2()
                                }
                            partyInfoUpdateChecker.pendingIds.add(mConversation.mCore.targetId)
                        }
                    }

                    // Errors are dropped, so a failed insert records no year, adds no pending id
                    // and logs no impression.
                    override fun onError(e: RongIMClient.ErrorCode?) {
                    }
                })

        }
    }
}
