/*
 * Shows a rules dialog listing the possible gifts in a three-column grid. The gift list is read
 * from the fragment arguments when the view is created; if it is missing, the dialog dismisses
 * itself. The lazily created adapter starts with no data and receives a copy of the list. Each
 * cell shows the gift's thumbnail, price and probability.
 */
package app.pribenia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui2.loadImageSimple
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.app.databinding.DialogPartyDailyBenRuleBinding
import com.sylabex.app.databinding.ViewPribeNiaRandomGiftItemBinding
import com.sylabex.party.entity.PribeNiaGiftItem
import app.base.ext.BaseDialogFragment

class PribeNiaRuleDialog : BaseDialogFragment() {
    lateinit var binding: DialogPartyDailyBenRuleBinding

    /**
     * The adapter is built with null data, and its rows are supplied only in onViewCreated.
     */
    val adapter by lazy { GiftAdapter(R.layout.view_daily_benefit_random_gift_item, null) }

    var gifts: List<PribeNiaGiftItem>? = null

    companion object {
        const val TYPE_NONE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPartyDailyBenRuleBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast checks only that the value is a List. Element types are not verified here, so
        // they are first used as PribeNiaGiftItem in convert.
        val gifts = arguments?.getSerializable("gifts") as? List<PribeNiaGiftItem> ?: run {
            dismissAllowingStateLoss()
            return
        }
        this.gifts = gifts
        binding.rv.adapter = adapter
        // Three spans per row, so seven gifts fill two full rows and one cell of a third row.
        val layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rv.layoutManager = layoutManager
        // The non-null assertion holds because gifts was assigned just above. The adapter gets its
        // own mutable copy of the list.
        adapter.setNewInstance(this.gifts!!.toMutableList())
        binding.tvOk.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    class GiftAdapter(layoutResId: Int, data: MutableList<PribeNiaGiftItem>?) :
        com.chad.library.adapter.base.BaseQuickAdapter<PribeNiaGiftItem, BaseViewHolder>(layoutResId, data) {
        /**
         * Each call binds to the recycled item view, so every field must be set again. A
         * probability of 12.5 displays as "12.5%".
         */
        override fun convert(helper: BaseViewHolder, item: PribeNiaGiftItem) {
            val binding = ViewPribeNiaRandomGiftItemBinding.bind(helper.itemView)
            binding.iv.loadImageSimple(item.thumbnail)
            binding.tvPrice.text = item.price.toString()
            binding.tvProbability.text = "${item.probability}%"
        }
    }
}
