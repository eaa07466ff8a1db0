/*
 * Watches the conversation list's scrolling and collapses the expanded top region once the list
 * has scrolled past its header rows. It resizes the region's root view, then schedules a change
 * notification for the expand item so the adapter rebinds it.
 */
package com.sylabex.ofo.business.chat.views

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.rong.imkit.conversationlist.ConversationListAdapter

internal class TopRegionScrollListener(val topRegion: ConversationTopRegionView, val adapter: ConversationListAdapter) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Set on every scroll callback, before the layout manager check.
        topRegion.flag = true

        // Other layout manager types are ignored, since the first visible position can only be
        // read from a LinearLayoutManager here.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
            ?: return

        // Collapse the top region once the list scrolls past its headers
        if (layoutManager.findFirstVisibleItemPosition() >= adapter.headersCount &&
            ConversationTopRegionView.adapterOf(topRegion).expanded
        ) {

            // Cleared first, so the check above fails on later scrolls and the collapse happens
            // only once until the region is expanded again.
            ConversationTopRegionView.adapterOf(topRegion).expanded = false

            val lp = topRegion.binding.root.layoutParams as ViewGroup.LayoutParams
            lp.height = topRegion.calculateHeight(topRegion.items.size)
            topRegion.binding.root.layoutParams = lp

            // Posting defers the notify until after this scroll callback returns. Nothing is
            // posted when findExpandIndex returns null.
            ConversationTopRegionView.findExpandIndex(topRegion)?.let {
                Handler(Looper.getMainLooper())
                    .post(ItemChangedRunnable(this, topRegion, it))
            }
        }
    }

    internal class ItemChangedRunnable(private val listener: TopRegionScrollListener, private val topRegion: ConversationTopRegionView, private val position: Int) :
        Runnable {
        override fun run() {
            // Passing a payload lets an adapter bind that handles payloads update the item
            // partially instead of rebinding it fully.
            ConversationTopRegionView.adapterOf(topRegion).notifyItemChanged(position, 1)
        }
    }
}
