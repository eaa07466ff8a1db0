/*
 * Shows the gift list with three local orderings: all shown gifts, gifts sorted by priority, and
 * gifts sorted by order. onViewCreated stores the session and observes bagGifts. Each non-empty
 * update refills the three lists from the filtered data and shows the full filtered list. Then
 * either targetGiftId is selected, or, when the session's gift choice sits on tab 2, its stored
 * sort is applied, a GiftSortItem is posted on EventBus and its ring id is selected. Finally
 * getRings is launched through the view model, with ValidDaysGiftExpander handling the result.
 */
package party.gift3

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.adapter.RingItemProvider
import app.iterators.ListUtils
import app.party.GiftSortItem
import app.party.PartyChatManager
import app.party.PartySession
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftSort
import org.greenrobot.eventbus.EventBus
import party.gift2.getRings
import party.gift2.GiftListUtils
import party.gift2.PartyGiftViewModel
import party.gift2.ValidDaysGiftExpander

internal class GiftPanelFragment(mShowPage: String = "party") : RingFragmentHilt(), GiftListFragment.GiftSortListener {
    private var giftAdapter: RingItemProvider? = null

    /**
     * These three lists are refilled together only on non-empty updates; an empty update keeps
     * their previous contents.
     */
    val allGifts = ArrayList<Gift>()
    val popularGifts = ArrayList<Gift>()
    val newGifts = ArrayList<Gift>()
    private var partyInfo: PartySession? = null
    private val viewModel: PartyGiftViewModel by viewModels()

    // Selects the gift with the given id and scrolls to it; falls back to the first item when it is not found.
    private fun scrollToGiftId(giftId: String) {
        // A missing adapter gives 0, and an id that is not found gives -1, which is clamped to 0
        // below.
        val selectedPosition = giftAdapter?.data?.indexOfFirst { it.id == giftId } ?: 0
        giftAdapter?.setSelectedPosition(if (selectedPosition < 0) 0 else selectedPosition)
        binding.giftRecycler.scrollToPosition(if (selectedPosition < 0) 0 else selectedPosition)
    }

    fun showGifts(list: List<Gift>) {
        // A new adapter is built on every call, so any earlier selection is dropped.
        giftAdapter = RingItemProvider(
            R.layout.view_party_ring_item, ArrayList<Gift>()
        )
        giftAdapter?.setList(ListUtils.toArrayList(list))
        bindAdapter(giftAdapter!!)

        // An empty list shows the empty view and hides the recycler.
        binding.llEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.giftRecycler.isVisible = list.isNotEmpty()
    }

    override fun onGiftSortSelected(sort: GiftSort) {
        // localSort 0 shows all gifts, 1 shows the priority order, and any other value shows the
        // order-sorted list.
        if (sort.localSort == 0) {
            showGifts(allGifts)
        } else if (sort.localSort == 1) {
            showGifts(popularGifts)
        } else {
            showGifts(newGifts)
        }
        binding.giftRecycler.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        PartyChatManager.getInstance().session?.let {
            partyInfo = it
        }

        observe(viewModel.bagGifts) { list ->
            if (!list.isNullOrEmpty()) {
                // Filtering comes first, so all three lists are built from the same shown gifts.
                val allList = ListUtils.toArrayList(list).run {
                    GiftListUtils.filterShownGifts(this)
                }
                allGifts.run {
                    clear()
                    addAll(allList)
                }
                popularGifts.run {
                    clear()
                    addAll(ListUtils.toArrayList(allList).run {
                        GiftListUtils.sortGiftsByPriority(this)
                    })
                }
                newGifts.run {
                    clear()
                    addAll(ListUtils.toArrayList(allList).run {
                        GiftListUtils.sortGiftsByOrder(this)
                    })
                }
            }
            // A null update throws here; an empty one shows the empty state.
            showGifts(GiftListUtils.filterShownGifts(ListUtils.toArrayList(list!!)))
            // A non-empty targetGiftId takes precedence, and the session's gift choice is used
            // only when it is absent.
            targetGiftId.takeIf { it.isNullOrEmpty().not() }?.let {
                scrollToGiftId(it)
            } ?: partyInfo?.let {
                // Only tab position 2 restores the stored sort and selection.
                if (2 == it.giftChoice?.tabPosition) {
                    onGiftSortSelected(it.giftChoice.giftTabInfo.sortType)
                    EventBus.getDefault().post(
                        GiftSortItem(
                            2, it.giftChoice.giftTabInfo.sortType
                        )
                    )
                    scrollToGiftId(it.giftChoice.giftTabInfo.select_r_id)
                }
            }
        }
        // The third argument is passed as null.
        viewModel.launchWithResult({ getRings(viewModel) }, ValidDaysGiftExpander(viewModel), null)
    }
}
