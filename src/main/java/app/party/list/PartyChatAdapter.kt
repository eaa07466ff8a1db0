/*
 * Shows chat messages by delegating both layout and binding to the handlers in HandlerList. The
 * constructor maps each handler's itemViewType to its layoutRes. getDefItemViewType picks the
 * first handler whose messageTypes contains the message's type. onCreateDefViewHolder inflates the
 * layout mapped to that view type, and convert lets the same first-matching handler bind the row.
 */
package app.party.list

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.party.entity.ChatMessage
import app.party.chat.HandlerList
import app.party.chat.itemViewType
import app.party.chat.layoutRes
import app.party.chat.messageTypes
import app.party.PartySession

class PartyChatAdapter(
    partySession: PartySession
) : com.chad.library.adapter.base.BaseQuickAdapter<ChatMessage, BaseViewHolder>(0, ArrayList<ChatMessage>()) {

    val viewTypeLayouts = SparseIntArray()
    val messageRegistry = HandlerList

    init {
        HandlerList.handlers.forEach {
            // If two handlers share an itemViewType, the later handler's layout replaces the
            // earlier one.
            viewTypeLayouts.put(it.itemViewType, it.layoutRes)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layout = viewTypeLayouts.get(viewType)
        return LayoutInflater.from(parent.context)
            .inflate(layout, parent, false).run {
                createBaseViewHolder(this)
            }
    }

    override fun convert(
        helper: BaseViewHolder,
        item: ChatMessage
    ) {
        // 交给第一个支持该消息类型的处理器
        HandlerList.handlers.firstOrNull { it.messageTypes.contains(item.type) }?.bindView(helper, item)
    }


    override fun getDefItemViewType(position: Int): Int {
        val item = data[position]
        val viewType = HandlerList.handlers.firstOrNull { it.messageTypes.contains(item.type) }?.itemViewType ?: -1
        // A message that no handler accepts gets view type 1, and convert binds nothing for it.
        return if (viewType < 0) 1 else viewType
    }
}
