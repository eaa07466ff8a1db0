/*
 * Hides the chat title once the message list stops scrolling, but only when the list's
 * shouldLoadMore() returns true and the title is still showing.
 */
package com.sylabex.party.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ChatScrollListener(private val chatLayout: PartyChatLayout) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 当不滚动时
            if (chatLayout.binding.messageList.shouldLoadMore() && this.chatLayout.binding.titleText.visibility == View.VISIBLE) {
                this.chatLayout.binding.titleText.visibility = View.GONE
            }
        }
    }
}
