/*
 * Shows the user's bag gifts, switching between the list and an empty view, and reloads them
 * whenever a BagResourcesRefreshEvent is posted on EventBus. Each load, whether initial or
 * triggered by the event, runs through the view model with BackpackResourceLoader and
 * FrameListConsumer. Results arrive on specialGifts, where one adapter per view is reused and the
 * first item is selected, or the target gift when one is set. Load errors that carry a message are
 * passed to ImageUrlUtils.showMessage. The EventBus registration made in onViewCreated lasts until
 * onDestroy.
 */
package party.gift3

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.adapter.BagGiftAdapter
import app.chat.provider.MessageActionClickListener
import app.iterators.ListUtils
import app.party.BagResourcesRefreshEvent
import app.party.PartyChatManager
import app.ui2.ImageUrlUtils
import app.ui2.observe
import com.sylabex.app.R
import com.sylabex.party.entity.Gift
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import party.gift2.BackpackResourceLoader
import party.gift2.FrameListConsumer
import party.gift2.PartyGiftViewModel

class PartyBagFragment(mShowPage: String = "party") : BagFragmentHilt() {

    private val viewModel: PartyGiftViewModel by viewModels()
    private var giftAdapter: BagGiftAdapter? = null

    /**
     * The registration lasts for the fragment's lifetime rather than its view's, so refresh events
     * still arrive between the view being destroyed and recreated.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    init {
        ArrayList<Gift>()
        ArrayList<Gift>()
        ArrayList<Gift>()
    }

    @Subscribe
    fun onPartyBagResourcesRefresh(event: BagResourcesRefreshEvent) {
        // Runs the same load as onViewCreated; the refreshed list reaches the specialGifts
        // observer.
        viewModel.launchWithResult(BackpackResourceLoader(viewModel), FrameListConsumer(viewModel), null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        PartyChatManager.getInstance().session
        
        // onViewCreated can run more than once per fragment instance, and EventBus throws if an
        // already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding.flExpirationView.visibility = android.view.View.VISIBLE
        binding.flExpirationView.setOnClickListener(MessageActionClickListener(7))
        
        // Cleared so that a recreated view binds its own adapter instead of keeping the one tied
        // to the previous view's recycler.
        giftAdapter = null
        viewModel.specialGifts.observe(this) { result ->
            val gifts = result!!
            // The adapter is created and bound only on the first result for each view. Later results just
            // replace its list.
            if (giftAdapter == null) {
                giftAdapter = BagGiftAdapter(R.layout.view_party_bag_item, ArrayList())
                bindAdapter(giftAdapter!!)
            }
            giftAdapter?.setList(ListUtils.copy(gifts))
            // The selection resets to the first item on every result; the target check below may
            // move it.
            giftAdapter?.setSelectedPosition(0)
            // An empty result hides the recycler and shows the empty view in its place.
            binding.llEmpty.visibility = if (gifts.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
            binding.giftRecycler.visibility = if (gifts.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            
            val targetId = targetGiftId
            if (!targetId.isNullOrEmpty()) {
                val index = giftAdapter?.data?.indexOfFirst { it.id == targetId } ?: 0
                // A target id that is not in the list makes indexOfFirst return -1, which falls
                // back to position 0, as a missing adapter does.
                val finalIndex = if (index >= 0) index else 0
                giftAdapter?.setSelectedPosition(finalIndex)
                binding.giftRecycler.scrollToPosition(finalIndex)
            }
        }

        viewModel.errors.observe(this) { error ->
            error.message?.let { ImageUrlUtils.showMessage(it) }
        }

        viewModel.launchWithResult(
            BackpackResourceLoader(viewModel),
            FrameListConsumer(viewModel),
            null
        )
    }

    companion object {
        const val DEFAULT_TAB = 0
    }
}
