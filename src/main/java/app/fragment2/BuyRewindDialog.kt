/*
 * Shows a purchasable list of rewind products in a three-column grid, keeps one of them
 * highlighted, and starts the purchase of the highlighted product when its buy view is tapped.
 * onCreateView builds the binding by checking the required child views one by one, and
 * onViewCreated then wires clicks, fills the adapter and sends an impression event. The dialog
 * registers with the default EventBus for as long as its view exists and closes when an IntPair
 * event arrives. The shared pageName is read by both the analytics event and the purchase
 * dispatch, and it is cleared when the view is destroyed.
 */
package app.fragment2

import com.sylabex.bill.a
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.home.view.TopCropImageView
import com.sylabex.ofo.business.login.LoginModel
import analytics.GAEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import app.ui.binding.TextRecyclerBinding
import org.greenrobot.eventbus.Subscribe
import im.model.IntPair

class BuyRewindDialog : HiltInjectedFragment() {
    /**
     * Assigned only in onCreateView, so selectPosition and every view access throw
     * UninitializedPropertyAccessException if they run before the view is created.
     */
    private lateinit var binding: TextRecyclerBinding

    /** Whether back and outside taps may close the dialog (the dialog's cancelable flag). */
    var canReEdit: Boolean
        get() = isCancelable
        set(value) {
            isCancelable = value
        }

    companion object {
        /**
         * Shared by every instance of the dialog rather than held per dialog, and reset to an
         * empty string in onDestroyView.
         */
        var pageName: String = ""
    }

    /**
     * Rebinds every row so that convert recomputes each row's selected state. If the adapter is
     * not set yet or has another type, the safe cast makes this a no-op.
     */
    fun selectPosition(position: Int) {
        (binding.recyclerView.adapter as? RewindProductAdapter)?.apply {
            selectedPosition = position
            notifyDataSetChanged()
        }
    }

    /**
     * Runs for any IntPair posted on the default bus while the view exists.
     * dismissAllowingStateLoss lets the dialog close even after its state has been saved.
     */
    @Subscribe
    fun onBuyOtherProductSuccessEvent(event: IntPair) {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        val view = inflater.inflate(R.layout.ofo_rewind_buy_dialog, null, false)
        // Required children are looked up in order; the first missing one is reported by its id
        var missingId = R.id.btn_buy
        val buyButton = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.btn_buy)
        if (buyButton != null) {
            missingId = R.id.edit_text
            if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.edit_text) != null) {
                missingId = com.appsflyer.R.id.icon
                if (androidx.viewbinding.ViewBindings.findChildViewById<TopCropImageView>(view, com.appsflyer.R.id.icon) != null) {
                    missingId = R.id.no_thanks
                    val noThanks = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.no_thanks)
                    if (noThanks != null) {
                        missingId = R.id.recycler_view
                        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                        if (recyclerView != null) {
                            missingId = R.id.remain_count_iv
                            if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(view, R.id.remain_count_iv) != null) {
                                missingId = R.id.remain_count_tv
                                val remainCount = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.remain_count_tv)
                                if (remainCount != null) {
                                    missingId = com.appsflyer.R.id.title
                                    if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, com.appsflyer.R.id.title) != null) {
                                        // The root is cast to ConstraintLayout, so a different
                                        // root type in the layout fails here with a
                                        // ClassCastException.
                                        binding = TextRecyclerBinding(
                                            view as ConstraintLayout,
                                            buyButton,
                                            noThanks,
                                            recyclerView,
                                            remainCount
                                        )
                                        return binding.root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry name, which makes the failing id
        // readable in the crash message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Pairs with the register call in onViewCreated. This keeps registration tied to the
        // view's lifetime, so a recreated view can register again without registering the same
        // object twice.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroyView()
        pageName = ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        org.greenrobot.eventbus.EventBus.getDefault().register(this)

        binding.subtitle.setOnClickListener {
            dismiss()
        }

        // Shows the current user's remaining_withdraw_times as text, read once when the view is
        // created.
        binding.footer.text = LoginModel.currentUser.remaining_withdraw_times.toString()

        val otherProducts = PaymentManager.withdrawProducts
        // A refresh is only requested here. The adapter below receives a copy of the list as it is
        // at this moment.
        if (otherProducts.isEmpty()) {
            PaymentManager.refreshOtherProducts()
        }
        val adapter = RewindProductAdapter(R.layout.view_buy_rewind_item, null).apply {
            // Starts with no row selected. Any position outside the data makes the buy click below
            // do nothing.
            selectedPosition = -1
        }
        binding.recyclerView.adapter = adapter
        adapter.setNewData(otherProducts.toMutableList())
        if (otherProducts.isNotEmpty() && adapter.selectedPosition < 0) {
            // Defaults the highlight to the second product. With a single product, position 1 does
            // not exist, so no row is highlighted and buying does nothing until the user taps a
            // row.
            selectPosition(1)
        }
        adapter.setOnItemClickListener { _, _, position ->
            selectPosition(position)
        }

        val spanCount = 3
        // Three spans give three products per row.
        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        binding.recyclerView.layoutManager = layoutManager

        binding.title.setOnClickListener {
            // getOrNull yields null for -1 or any out-of-range position, so a tap only dispatches
            // when a real product is selected.
            adapter.data.getOrNull(adapter.selectedPosition)?.let { product ->
                RewindActivityManager.dispatchBuyClicked(this, product, pageName)
            }
        }

        // Impression event with the shared pageName. That name is an empty string if nothing set
        // it before the view was created.
        GAEvent("impr").apply {

            putString("page_name", pageName)
            putString("page_element", "buy_back_times")
            putString("campaign", "social")
        }.report()
    }

    /**
     * An inner class so it can be created from the dialog. selectedPosition drives which row
     * convert marks as selected.
     */
    inner class RewindProductAdapter(layoutResId: Int, data: MutableList<DiamondProduct>?) :
        BaseQuickAdapter<DiamondProduct, BaseViewHolder>(layoutResId, data) {
        /** The products shown, in list order (the adapter's data). */
        val products: MutableList<DiamondProduct>
            get() = data


        var selectedPosition: Int = 0

        override fun convert(holder: BaseViewHolder, item: DiamondProduct) {
            val timesTv = holder.getView<TextView>(R.id.super_like_times)
            val priceTv = holder.getView<TextView>(R.id.coin_count)
            // Shows the product's times count. The price is set only when skuDetails is present,
            // so otherwise the price view keeps its existing text.
            timesTv.text = item.times.toString()
            item.skuDetails?.let {
                priceTv.text = it.a()
            }
            // Compares the holder's position in the adapter with selectedPosition. It then sets
            // the row, times and price views to selected, so state-based backgrounds and colors
            // can reflect it.
            val selected = holder.absoluteAdapterPosition == selectedPosition
            holder.itemView.isSelected = selected
            timesTv.isSelected = selected
            priceTv.isSelected = selected
        }
    }
}
