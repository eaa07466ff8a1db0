/*
 * Takes a card page result for the swipe home page. Every result first ends the loading state. On
 * an error it shows a toast, and also the retry view when no cards are loaded yet. On success it
 * replaces or appends the adapter data, and on appends it places placeholder user cards and boost
 * guidance cards at spaced positions from stored start indexes. Finally it hides the loading
 * widgets and shows the views passed in.
 */
package app.home

import android.view.View
import com.sylabex.app.R
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.entity.HomeBoostItem
import com.sylabex.ofo.business.login.entity.BoostCardGuidanceBean
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.ListResult
import network.api.ApiService
import app.ui2.showMessage
import app.core2.TimeUtils

/**
 * Applies a loaded card page to [HomeFragment]: on error shows the retry view and a toast, otherwise
 * fills the adapter, inserts placeholder and boost cards at fixed intervals and shows [loadingViews].
 */
internal class ListResultHandler(
    private val homeFragment: HomeFragment,
    private val loadingViews: List<View>
) : (ListResult<ApiService>) -> Unit {
    @Override
    override fun invoke(result: ListResult<ApiService>) {
        // The load duration is recorded only once, while the static value is still 0.
        if (HomeFragment.loadDuration == 0L) {
            HomeFragment.loadDuration = TimeUtils.now() - homeFragment.loadStartTime
        }
        homeFragment.isLoading = false
        if (result.error != null) {
            if (homeFragment.adapter.data.isEmpty()) {
                homeFragment.getBinding2().loadingRetry.visibility = View.VISIBLE
                homeFragment.getBinding2().spinKit.visibility = View.GONE
                // The retry click goes through SuperLikeClickListener with action 1, which calls
                // loadCards(false).
                homeFragment.getBinding2().loadingRetry.setOnClickListener(
                    SuperLikeClickListener(homeFragment, 1)
                )
            }
            // Error code -1 picks the network icon, and a null message shows no toast at all.
            result.error?.message?.let { message ->
                message.showMessage(
                    if (result.error?.code == -1) R.mipmap.toast_network_icon else R.mipmap.toast_normal_icon,
                    6
                )
            }
        } else {
            // A fresh load replaces the list, while load-more appends first so that the spacing
            // below counts the new cards.
            if (!result.loadMore) {
                val dataList = result.data.toMutableList()
                homeFragment.adapter.setNewData(dataList)
            } else {
                homeFragment.adapter.addData(result.data)
                // A batchStartIndex of 0 turns placeholder insertion off. Example: start 10,
                // insertedCount 3 and 30 items after appending give a gap of 19 and a divisor of
                // 5. Since 19/5 = 3, the loop runs for i = 1 and 2, inserts at 16 and 22, and
                // stores 22 as the next start. When the quotient is exactly 1 the loop runs zero
                // times and the start stays the same.
                if (homeFragment.batchStartIndex != 0) {
                    val totalGap = homeFragment.adapter.data.size - 1 - homeFragment.batchStartIndex
                    val batchGap = homeFragment.insertedCount + 2
                    if (totalGap / batchGap >= 1) {
                        var nextPosition = homeFragment.batchStartIndex
                        // The gap is computed once before the loop, so the cards inserted here do
                        // not raise the number of iterations.
                        for (i in 1 until (totalGap / (homeFragment.insertedCount + 2))) {
                            nextPosition += homeFragment.insertedCount + 3
                            homeFragment.adapter.addData(
                                nextPosition,
                                listOf(
                                    UserInfo(
                                        card_type = 1,
                                        picturesAbnormal = homeFragment.picturesAbnormal
                                    )
                                )
                            )
                        }
                        homeFragment.batchStartIndex = nextPosition
                    }
                }
                val cardGuidanceAdapter = homeFragment.adapter
                // Boost guidance cards use the same spacing, based on BoostHelper's stored
                // position and count. When no guidance object is set, an empty bean is inserted in
                // its place.
                if (BoostHelper.cardGuidancePosition != 0) {
                    val totalGap = cardGuidanceAdapter.data.size - 1 - BoostHelper.cardGuidancePosition
                    val batchGap = BoostHelper.cardGuidanceNum + 2
                    if (totalGap / batchGap >= 1) {
                        var nextPosition = BoostHelper.cardGuidancePosition
                        for (i in 1 until (totalGap / (BoostHelper.cardGuidanceNum + 2))) {
                            nextPosition += BoostHelper.cardGuidanceNum + 3
                            val cardGuidance = BoostHelper.cardGuidance
                                ?: BoostCardGuidanceBean()
                            cardGuidanceAdapter.addData(
                                nextPosition,
                                listOf(HomeBoostItem(cardGuidance))
                            )
                        }
                        BoostHelper.cardGuidancePosition = nextPosition
                    }
                }
            }
            listOf(
                homeFragment.getBinding2().loadingRetry,
                homeFragment.getBinding2().loadingAvatar,
                homeFragment.getBinding2().spinKit
            ).forEach { it.visibility = View.GONE }
            for (view in loadingViews) {
                view.visibility = View.VISIBLE
            }
            // updateActionButtons runs only on the first successful result, since actionButtonsReady
            // is never cleared here.
            if (!homeFragment.actionButtonsReady) {
                homeFragment.actionButtonsReady = true
                homeFragment.updateActionButtons()
            }
        }
    }
}
