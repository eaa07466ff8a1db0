/*
 * Consumes one page of requested users for the card stack. It stores the last entry's user_id and
 * ts on the fragment as the paging cursor. An error shows a toast and runs the pending callback
 * when no cards are loaded. An empty first page runs the pending callback and stops. Otherwise the
 * page replaces or extends the adapter data and the card views switch to their shown state.
 */
package app.category.actions

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import databinding.FragmentCategoryFilterBinding as CardStackBinding2
import app.ui2.showMessage
import com.sylabex.app.R
import com.sylabex.ofo.business.home.entity.RequestListResult
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Puts a loaded page of requests into the card stack and remembers the last entry for paging.
 */
class RequestListResultHandler(val fragment: CategoryFilterFragment, val emptyViews: List<View>) : ((RequestListResult<UserInfo>) -> Unit) {
    override operator fun invoke(requestListResult: RequestListResult<UserInfo>) {
        fragment.loading = false
        fragment.hasMoreData = requestListResult.hasMore
        if (requestListResult.error != null) {
            val adapter = fragment.adapter
            if (adapter.data.isEmpty()) {
                fragment.pendingCallback?.invoke()
            }
            requestListResult.error?.message?.let {
                // Error code -1 picks the network toast icon, and any other code picks the normal
                // icon.
                showMessage(it, if (requestListResult.error?.code == -1) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
            }
        } else if (requestListResult.data.isEmpty() && !requestListResult.loadMore) {
            // Both paths return here, and the callback runs only if one is set.
            val pendingCallback = fragment.pendingCallback
            if (pendingCallback != null) {
                pendingCallback()
                return
            }
            return
        } else {
            if (requestListResult.data.isNotEmpty()) {
                // Every entry in data must be a UserInfo, or reading it throws.
                val userInfo = requestListResult.data[requestListResult.data.size - 1]
                // The cursor comes from the page's final entry, so a page of three users leaves
                // the third user's user_id and ts. An empty load-more page keeps the previous
                // cursor.
                fragment.lastUserId = userInfo.user_id
                fragment.lastPosition = userInfo.ts
            }
            // A first page replaces the adapter data with a mutable copy, and a load-more page is
            // appended.
            if (!requestListResult.loadMore) {
                val adapter = fragment.adapter
                adapter.setNewData(requestListResult.data.toMutableList())
            } else {
                val adapter = fragment.adapter
                adapter.addData(requestListResult.data)
            }
            for (imageView in listOf(
                (fragment.binding() as CardStackBinding2).avatarView,
                (fragment.binding() as CardStackBinding2).seventhIcon
            )) {
                // Each view is cast to AppCompatImageView before it is hidden.
                val imageView2 = imageView as AppCompatImageView
                imageView2.visibility = View.GONE
            }
            val iterator3: Iterator<View> = emptyViews.iterator()
            while (iterator3.hasNext()) {
                iterator3.next().setVisibility(View.VISIBLE)
            }
            // The flag lets updateActionButtons run only once while it stays set.
            if (!fragment.buttonsReady) {
                fragment.buttonsReady = true
                fragment.updateActionButtons()
            }
        }
    }
}
