/*
 * Shows a grid of daily benefit items fetched through PartyDailyBenefitsViewModel and lets the
 * user claim them. onViewCreated attaches observers for the benefits list, the check-in reward and
 * errors, then requests the list. The list observer builds the grid, finds the first unclaimed
 * item and collects gift resources for the rule dialog. A check-in starts from a grid tap or from
 * an IntHolder event on the default EventBus, which is registered in onViewCreated and
 * unregistered in onDestroy. Each reward marks the item at nextClaimIndex claimed, advances that
 * index and opens PribeNiaGetDialog.
 */
package app.pribenia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.ui2.showDialog
import app.ui2.observe
import app.ui2.toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.party.entity.PribeNiaGiftItem
import com.sylabex.party.entity.PribeNiaItem
import app.ui.decoration.GridSpacingItemDecoration
import analytics.GAEvent
import app.base.ext.ScreenUtils as DensityUtils
import app.party.IntHolder
import app.ui.binding.ConstraintPlainBinding
import app.ui.binding.RecyclerGridBinding

class DailyBenefitsDialog : HiltFragmentBaseAlt() {

    private lateinit var binding: RecyclerGridBinding
    private val adapter by lazy { PribeNiaAdapter() }

    // Position of the first item that has not been claimed yet
    private var nextClaimIndex = 0
    private val viewModel by viewModels<PartyDailyBenefitsViewModel>()

    /**
     * Gift resources taken from the first list entry of type "gifts"; it stays empty when no such
     * entry exists, and then secondImage is hidden.
     */
    var gifts: MutableList<PribeNiaGiftItem> = ArrayList()

    /**
     * Starts a check-in with the index carried by any IntHolder posted on the default EventBus
     * while this dialog is registered.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onCheckInPribeNiaAd(event: IntHolder) {
        viewModel.checkInPribeNia(event.value)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RecyclerGridBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        GAEvent("pv").apply {
            pageName = "daily_benefits"
            campaign = "party"
            source = "room_tool"
        }.track2()
        // An empty benefits list dismisses the dialog instead of showing an empty grid.
        observe(viewModel.benefitsLiveData) {
            hideLoading()
            if (it.isNotEmpty()) {
                val itemCount = it.size
                // Container width, item width and spacing are fixed dp values converted to pixels,
                // so the decoration can lay out itemCount cells within the container.
                val containerWidth = DensityUtils.dp2px(269f)
                val itemWidth = DensityUtils.dp2px(59f)
                val spacing = DensityUtils.dp2px(11f)

                val gridDecoration = GridSpacingItemDecoration().apply {
                    this.itemWidth = itemWidth
                    this.spacing = spacing
                    this.itemCount = itemCount
                    this.containerWidth = containerWidth
                }
                binding.listView.addItemDecoration(gridDecoration)

                // Starts at the list size so that a fully claimed list leaves the index equal to
                // the size; e.g. flags [true, true, false, false] give 2, and four true flags give
                // 4.
                nextClaimIndex = it.size
                for (index in 0 until it.size) {
                    if (!it[index].claimed) {
                        nextClaimIndex = index
                        break
                    }
                }
                it.firstOrNull { type -> type.type == "gifts" }?.let { giftItem ->
                    gifts = giftItem.resources?.toMutableList() ?: ArrayList()
                }
                binding.secondImage.isGone = gifts.isEmpty()
                binding.secondImage.setOnClickListener {
                    showDialog(requireContext(), PribeNiaRuleDialog().apply {
                        // Copies gifts into an ArrayList so it can be stored in the Bundle.
                        this.arguments = bundleOf("gifts" to ArrayList(this@DailyBenefitsDialog.gifts))
                    })
                }
                adapter.setNewData(it.toMutableList())
                // The tapped position is sent as the check-in index.
                adapter.setOnItemClickListener { _, _, position ->
                    viewModel.checkInPribeNia(position)
                }
                updateClaimedVisibility()
            } else dismissAllowingStateLoss()
        }

        observe(viewModel.checkInRewardLiveData) {
            hideLoading()
            // The range check stops the write once every item is claimed, while the index still
            // advances so it can reach the list size.
            if (nextClaimIndex in 0 until adapter.data.size) {
                adapter.data[nextClaimIndex].claimed = true
            }
            nextClaimIndex += 1
            updateClaimedVisibility()
            // A full refresh, because both the newly claimed row and the selected row derived from
            // nextClaimIndex change.
            adapter.notifyDataSetChanged()
            showDialog(requireContext(), PribeNiaGetDialog().apply {
                arguments = bundleOf("item" to it!!)
            })
        }
        observe(viewModel.errors) {
            hideLoading()
            it.message?.toast()
        }
        binding.listView.adapter = adapter
        // Four columns per row.
        binding.listView.layoutManager = GridLayoutManager(requireContext(), 4)
        // The list is requested only after the observers and the adapter are attached.
        showLoading()
        viewModel.getDailyBenefits()
        binding.firstImage.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroy()
    }


    inner class PribeNiaAdapter : BaseQuickAdapter<PribeNiaItem, BaseViewHolder>(
        R.layout.view_party_daily_benefits_item
    ) {
        override fun convert(helper: BaseViewHolder, item: PribeNiaItem) {
            val bd = ConstraintPlainBinding.bind(helper.itemView)
            helper.itemView.apply {
                // Claimed items are disabled, dimmed to half alpha and show the done mark instead
                // of the description.
                if (item.claimed) {
                    isEnabled = false
                    bd.ivDone.isVisible = true
                    bd.iv.alpha = 0.5f
                    bd.tvDesc.isVisible = false
                } else {
                    bd.iv.alpha = 1f
                    bd.ivDone.isVisible = false
                    isEnabled = true
                    bd.tvDesc.isVisible = true
                }
                // Highlights only the row at nextClaimIndex, the next one to claim.
                isSelected = nextClaimIndex == helper.absoluteAdapterPosition
                bd.iv.setImageResource(
                    if (item.type == "coins") {
                        R.mipmap.coin_icon
                    } else {
                        R.mipmap.ic_daily_benefits_item_gift
                    }
                )
                // The corner badge shows for every type except "coins"; coins rows show the amount
                // followed by "coins", and other rows show "Gift".
                bd.ivCorner.isVisible = item.type != "coins"
                bd.tvDesc.text =
                    if (item.type == "coins") "${item.num}coins"
                    else "Gift"
            }
        }
    }

    // Shows the "claimed" label once every item has been claimed
    private fun updateClaimedVisibility() {
        // The label appears only when nextClaimIndex equals the item count, and it is never hidden
        // again here.
        if (nextClaimIndex == adapter.data.size) {
            binding.emptyText.isVisible = true
        }
    }
}
