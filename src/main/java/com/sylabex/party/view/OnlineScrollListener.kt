/*
 * Reports impressions for the visible header rows in two passes over the same position range: one
 * event for each online user and one for each virtual entry. Each pass uses its own id set on the
 * view, so a user_id is reported at most once per pass while its set keeps it.
 */
package com.sylabex.party.view

import analytics.GAEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OnlineScrollListener(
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
        val onlineExposedIds = view.onlineExposedIds
        for (i in firstPosition..lastPosition) {
            try {
                val item = view.adapter.data[i]
                // Only users whose status is "online" count here; offline rows are skipped but not
                // recorded, so the same user_id reports later if its status becomes "online".
                if (!onlineExposedIds.contains(item.user_id) && item.status == "online") {
                    GAEvent("impr").apply {
                        putString("page_name", "chat_list")
                        putString("page_element", "online_friend")
                        putString("other_user_id", item.user_id)
                        putString("campaign", "im")
                        track2()
                    }
                    onlineExposedIds.add(item.user_id)
                }
            } catch (e: Exception) {
                // Unlike the later loop, an exception here returns from onScrolled, so the virtual
                // pass is also skipped for this scroll event.
                return
            }
        }

        val virtualExposedIds = view.virtualExposedIds
        for (i in firstPosition..lastPosition) {
            try {
                val item = view.adapter.data[i]
                if (!virtualExposedIds.contains(item.user_id) && item.is_virtual) {
                    GAEvent("impr").apply {
                        putString("page_name", "chat_list")
                        putString("page_element", "chat_list_header_avatar")
                        putString("campaign", "party")
                        // Party fields come from virtual_user_info, which is read only for entries
                        // marked is_virtual.
                        putString("party_id", item.virtual_user_info.new_party)
                        putBoolean("is_on_mic", item.virtual_user_info.on_mic)
                        putInt(item.virtual_user_info.follow_relation, "follow_relation")
                        // Position i is sent as order.
                        putInt(i, "order")
                        putString("other_user_id", item.user_id)
                        track2()
                    }
                    virtualExposedIds.add(item.user_id)
                }
            } catch (e: Exception) {
                break
            }
        }
    }
}
