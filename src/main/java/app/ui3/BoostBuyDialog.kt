/*
 * Shows the boost products cached in PaymentManager in a three-column grid, keeps the picked one
 * and starts payment for it. onViewCreated registers on EventBus, fills and preselects the grid,
 * wires both buttons and logs an impression; onDestroyView unregisters. Purchase results come back
 * as EventBus events: failure closes the dialog with a toast, success opens BoostSuccessDialog and
 * closes this one.
 */
package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.LiteEyeUtils
import app.ui.binding.BoostBuyDialogBinding
import analytics.GAEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.PayMethodDialog
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.home.boost.BoostSuccessDialog
import app.base.ext.BaseDialogFragment
import im.model.BuyAccostTimesErrorEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.ui2.showMessage

/**
 * 购买加速弹窗
 */
class BoostBuyDialog : BaseDialogFragment() {
    /**
     * Empty until the end of onViewCreated, where it takes the "source" argument or "home"; both
     * tracked events read it as page_name.
     */
    private var source: String = ""

    /** The page the dialog was opened from, as the buy click tracks it. */
    val pageName: String get() = source

    lateinit var binding: BoostBuyDialogBinding

    override fun  onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BoostBuyDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun  onDestroyView() {
        // Pairs with the register call in onViewCreated, so purchase events stop arriving once the
        // views behind binding are gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun  onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        val appBoostProductTotal = PaymentManager.boostProducts
        if (appBoostProductTotal.isEmpty()) {
            // With no cached products a refresh is requested; the grid below is still filled from
            // the snapshot taken above.
            PaymentManager.refreshOtherProducts()
        }

        binding.leftTimesText.text = BoostHelper.getRemainingBoostTimes().toString()

        // Created without data; -1 replaces the default selection of 0 so the preselect check
        // below sees no choice yet.
        val productAdapter = BuyBoostAdapter(
            R.layout.view_buy_boost_item,
            null
        ).apply {
            // nothing selected yet
            selectedPosition = -1
        }

        binding.recyclerView.adapter = productAdapter
        // setNewInstance receives a copy of the product list, so later changes to that list do not
        // reach this grid.
        productAdapter.setNewInstance(appBoostProductTotal.toMutableList())
        // Nothing is selected at this point, so a non-empty list preselects position 1, the
        // second item, or position 0 when only one product exists.
        if (appBoostProductTotal.isNotEmpty() && productAdapter.selectedPosition < 0) {
            // Example: three products give minOf(1, 2) = 1; one product gives minOf(1, 0) = 0.
            setSelectedTimes(minOf(1, appBoostProductTotal.size - 1))
        }

        productAdapter.setOnItemClickListener { _, _, position ->
            setSelectedTimes(position)
        }

        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.layoutManager = gridLayoutManager
        binding.laterButton.setOnClickListener {
            // Closes without the state-loss exception dismiss() throws once the host's state is
            // saved.
            dismissAllowingStateLoss()
        }

        binding.getNowButton.setOnClickListener {
            val adapterData = productAdapter.data
            val parcelableExtra = productAdapter.selectedPosition
            // Rejects -1 (nothing picked) and positions outside the data; a product without
            // skuDetails is skipped, so the click does nothing.
            if (parcelableExtra in 0..<adapterData.size) {
                val diamondProduct1 = adapterData.get(productAdapter.selectedPosition)
                if (diamondProduct1.skuDetails != null) {
                    requireContext().let {
                        PayMethodDialog.startPay(
                            it, diamondProduct1
                        )
                    }
                    GAEvent("click").apply {
                        putString("page_name", source)
                        putString("page_element", "buy_boost_times")
                        // type joins price text and count, so a price "1.99" with 10 times gives
                        // "1.99_10".
                        putString("type", "${diamondProduct1.skuDetails?.price}_${diamondProduct1.times}")
                        putString("campaign", "social")
                        track()
                    }
                }
            }
        }

        // getString returns "home" when the key is missing; the elvis covers a null arguments
        // bundle.
        val sourceArgument = arguments?.getString("source", "home")
        source = sourceArgument ?: "home"

        GAEvent("impr").apply {
            putString("page_name", source)
            putString("page_element", "buy_boost_times")
            putString("campaign", "social")
            track()
        }
    }

    /**
     * The argument is an adapter position; notifyDataSetChanged rebinds every cell so the old and
     * new selection both redraw. Nothing happens unless the adapter is a BuyBoostAdapter.
     */
    fun `setSelectedTimes`(times: Int) {
        (binding.recyclerView.adapter as? BuyBoostAdapter)?.apply {
            selectedPosition = times
            notifyDataSetChanged()
        }
    }

    inner class `BuyBoostAdapter`(
        layoutResId: Int,
        list: MutableList<DiamondProduct>?
    ) : BaseQuickAdapter<DiamondProduct, BaseViewHolder>(
        layoutResId  = layoutResId,
        data = list
    ) {
        /** The products shown, in list order (the adapter's data). */
        val products: MutableList<DiamondProduct>
            get() = data

        var selectedPosition: kotlin.Int = 0

        override fun  convert(
            helper: BaseViewHolder,
            item: DiamondProduct
        ) {
            val diamondProduct = item
            val textView = helper.getView<TextView>(R.id.count).apply {
                text = diamondProduct.times.toString()
            }

            val textView2 = helper.getView<TextView>(R.id.coin_count).apply {
                // The price is set only when skuDetails exists; otherwise the cell keeps the text
                // it already had.
                diamondProduct.skuDetails?.let {
                    text = it.price
                }
            }

            // Compares the cell's current adapter position with the stored selection and flags the
            // cell and both texts so selected styling applies.
            val isSelected = helper.absoluteAdapterPosition == selectedPosition
            helper.itemView.isSelected = isSelected
            textView.isSelected = isSelected
            textView2.isSelected = isSelected
        }
    }

    /**
     * 购买加速-购买失败
     */
    @Subscribe
    fun onBuyAccostTimesErrorEvent(event: BuyAccostTimesErrorEvent) {
        // Closes first, then shows the payment-failed toast using the application context rather
        // than this dialog's.
        dismissAllowingStateLoss()
        OfoApp.getAppContext().getString(R.string.payment_failed_please_try_again).showMessage()

    }

    /**
     * 购买加速—购买成功
     */
    @Subscribe
    fun onBuySuccess(successEvent: BuyBoostSuccess) {
        // Shows the refreshed count, then opens the success dialog with the new count and this
        // page's source before dismissing itself.
        binding.leftTimesText.text = BoostHelper.getRemainingBoostTimes().toString()
        val context = requireContext()
        val currentTimes = successEvent.currentTimes
        val pageSource = source
        BoostSuccessDialog().apply {
            arguments = bundleOf(
                "currentTimes" to currentTimes,
                "source" to pageSource
            )
            LiteEyeUtils.showDialogSafely(context, this)
        }
        dismiss()
    }
}
