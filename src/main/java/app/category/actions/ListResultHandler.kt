/*
 * Consumes one page result for the card stack. It clears the fragment's loading flag and records
 * whether more pages exist, then either reports the error or places the data in the adapter. A
 * first page, which is not loadMore, replaces the adapter data, while a later page is appended.
 */
package app.category.actions

import android.view.View
import databinding.FragmentCategoryFilterBinding as CardStackBinding2
import app.ui2.showMessage
import com.sylabex.app.R
import com.sylabex.ofo.network.ListResult

/**
 * Puts a loaded page into the card stack, or reports the load error.
 */
class ListResultHandler(val fragment: CategoryFilterFragment, val emptyViews: List<View>) : ((ListResult<*>) -> Unit) {
    override operator fun invoke(listResult: ListResult<*>) {
        fragment.loading = false
        fragment.hasMoreData = listResult.hasMore
        val error = listResult.error
        if (error != null) {
            val adapter = fragment.adapter
            if (adapter.data.isEmpty()) {
                // On error, the pending callback runs only when no cards are loaded yet.
                fragment.pendingCallback?.invoke()
            }
            listResult.error?.message?.let {
                // Error code -1 picks the network toast icon, and any other code picks the normal
                // icon. An error without a message shows no toast.
                showMessage(it, if (listResult.error?.code == -1) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon, 6)
            }
        } else {
            // An empty first page runs the pending callback and stops. An empty load-more page
            // still goes through addData and the view changes below.
            if (listResult.data.isEmpty() && !listResult.loadMore) {
                fragment.pendingCallback?.invoke()
                return
            }
            if (!listResult.loadMore) {
                val adapter = fragment.adapter
                @Suppress("UNCHECKED_CAST") adapter.setNewData(listResult.data.toMutableList() as List<adapter.ItemTyped>)
            } else {
                val adapter = fragment.adapter
                @Suppress("UNCHECKED_CAST") adapter.addData(listResult.data as List<adapter.ItemTyped>)
            }
            // Once data has arrived, the avatar view and the seventh icon are hidden and the given
            // emptyViews are shown.
            for (v in listOf(
                (fragment.binding() as CardStackBinding2).avatarView,
                (fragment.binding() as CardStackBinding2).seventhIcon
            )) {
                v.setVisibility(View.GONE)
            }
            for (e in emptyViews) {
                e.visibility = View.VISIBLE
            }
            // This flag makes updateActionButtons run only once while it stays set.
            if (!fragment.buttonsReady) {
                fragment.buttonsReady = true
                fragment.updateActionButtons()
            }
        }
    }
}
