/*
 * Lets the user reorder the top-region conversation grid by dragging with ItemTouchHelper, while
 * keeping the single selected item at index columns - 1. getMovementFlags decides which rows can
 * be dragged and in which directions, based on the adapter's expanded state. onMove applies each
 * drag step to the adapter, and clearView refreshes the collapsed unread state when a drag
 * finishes. Swiping is never enabled.
 */
package com.sylabex.ofo.business.chat.views

import android.annotation.SuppressLint
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import kotlin.math.max
import kotlin.math.min

internal class DragSortCallback(val topRegion: ConversationTopRegionView) :
    ItemTouchHelper.Callback() {

    /**
     * Runs when the dragged view is released, so the collapsed unread display is recomputed once
     * per finished drag rather than at every step.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        ConversationTopRegionView.refreshCollapsedUnread(topRegion)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = ConversationTopRegionView.adapterOf(topRegion)
        val fromPos = viewHolder.absoluteAdapterPosition
        val toPos = target.absoluteAdapterPosition

        try {
            // Only the first item with selected set is tracked. With none, the index is -1, so
            // valid positions take the plain move branch.
            val selectedItem = adapter.items.firstOrNull { it.selected }
            val selectedItemIndex = selectedItem?.let {
                adapter.items.indexOf(it)
            } ?: -1

            // A move whose range covers the selected item shifts it by one. Example: columns 4,
            // selected item at 3, drag from 5 to 1. After the move the selected item sits at 4, so
            // the loop moves it from 4 back to 3 and stops.
            if (min(fromPos, toPos) <= selectedItemIndex && selectedItemIndex <= max(
                    fromPos,
                    toPos
                )
            ) {
                adapter.notifyItemMoved(fromPos, toPos)
                adapter.moveItem(fromPos, toPos)
                val targetIndex = adapter.items.indexOf(adapter.items.first { it.selected })
                var position = targetIndex

                // Move the selected item back to position columns - 1
                while (true) {
                    val searchItem = position
                    val loopCondition = adapter.columns - 1

                    if (searchItem == loopCondition) {
                        break
                    }

                    // The selected item's index is looked up again after each move, so the loop
                    // ends once that item reaches columns - 1.
                    adapter.notifyItemMoved(position, loopCondition)
                    adapter.moveItem(position, loopCondition)

                    val getItem = adapter.items.first { it.selected }
                    position = adapter.items.indexOf(getItem)
                }
            } else {
                adapter.notifyItemMoved(fromPos, toPos)
                adapter.moveItem(fromPos, toPos)
            }
        } catch (ignored: Exception) {
            ignored.printStackTrace()
        }

        return true
    }


    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // View type 0 gets no flags, so those rows can't be dragged at all.
        if (viewHolder.itemViewType == 0) {
            return 0
        }

        val dragFlags = if (
            ConversationTopRegionView.adapterOf(topRegion).expanded
        ) {
            // 展开状态：启用所有方向拖动
            15
        } else {
            // 折叠状态：仅启用左右拖动
            12
        }

        // Swipe flags are 0, so items can only be dragged and onSwiped has nothing to handle.
        return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, 0)
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {}
}
