package com.sylabex.ofo.business.chat

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import analytics.GAEvent
import app.chat.ui.ConversationCleaner
import app.chat.ui.VirtualUserInfoStore
import app.conversation.UnreadCardAdapter
import com.applovin.impl.mediation.debugger.ui.testmode.ClickDispatchListener
import com.applovin.impl.mediation.debugger.ui.testmode.SharedClickListener
import com.sylabex.app.databinding.ActivityUnreadListBinding
import io.rong.imlib.model.Conversation
import party.viewmodel.PartyUserModel

/**
 * The unread-message list (the chat list's "view all unread"): one card per conversation with unread messages,
 * to open the chat, mark it read or view the user; "batch" opens ConversationBatchUnreadListActivity.
 */
class ConversationUnreadListActivity : Hilt_ConversationUnreadListActivity<ActivityUnreadListBinding>() {

    val viewModel by viewModels<PartyUserModel>()
    lateinit var adapter: UnreadCardAdapter

    /** The conversation last opened from this list. */
    var pendingConversation: Conversation? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityUnreadListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener(ClickDispatchListener(this, 6))
        binding.action.setOnClickListener(SharedClickListener(this, 7))
        binding.list.layoutManager = LinearLayoutManager(this)
        adapter = UnreadCardAdapter(0, UnreadListListener(this), binding.list)
        binding.list.adapter = adapter
        viewModel.unreadConversations.observe(this) { adapter.setList(it) }
        GAEvent("impr").apply {
            setPageName("unread_msg_list")
            setCampaign("im")
        }.track2()
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on each return, so conversations read in the chat drop out of the list.
        viewModel.loadUnreadConversations()
    }

    /** Marks the conversation read and takes its card off the list. */
    fun removeConversation(conversation: Conversation) {
        ConversationCleaner.markReadAndRemove(listOf(conversation))
        adapter.remove(conversation)
    }

    companion object {
        /** Tracks a click on one card: element is "go_to_chat", "mark_as_read" or "view_picture". */
        @JvmStatic
        fun trackUnreadClick(activity: ConversationUnreadListActivity, conversation: Conversation, element: String) {
            val user = if (conversation.conversationType == Conversation.ConversationType.GROUP) {
                VirtualUserInfoStore.getVirtualUserInfo(conversation.targetId)
            } else {
                ConversationCleaner.getCachedUserInfo(conversation.targetId)
            }
            GAEvent("click").apply {
                setPageName("unread_msg_list")
                setPageElement(element)
                putString("other_user_id", user?.user_id ?: "")
                putString("unread_msg_num", conversation.unreadMessageCount.toString())
                setCampaign("im")
            }.track2()
        }
    }
}
