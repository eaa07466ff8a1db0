package com.sylabex.ofo.business.chat

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.chat.ui.ConversationCleaner
import app.party.dailytask.PartyViewClickListener
import com.sylabex.app.R
import app.chat.birthday.ConversationScrollListener
import app.chat.birthday.PartyInfoUpdateChecker
import app.chat.ui.ComponentEntryPointFragmentJ
import app.chat.ui.PartyRecCardConversation
import com.sylabex.ofo.business.chat.views.MaskView
import io.rong.imkit.conversationlist.ConversationListAdapter
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.launch
import party.viewmodel.PartyUserModel
import party.viewmodel.RefreshTopUserInfoLambda

/**
 * The chat list inside ChatListFragment: the RongCloud conversation list with the app's adapter
 * (at most one party recommendation card), refreshing online state and birthdays of the rows
 * that come to rest on screen.
 */
class OfoConversationListFragment : ComponentEntryPointFragmentJ() {

    val updateChecker = PartyInfoUpdateChecker()

    val partyViewModel by viewModels<PartyUserModel>()

    override fun onResolveAdapter(): ConversationListAdapter = ChatConversationListAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mList.addOnScrollListener(ConversationScrollListener(mAdapter, updateChecker))
        // "View all unread" above the list while conversations have unread messages; it opens
        // the unread cards (ConversationUnreadListActivity).
        val viewAllUnread = TextView(view.context)
        viewAllUnread.id = R.id.view_all_unread
        val padding = (12 * resources.displayMetrics.density).toInt()
        viewAllUnread.setPadding(padding, padding, padding, padding)
        viewAllUnread.setTextColor(Color.parseColor("#1E88E5"))
        viewAllUnread.visibility = View.GONE
        viewAllUnread.setOnClickListener(PartyViewClickListener(4))
        (view as ViewGroup).addView(viewAllUnread, view.indexOfChild(mList))
        mConversationListViewModel.conversationListLiveData.observe(viewLifecycleOwner) { list ->
            val unread = list.map { it.mCore }.filter { it.unreadMessageCount > 0 }
            ConversationCleaner.conversations = unread.toMutableList()
            ConversationCleaner.totalUnread = unread.sumOf { it.unreadMessageCount }
            viewAllUnread.text = getString(R.string.chat_view_all_unread, ConversationCleaner.totalUnread.toString())
            viewAllUnread.visibility = if (unread.isEmpty()) View.GONE else View.VISIBLE
            // The private chats' users into PartyInfoUpdateChecker's cache, which the chat's bubbles read.
            val conversations = list.map { it.mCore }
            val genedIds = conversations.filter { it.conversationType == Conversation.ConversationType.PRIVATE }.map { it.targetId }
            // The party groups' other users into VirtualUserInfoStore, which their rows' pictures read.
            val partyGroupIds = conversations.filter { it.conversationType == Conversation.ConversationType.GROUP && !it.targetId.startsWith("love") }.map { it.targetId }
            lifecycleScope.launch { RefreshTopUserInfoLambda(genedIds, partyViewModel, emptyList(), partyGroupIds, conversations).invoke() }
        }
    }

    /**
     * Dims the screen around the party recommendation card, when it is on screen; a tap anywhere
     * removes the guide.
     */
    fun showPartyCardGuide() {
        val adapter = mAdapter as? ChatConversationListAdapter ?: return
        val index = adapter.data.indexOfFirst { it is PartyRecCardConversation }
        if (index < 0) return
        val row = mList.layoutManager?.findViewByPosition(index + adapter.headersCount) ?: return
        val decor = activity?.window?.decorView as? ViewGroup ?: return
        val mask = MaskView(decor.context)
        mask.fullingColor = Color.BLACK
        mask.fullingAlpha = 179
        mask.setHighTargetGraphStyle(MaskView.GRAPH_ROUND_RECT)
        val decorLocation = IntArray(2)
        decor.getLocationInWindow(decorLocation)
        val rowLocation = IntArray(2)
        row.getLocationInWindow(rowLocation)
        val rect = Rect(rowLocation[0], rowLocation[1], rowLocation[0] + row.width, rowLocation[1] + row.height)
        rect.offset(-decorLocation[0], -decorLocation[1])
        mask.targetRect = rect
        mask.setOnClickListener { decor.removeView(mask) }
        decor.addView(mask)
    }
}
