/*
 * Shows a dialog listing purchasable products in a three-column grid, with one product preselected
 * and the footer counting down to the current user's deadline. Product data comes once from
 * PaymentManager when the view is created. The companion flags are shared by all instances: a new
 * instance whose view is created while another is visible dismisses itself. Only the instance that
 * found no other visible dialog resets the shared flags on destroy. The dialog registers on
 * EventBus in onViewCreated and unregisters in onDestroyView, and any IntPair event posted in
 * between dismisses it.
 */
package app.fragment3

import com.sylabex.bill.a
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import analytics.GAEvent
import app.clicks.ClickDispatcher
import app.dispatch4.MultiListener
import app.ui.binding.RecyclerPanelBinding
import app.ui3.SwitchClickListener
import app.core2.TimeUtils
import app.util3.DateFormatter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.login.LoginModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import im.model.IntPair
import kotlin.jvm.internal.Ref
import com.chad.library.adapter.base.BaseQuickAdapter

class SwipeBuyDialog : GeneratedFragmentBeta() {
    companion object {
        /**
         * Page name reported in the impression; set from outside and cleared by the owning
         * instance when its view is destroyed.
         */
        var pageName: String = ""
        /**
         * Set once an instance's view is created, and read in onCreateView to refuse a second
         * concurrent dialog.
         */
        var dialogVisible = false
    }

    private var countdownEnabled = true
    /**
     * True only for the instance that saw no visible dialog, so a self-dismissed duplicate never
     * clears the shared state.
     */
    private var ownsDialogFlag = false
    lateinit var binding: RecyclerPanelBinding
    private var countDownTimer: CountdownTicker? = null

    /**
     * Binds each product's duration, given in hours by times, and its price text, and highlights
     * the selected row.
     */
    class ProductAdapter(layoutResId: Int, data: MutableList<DiamondProduct>?) :
        BaseQuickAdapter<DiamondProduct, BaseViewHolder>(
            layoutResId,
            data
        ) {
        /**
         * Index of the highlighted row; -1 highlights none.
         */
        var selectedPosition = 0
        override fun convert(helper: BaseViewHolder, item: DiamondProduct) {
            val timesText = helper.getView<TextView>(R.id.count)
            val unitText = helper.getView<TextView>(R.id.unlimited_right_swipe_unit)
            timesText.text = item.times.toString()
            // Integer division drops leftover hours: 48 shows "2" days, 30 shows "1" day and 5
            // shows "5" hours.
            if (item.times >= 24) {
                val days = item.times / 24
                timesText.text = days.toString()
                if (days > 1) {
                    unitText.text = OfoApp.appContext.getString(R.string.days)
                } else {
                    unitText.text = OfoApp.appContext.getString(R.string.day)
                }
            } else {
                timesText.text = item.times.toString()
                if (item.times > 1) {
                    unitText.text = OfoApp.appContext.getString(R.string.hours_)
                } else {
                    unitText.text = OfoApp.appContext.getString(R.string.hour_)
                }
            }
            val coinNumtxt = helper.getView<TextView>(R.id.coin_count)
            // When skuDetails is null the coin text is left as the view already had it.
            item.skuDetails?.let {
                coinNumtxt.text = it.a()
            }
            // The item and both texts get the selected state, so their styling can follow it.
            val isSelected = helper.absoluteAdapterPosition == selectedPosition
            helper.itemView.isSelected = isSelected
            timesText.isSelected = isSelected
            coinNumtxt.isSelected = isSelected
        }

    }

    /**
     * Does nothing unless the list adapter is a ProductAdapter. Otherwise it rebinds every row so
     * the old and new selection both redraw.
     */
    fun selectProduct(position: Int) {
        (binding.list.adapter as? ProductAdapter)?.run {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    /**
     * Any IntPair posted while the view exists closes this dialog, whatever the pair holds.
     */
    @Subscribe
    fun onBuyOtherProductSuccessEvent(eventBody: IntPair) {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.ofo_unlimit_right_swipe_buy_dialog,
            null,
            false
        ).let {
            binding = RecyclerPanelBinding.bind(it)
            // Another instance is already visible, so this one closes at once and leaves the
            // shared flags alone.
            if (dialogVisible) {
                dismissAllowingStateLoss()
            } else {
                ownsDialogFlag = true
            }
            return@let binding.root
        }
    }

    override fun onDestroyView() {
        // Matches the registration in onViewCreated, so events stop once the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
        // Stops the ticker so that it no longer writes into this view's binding.
        countDownTimer?.cancel()
        if (ownsDialogFlag) {
            dialogVisible = false
            pageName = ""
        }
        ownsDialogFlag = false

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        EventBus.getDefault().register(this)
        dialogVisible = true
        // The adapter gets a copy of this snapshot. A refresh requested for an empty list does not
        // reach this adapter here.
        val productList = PaymentManager.infinityFollowProducts

        if (productList.isEmpty()) {
            PaymentManager.refreshOtherProducts()
        }

        val adapter = ProductAdapter(R.layout.view_buy_unlimited_right_swipe_item, null).apply {
            // Starts with no selection, so that the default selection below applies.
            selectedPosition = -1
        }
        binding.list.adapter = adapter


        adapter.setNewInstance(productList.toMutableList())

        // With an empty list nothing is selected, since minOf(1, -1) would give -1. With three
        // products the code selects index 1, and with one product minOf(1, 0) gives 0.
        if (productList.isNotEmpty()) {
            if (adapter.selectedPosition < 0) {
                // The default selection is the second product (index 1), or the only product.
                selectProduct(minOf(1, productList.size - 1))
            }
        }

        adapter.setOnItemClickListener(MultiListener(this, 13))

        binding.list.layoutManager = GridLayoutManager(requireContext(), 3)

        binding.titleA.setOnClickListener(SwitchClickListener(1, adapter, this))

        binding.titleB.setOnClickListener(ClickDispatcher(this, 22))
        // Deadline and now are both in seconds. With 3600 s left, the footer shows the formatted
        // 3600 and the ticker runs for 3,600,000 ms.
        if (countdownEnabled && LoginModel.currentUser.deadline > TimeUtils.nowSeconds()) {
            // Seconds left until the deadline, counted down by the timer.
            val remaining = Ref.LongRef().apply {
                element = LoginModel.currentUser.deadline - TimeUtils.nowSeconds()
            }
            binding.footer.text = DateFormatter.formatDuration(remaining.element)
            // Cancels any earlier ticker before replacing it, so two tickers never decrement
            // separate counters into the same footer.
            countDownTimer?.cancel()
            countDownTimer = CountdownTicker(remaining, this, remaining.element * 1000)
            countDownTimer?.start()
        } else {
            binding.footer.text = "00:00:00"
        }

        // Logged on every view creation, with whatever the shared pageName holds at that moment.
        GAEvent("impr").apply {
            putString("page_name", pageName)
            putString("page_element", "buy_right_swipe")
            putString("campaign", "social")
            track2()
        }

    }

}
