/*
 * Shows party gifts in a recycler and lets a sort tab switch between three cached orderings of the
 * same filtered gifts. When featuredGifts delivers a non-empty list, it is filtered once and
 * cached in feed order, by priority and by order, and the feed-order list is displayed. After
 * that, either the target gift is selected or, when the session's gift choice points at tab 1, its
 * saved sort and selected gift are restored and the sort is posted on EventBus. Loading starts at
 * the end of onViewCreated through the view model.
 */
package party.gift3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.adapter.FrameGiftAdapter
import app.iterators.ListUtils
import app.party.GiftSortItem
import app.party.PartyChatManager
import app.party.PartySession
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.GiftSort
import org.greenrobot.eventbus.EventBus
import party.gift2.GiftDayExpander
import party.gift2.FramesFetcher
import party.gift2.GiftListUtils
import party.gift2.PartyGiftViewModel

class FrameGiftFragment(mShowPage: String = "party") : FrameFragmentHilt(), GiftListFragment.GiftSortListener {

    private val viewModel: PartyGiftViewModel by viewModels()
    private var giftAdapter: FrameGiftAdapter? = null
    private var session: PartySession? = null
    /**
     * These caches are what onGiftSortSelected reads, so they stay empty until the first non-empty
     * featuredGifts result.
     */
    private val allGifts = ArrayList<Gift>()
    private val firstGroupGifts = ArrayList<Gift>()
    private val secondGroupGifts = ArrayList<Gift>()

    /**
     * Builds and binds a new adapter on every call instead of updating the old one, and hands it a
     * copy so it never shares a cached list.
     */
    fun showGifts(list: List<Gift>) {
        giftAdapter = FrameGiftAdapter(R.layout.view_party_frame_item, ArrayList())
        giftAdapter?.setList(ListUtils.copy(list))
        bindAdapter(giftAdapter!!)
    }

    /**
     * localSort 0 shows the feed-order list, 1 the priority-sorted one, and any other value the
     * order-sorted one; the list then returns to the top.
     */
    override fun onGiftSortSelected(sort: GiftSort) {
        if (sort.localSort == 0) {
            showGifts(allGifts)
        } else if (sort.localSort == 1) {
            showGifts(firstGroupGifts)
        } else {
            showGifts(secondGroupGifts)
        }
        binding.giftRecycler.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val session = PartyChatManager.getInstance().session
        if (session != null) {
            // A null session leaves any value stored earlier in place.
            this.session = session
        }

        viewModel.featuredGifts.observe(this) { gifts ->
            if (gifts != null && gifts.isNotEmpty()) {
                // An empty result skips this block and leaves the three cached lists unchanged.
                val displayGifts = GiftListUtils.filterShownGifts(ListUtils.copy(gifts))
                allGifts.clear()
                allGifts.addAll(displayGifts)
                
                firstGroupGifts.clear()
                firstGroupGifts.addAll(GiftListUtils.sortGiftsByPriority(ListUtils.copy(displayGifts)))
                
                secondGroupGifts.clear()
                secondGroupGifts.addAll(GiftListUtils.sortGiftsByOrder(ListUtils.copy(displayGifts)))
            }
            
            // Each result shows the feed-order list, whichever sort tab was chosen before, until
            // the restore below replaces it.
            showGifts(GiftListUtils.filterShownGifts(ListUtils.copy(gifts!!)))
            
            val targetId = targetGiftId
            // A target gift id takes precedence; the session's saved tab is restored only when no
            // target is set.
            if (!targetId.isNullOrEmpty()) {
                scrollToGift(targetId)
            } else {
                val activeSession = this.session
                if (activeSession != null && 1 == activeSession.giftChoice?.tabPosition) {
                    // Applies the saved sort locally, announces it as a GiftSortItem for tab 1,
                    // then selects the gift id saved in the session.
                    onGiftSortSelected(this.session!!.giftChoice.giftTabInfo.sortType)
                    EventBus.getDefault().post(GiftSortItem(1, this.session!!.giftChoice.giftTabInfo.sortType))
                    scrollToGift(this.session!!.giftChoice.giftTabInfo.select_r_id)
                }
            }
        }

        viewModel.launchWithResult(
            FramesFetcher(viewModel),
            GiftDayExpander(viewModel),
            null
        )
    }

    companion object {
        const val DEFAULT_TAB = 0
    }

    fun scrollToGift(giftId: String?) {
        // Falls back to the first item when the gift is not in the list
        val index = giftAdapter?.data?.indexOfFirst { it.id == giftId } ?: 0
        // indexOfFirst returns -1 for an id that is not present, so that case also ends at
        // position 0.
        val finalIndex = if (index >= 0) index else 0
        giftAdapter?.setSelectedPosition(finalIndex)
        binding.giftRecycler.scrollToPosition(finalIndex)
    }
}
