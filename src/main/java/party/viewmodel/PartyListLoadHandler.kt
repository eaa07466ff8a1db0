/*
 * Turns one page of the party list response into home model state. It refreshes the current
 * virtual user, tags each party with the active filter and inserts the banner item. It then
 * records cost and page and publishes the list.
 */
package party.viewmodel

import com.sylabex.ofo.network.ListResult
import com.sylabex.party.entity.PartyActivitiesBannerInfo
import com.sylabex.party.entity.PartyListItem
import com.sylabex.party.entity.PartyListResult
import app.config3.ConfigCache

class PartyListLoadHandler(
    private val viewModel: PartyHomeModel,
    private val page: Int,
    private val isRefreshing: Boolean,
    private val tagIds: ArrayList<Int>
) : (PartyListResult) -> Unit {
    constructor(viewModel: PartyHomeModel, page: Int, isRefreshing: Boolean, tagIds: List<Int>) :
        this(viewModel, page, isRefreshing, ArrayList(tagIds))

    override fun invoke(data: PartyListResult) {
        val parties = data.parties_info
        val virtual = viewModel.virtualUserInfo
        val info = com.sylabex.ofo.business.login.LoginModel.currentUser.virtual_user_info
        // The avatar is replaced from the response only when it is already non-empty; the info
        // object is published in either case.
        if (!info.avatar.isNullOrEmpty()) {
            info.avatar = data.user_info.avatar
        }
        virtual.value = info

        val listData = arrayListOf<PartyListItem>()
        for (party in parties) {
            // Every party receives the same list instance, not a copy.
            party.filter_tags = tagIds
        }
        listData.addAll(parties)

        val banners = data.banners
        if (banners != null && banners.isNotEmpty()) {
            // With no parties, the banner becomes the only item.
            if (listData.isEmpty()) {
                listData.add(PartyActivitiesBannerInfo(banners, red_dot_info = null))
            } else {
                // Configured insert position, clamped to the list bounds
                val pos = ConfigCache.getInt("party_list_banner_insert_position", 6)
                // Example: a configured 6 with 4 parties gives position 4, the end of the list,
                // and a negative value gives 0.
                val safePos = pos.coerceAtLeast(0).coerceAtMost(listData.size)
                listData.add(safePos, PartyActivitiesBannerInfo(banners, red_dot_info = null))
            }
        }

        viewModel.costCoins = data.cost_coins
        // Loading page 1 stores 2.
        viewModel.pageCreated = page + 1
        // loadMore carries isRefreshing and hasMore carries the server's has_next.
        viewModel.partyListItems.value = ListResult(
            loadMore = isRefreshing,
            hasMore = data.has_next,
            data = listData
        )
    }
}
