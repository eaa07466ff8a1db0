/*
 * Turns list load callbacks into paged requests for the fragment's tab. Loading more advances the
 * fragment's page counter, a refresh resets it to 1, and a missing tabType falls back to "new".
 */
package friendrequest

import com.sylabex.ofo.business.components.OfoListView

class LoadMoreListener(private val fragment: FriendRequestTabFragment) :
    OfoListView.OnLoadDataListener {

    override fun onLoadData(loadMore: Boolean) {
        if (loadMore) {
            fragment.page++

            fragment.requestViewModel.getNewOrActivityRequestList(fragment.page.toString(), fragment.tabType ?: "new")
        } else {
            fragment.page = 1

            fragment.requestViewModel.getNewOrActivityRequestList(
                fragment.page.toString(),
                fragment.tabType ?: "new"
            )
        }
    }
}
