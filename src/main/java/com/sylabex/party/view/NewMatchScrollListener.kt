/*
 * Sends one impression event for each new-match user as its row scrolls into view. Each user_id is
 * remembered in the view's newMatchExposedIds, so a user is reported only once while that
 * collection keeps it.
 */
package com.sylabex.party.view

import analytics.GAEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NewMatchScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val view: PartyRecHeaderView
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        /*
         * 当前可见的第一项。
         */
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        /*
         * 当前可见的最后一项。
         */
        val lastPosition = layoutManager.findLastVisibleItemPosition()
        val exposedIds = view.newMatchExposedIds
        // If nothing is visible, both positions are RecyclerView.NO_POSITION (-1), so data[-1]
        // throws and the catch ends the loop.
        for (i in firstPosition..lastPosition) {
            try {
                val item = view.matchAdapter.data[i]
                // The entry whose user_id is "All" is never reported.
                if (!exposedIds.contains(item.user_id) && item.user_id != "All") {
                    GAEvent("impr").apply {
                        putString("page_name", "chat_list")
                        putString("page_element", "new_match_friend")
                        putString("other_user_id", item.user_id)
                        // Passes the adapter position i under the idx key.
                        putInt(i, "idx")
                        putString("campaign", "im")
                        track2()
                    }
                    exposedIds.add(item.user_id)
                }
            } catch (e: Exception) {
                break
            }
        }
    }
}
