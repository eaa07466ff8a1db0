/*
 * Lists the unread conversations from PartyUserModel and lets the user pick rows, keeping the
 * picks in selectedConversations. Each new list from the model drops picks that are no longer in
 * it. Every change to the picks goes through updateSelectAll, which enables the mark-as-read
 * action only while something is picked. The select-all button flips between picking all rows and
 * picking none.
 */
package com.sylabex.ofo.business.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import analytics.GAEvent
import app.conversation.UnreadCardAdapter
import com.sylabex.app.R
import com.sylabex.app.databinding.ActivityUnreadListBinding
import io.rong.imlib.model.Conversation
import ofo.ui.click.MultiClickListener
import party.viewmodel.PartyUserModel
import ui.click.SwitchClickListener

/**
 * The batch page of the unread list: pick conversations (or all of them) and mark them read together.
 */
class ConversationBatchUnreadListActivity : Hilt_ConversationBatchUnreadListActivity<ActivityUnreadListBinding>() {

    val viewModel by viewModels<PartyUserModel>()
    lateinit var adapter: UnreadCardAdapter

    /** The unread conversations listed. */
    var conversations: List<Conversation> = emptyList()
    /**
     * The picked conversations; the list is replaced, not edited, when select all runs or a new
     * list arrives.
     */
    var selectedConversations: MutableList<Conversation> = mutableListOf()

    /** True while at least one conversation is picked; "mark as read" acts only then. */
    var allSelected = false

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityUnreadListBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.back.setOnClickListener(MultiClickListener(this, 4))
        binding.action.setText(R.string.mark_as_read)
        binding.action.setOnClickListener(SwitchClickListener(this, 7))
        binding.selectAll.visibility = View.VISIBLE
        binding.selectAll.setOnClickListener {
            // Picks every row, or none when all are already picked.
            adapter.selected = selectedConversations.size != conversations.size || conversations.isEmpty()
            selectedConversations = if (adapter.selected) conversations.toMutableList() else mutableListOf()
            adapter.notifyDataSetChanged()
            updateSelectAll(selectedConversations.isNotEmpty())
        }
        binding.list.layoutManager = LinearLayoutManager(this)
        adapter = UnreadCardAdapter(1, BatchUnreadListListener(this), binding.list)
        binding.list.adapter = adapter
        viewModel.unreadConversations.observe(this) {
            conversations = it
            // Keeps only the picks still present in the new list, so conversations that left the
            // list cannot stay picked.
            selectedConversations = selectedConversations.filter { c -> it.contains(c) }.toMutableList()
            adapter.setList(it)
            updateSelectAll(selectedConversations.isNotEmpty())
        }
        viewModel.loadUnreadConversations()
        // Starts with the action off until a list with picks arrives.
        updateSelectAll(false)
        GAEvent("impr").apply {
            setPageName("batch_resolve_unread")
            setCampaign("im")
        }.track2()
    }

    /** Enables "mark as read" while something is picked. */
    fun updateSelectAll(selected: Boolean) {
        allSelected = selected
        binding.action.isEnabled = selected
        // A disabled action is also drawn at half opacity.
        binding.action.alpha = if (selected) 1f else 0.5f
    }
}
