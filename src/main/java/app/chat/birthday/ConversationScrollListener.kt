/*
 * Checks the conversations on screen each time the list stops scrolling. When the list comes to
 * rest, it turns the visible rows into a range of adapter data indices and gives that range to the
 * checker, first for online status and then for birthdays. If the list does not use a
 * LinearLayoutManager, the listener does nothing.
 */
package app.chat.birthday

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.rong.imkit.conversationlist.ConversationListAdapter

/**
 * 会话列表滚动监听器
 *
 * 滚动停止时检查可见会话的在线状态和生日信息
 */
class ConversationScrollListener(
    private val adapter: ConversationListAdapter,
    private val checker: PartyInfoUpdateChecker
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager
            val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return

            // Header rows are subtracted so positions index the adapter's data list, and end is
            // exclusive; e.g. one header and visible rows 2..6 give start 1, end 6.
            var start = linearLayoutManager.findFirstVisibleItemPosition() - adapter.getHeadersCount()
            val end = linearLayoutManager.findLastVisibleItemPosition() - adapter.getHeadersCount() + 1

            if (start < 0) {
                start = 0
            }

            // 检查在线状态
            checker.checkOnlineStatus(adapter, start, end, false)

            // 检查生日
            checker.checkBirthdays(adapter, start, end)
        }
    }
}
