/*
 * Stamps a loaded contributors page with its number, its hasMore flag and its load-more flag, then
 * publishes it through the view model's contributors LiveData.
 */
package app.hilt2

import com.sylabex.party.dialog.mine.PartyGiftReceiveContributor

class ContributorsUpdater(
    model: GiftDetailViewModel,
    private val page: Int,
    private val loadMore: Boolean,
) : (PartyGiftReceiveContributor) -> kotlin.Unit {
    private val model: GiftDetailViewModel = model

    override fun invoke(data: PartyGiftReceiveContributor) {
        val liveData = model.contributors
        data.page = page
        val contributor = data.contributor
        // A full page of 20 means more may follow, while a null or shorter list ends paging.
        data.hasMore = contributor != null && contributor.size >= 20
        data.isLoadMore = loadMore
        // Publishes the updated page to observers
        liveData.setValue(data)
    }
}
