package com.sylabex.ofo.business.chat.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.ScreenUtils
import app.chat.popup.ConversationCallback
import app.chat.popup.ConversationState
import app.chat.ui.ConversationTopManager
import app.click2.DispatchClickListener
import app.conversation.SwitchClickListener
import app.ui2.loadImage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import app.ui.binding.ConversationTopBinding

/**
 * The pinned conversations above the chat list, in a grid of spanCount columns. Collapsed it
 * shows one row; when there are more pins than fit in a row, the cell at spanCount - 1 is the
 * expand/collapse toggle (the selected state) and expanding shows every row. The pins come from
 * ConversationTopManager and are reloaded whenever they change while the view is attached.
 */
class ConversationTopRegionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    lateinit var binding: ConversationTopBinding

    /** Columns of the grid; the toggle cell sits in the last one. */
    val spanCount = 5

    /** Set on every scroll of the chat list below. */
    var flag = false

    private val itemHeight = ScreenUtils.dp2px(80f)

    private val adapter: TopAdapter by lazy { TopRegionAdapterFactory(this).invoke() as TopAdapter }

    /** The cells shown, the toggle cell included. */
    val items: MutableList<ConversationState>
        get() = adapter.items

    /** Height of the collapsed region: one row, or nothing without pins. */
    val collapsedHeight: Int
        get() = if (items.isEmpty()) 0 else itemHeight

    /** Height for count cells: all their rows when expanded, else one row. */
    fun calculateHeight(count: Int): Int {
        if (count <= 0) return 0
        if (!adapter.expanded) return itemHeight
        return (count + spanCount - 1) / spanCount * itemHeight
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ConversationTopBinding.bind(this)
        adapter.columns = spanCount
        binding.list.layoutManager = GridLayoutManager(context, spanCount)
        binding.list.adapter = adapter
        ItemTouchHelper(DragSortCallback(this)).attachToRecyclerView(binding.list)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ConversationTopManager.onTopChanged = { post { refresh() } }
        refresh()
    }

    override fun onDetachedFromWindow() {
        ConversationTopManager.onTopChanged = null
        super.onDetachedFromWindow()
    }

    /** Rebuilds the cells from the pinned conversations and resizes the region. */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        val cells = ArrayList<ConversationState>()
        ConversationTopManager.topConversations.forEachIndexed { index, conversation ->
            cells.add(ConversationState().apply {
                this.conversation = conversation
                position = index
            })
        }
        if (cells.size > spanCount) {
            cells.add(spanCount - 1, ConversationState().apply { selected = true })
        }
        adapter.items.clear()
        adapter.items.addAll(cells)
        adapter.notifyDataSetChanged()
        val lp = binding.root.layoutParams
        if (lp != null) {
            lp.height = calculateHeight(items.size)
            binding.root.layoutParams = lp
        }
    }

    /**
     * The grid's cells. A cell opens its conversation; the toggle cell flips expanded and tells
     * topClickListener, which animates the region.
     */
    class TopAdapter(val topClickListener: ConversationCallback) : RecyclerView.Adapter<BaseViewHolder>() {
        val items = ArrayList<ConversationState>()
        var expanded = false
        var columns = 5

        fun moveItem(from: Int, to: Int) {
            items.add(to, items.removeAt(from))
        }

        override fun getItemCount(): Int = items.size

        /** 0 is the toggle cell, which is neither dragged nor swiped; 1 is a conversation. */
        override fun getItemViewType(position: Int): Int = if (items[position].selected) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
            BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_conversation_top, parent, false))

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val item = items[position]
            val avatar = holder.getView<ImageView>(R.id.iv_avatar)
            val name = holder.getView<TextView>(R.id.tv_name)
            val unread = holder.getView<TextView>(R.id.tv_unread)
            if (item.selected) {
                avatar.setImageResource(R.drawable.top_region_toggle)
                avatar.rotation = if (expanded) 180f else 0f
                name.text = ""
                unread.visibility = GONE
                holder.itemView.setOnClickListener(SwitchClickListener(1, this, holder))
            } else {
                val conversation = item.conversation
                avatar.rotation = 0f
                avatar.loadImage(conversation.portraitUrl)
                name.text = conversation.conversationTitle ?: ""
                val count = conversation.unreadMessageCount
                unread.visibility = if (count > 0) VISIBLE else GONE
                unread.text = if (count > 99) "99+" else count.toString()
                holder.itemView.setOnClickListener(DispatchClickListener(1, this, item))
            }
        }
    }

    companion object {
        @JvmStatic
        fun adapterOf(view: ConversationTopRegionView): TopAdapter = view.adapter

        /** Index of the toggle cell, or null when there is none. */
        @JvmStatic
        fun findExpandIndex(view: ConversationTopRegionView): Int? =
            view.items.indexOfFirst { it.selected }.takeIf { it >= 0 }

        /** Rebinds every cell, so the unread badges follow a new order. */
        @SuppressLint("NotifyDataSetChanged")
        @JvmStatic
        fun refreshCollapsedUnread(view: ConversationTopRegionView) {
            view.adapter.notifyDataSetChanged()
        }
    }
}
