/*
 * Shows one gift's variants in a three-column grid, titled with the gift's name. Launcher.show
 * packs the gift and a receive flag into the fragment arguments. onCreateView builds the binding
 * by looking up each required view, and onViewCreated reads the arguments back, fills the adapter
 * and wires the header icon's click. In receive mode, variants with a count of zero or below are
 * removed; otherwise all are listed and convert dims the empty ones and highlights those priced at
 * 5000 or more.
 */
package party.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ext.BaseDialogFragment
import app.ui.binding.DualImageItemBinding
import app.ui.binding.ListWithHeaderBinding
import app.ui2.loadImageSimple
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.ofo.business.login.ClickDispatcher
import com.sylabex.party.entity.Gift
import app.ui2.showDialogSafely

class GiftColorfulDetailDialog : BaseDialogFragment() {
    /**
     * Assigned only in onCreateView, which the fragment lifecycle runs before onViewCreated reads
     * it.
     */
    private lateinit var binding: ListWithHeaderBinding
    private lateinit var adapter: ColorfulGiftAdapter
    private lateinit var gift: Gift
    private var receiveMode = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_gift_colorful_detail, null, false)
        // missingId always holds the id of the lookup in progress, so a null result makes the
        // exception name that first missing view; cl_content is only checked for presence and is
        // not kept in the binding.
        var missingId = R.id.cl_content
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cl_content) as ConstraintLayout?) != null) {
            missingId = R.id.iv_close
            val ivClose = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_close) as AppCompatImageView?
            if (ivClose != null) {
                missingId = R.id.rv_gift
                val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rv_gift) as RecyclerView?
                if (recyclerView != null) {
                    missingId = R.id.tv_gift_name
                    val title = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_gift_name) as TextView?
                    if (title != null) {
                        val root = view as ConstraintLayout
                        binding = ListWithHeaderBinding(root, ivClose, recyclerView, title)
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the arguments hold no Gift under this key the method returns here, leaving the
        // adapter unset, the title empty and the header icon without a listener.
        gift = (requireArguments().getSerializable(GIFT_KEY) as? Gift) ?: return
        receiveMode = requireArguments().getBoolean(IS_RECEIVE_KEY)
        // Created with no data; the rows arrive below through setList.
        adapter = ColorfulGiftAdapter(R.layout.view_party_colorful_detail_item, null)
        binding.title.text = gift.name

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        // For example, counts of 2, 0 and 1 give two rows in receive mode and three rows
        // otherwise, with the middle one drawn at 0.3 alpha.
        val list = if (receiveMode) {
            (gift.colorful_list.filter { it.gift_num > 0 }).toMutableList()
        } else {
            gift.colorful_list
        }
        adapter.setList(list)
        binding.icon.setOnClickListener(ClickDispatcher(this, 26))
    }

    /**
     * Null entries in the initial data are removed before it reaches BaseQuickAdapter; a null list
     * stays null.
     */
    private inner class ColorfulGiftAdapter(
        layoutResId: Int,
        data: List<Gift?>?
    ) : com.chad.library.adapter.base.BaseQuickAdapter<Gift, BaseViewHolder>(layoutResId, data?.filterNotNull()?.toMutableList()) {
        override fun convert(helper: BaseViewHolder, gift: Gift) {
            val itemView = helper.itemView
            // The row views are looked up again on every bind; missingId tracks the current lookup
            // so the exception names the absent view.
            var missingId = R.id.iv_coin
            val ivCoin = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.iv_coin) as ImageView?
            if (ivCoin != null) {
                missingId = R.id.iv_gift
                val ivGift = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.iv_gift) as ImageView?
                if (ivGift != null) {
                    missingId = R.id.tv_num
                    val tvNum = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.tv_num) as TextView?
                    if (tvNum != null) {
                        missingId = R.id.tv_price
                        val tvPrice = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.tv_price) as TextView?
                        if (tvPrice != null) {
                            val binding = DualImageItemBinding(
                                itemView as ConstraintLayout,
                                ivCoin,
                                ivGift,
                                tvNum,
                                tvPrice
                            )
                            // A price of 5000 marks the row selected and shows the price and coin
                            // icon; 4999 leaves it unselected with both hidden.
                            val isHigh = gift.price >= 5000
                            binding.ivGift.loadImageSimple(gift.thumbnail)
                            binding.root.isSelected = isHigh
                            // A count of 3 displays as "x3".
                            binding.tvNum.text = "x"+gift.gift_num
                            binding.tvPrice.text = gift.price.toString()
                            binding.tvPrice.visibility = if (isHigh) View.VISIBLE else View.GONE
                            binding.ivCoin.visibility = if (isHigh) View.VISIBLE else View.GONE
                            // Full opacity for any positive count and 0.3 for zero or below, which
                            // is how empty variants look outside receive mode.
                            binding.root.alpha = if (gift.gift_num > 0) 1f else 0.3f
                            return
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(missingId))
        }
    }

    object Launcher {
        /**
         * Creating instances here guarantees that onViewCreated finds the gift and flag it reads
         * under these same two keys.
         */
        fun show(context: Context, gift: Gift, isReceive: Boolean) {
            val dialog = GiftColorfulDetailDialog()
            dialog.arguments = androidx.core.os.bundleOf(GIFT_KEY to gift, IS_RECEIVE_KEY to isReceive)
            showDialogSafely(context, dialog)
        }
    }

    private companion object {
        const val GIFT_KEY = "gift"
        const val IS_RECEIVE_KEY = "isReceive"
    }
}
