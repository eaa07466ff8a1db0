package app.hilt2

import androidx.lifecycle.MutableLiveData
import app.network2.BaseViewModel
import party.PartyApi
import com.sylabex.party.dialog.mine.PartyGiftReceiveContributor

class GiftDetailViewModel(
    val service: PartyApi
) : BaseViewModel() {
    /**
     * Holds the most recently loaded contributors page with its paging flags.
     */
    val contributors = MutableLiveData<PartyGiftReceiveContributor>()

    /** One page of the contributors of userId's received gifts, 20 a page. */
    suspend fun fetchContributors(userId: String, page: Int) = service.getContributors(userId, page, 20)

    /** Marks the loaded page with its number and whether it adds to the list, then shows it. */
    fun onContributorsLoaded(result: PartyGiftReceiveContributor, page: Int, loadMore: Boolean) {
        result.page = page
        result.isLoadMore = loadMore
        contributors.value = result
    }
}
