/*
 * Shows a purchase dialog for super likes: a three-column grid of products from PaymentManager,
 * the user's remaining super-like count, and click handlers on the binding's text views.
 * onCreateView inflates the layout and checks that every required child exists before it builds
 * the binding. onViewCreated then registers with the default EventBus, fills and preselects the
 * grid, and logs an impression. The selection lives in ProductAdapter.selectedPosition and is
 * drawn by convert, so any change must be followed by a rebind. The registration lasts until
 * onDestroyView, and during that time any posted IntPair closes the dialog.
 */
package app.superlike

import analytics.GAEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks.CallbackDispatcher
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.app.R
import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.PaymentManager
import com.sylabex.ofo.business.home.view.TopCropImageView
import com.sylabex.ofo.business.login.LoginModel
import app.conversation.SwitchClickListener
import app.ui.binding.TextListBinding
import im.model.IntPair
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SuperLikeBuyDialog : ComponentFragment() {
    companion object {
        /**
         * Shared by all instances through the companion and sent as page_name in the impression
         * event. onDestroyView resets it, so a later dialog logs an empty name unless the value is
         * set again before its view is created.
         */
        var pageName = ""
    }

    /**
     * Assigned only in onCreateView; being lateinit, reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: TextListBinding

    /**
     * Marks one row as selected. The adapter is read back from the RecyclerView, so a call made
     * before onViewCreated attaches it, or while another adapter type is attached, does nothing.
     * notifyDataSetChanged rebinds every row, so both the old and the new selection redraw. The
     * position is not range-checked: a value past the end matches no row, and nothing is
     * highlighted.
     */
    fun selectItem(position: Int) {
        val adapter = binding.recyclerView.adapter as? ProductAdapter
        if (adapter != null) {
            adapter.selectedPosition = position
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Runs for any IntPair posted to the default EventBus while this dialog is registered, and
     * ignores the pair's values. Dismissing with state loss allowed lets the dialog close even
     * after the host has saved its state.
     */
    @Subscribe
    fun onBuyOtherProductSuccessEvent(event: IntPair) {
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.ofo_super_like_buy_dialog, null, false)
        // Every view of the layout must be present; the first missing one is reported below
        var resId = R.id.btn_buy
        val view1 = ViewBindings.findChildViewById<TextView>(view, resId)
        if (view1 != null) {
            resId = R.id.edit_text
            if (ViewBindings.findChildViewById<TextView>(view, resId) != null) {
                resId = com.appsflyer.R.id.icon
                if (ViewBindings.findChildViewById<TopCropImageView>(view, resId) != null) {
                    resId = R.id.no_thanks
                    val view4 = ViewBindings.findChildViewById<TextView>(view, resId)
                    if (view4 != null) {
                        resId = R.id.recycler_view
                        val view5 = ViewBindings.findChildViewById<RecyclerView>(view, resId)
                        if (view5 != null) {
                            resId = R.id.remain_count_iv
                            if (ViewBindings.findChildViewById<ImageView>(view, resId) != null) {
                                resId = R.id.remain_count_tv
                                val view7 = ViewBindings.findChildViewById<TextView>(view, resId)
                                if (view7 != null) {
                                    resId = com.appsflyer.R.id.title
                                    if (ViewBindings.findChildViewById<TextView>(view, resId) != null) {
                                        // Only five views go into the binding; the other three
                                        // checks exist only to require those views in the layout.
                                        val textListBinding =
                                            TextListBinding(view as ConstraintLayout, view1, view4, view5, view7)
                                        this.binding = textListBinding
                                        val constraintLayout = textListBinding.root
                                        return constraintLayout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // resId still holds the last ID that was checked, which is the first one that was not
        // found, so the message names that view.
        val resourceName = view.resources.getResourceName(resId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        val eventBus = EventBus.getDefault()
        // Pairs with the register call in onViewCreated; without it, the bus would keep delivering
        // events to a dialog whose view is gone.
        eventBus.unregister(this)
        pageName = ""
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val eventBus = EventBus.getDefault()
        // Events are received from here until onDestroyView unregisters.
        eventBus.register(this)
        val clickListener = com.applovin.impl.mediation.debugger.ui.testmode.ScreenClickListener(this, 19)
        this.binding.subtitleText.setOnClickListener(clickListener)
        val remainCount = LoginModel.currentUser.superlike_remaining_times
        this.binding.emptyText.setText(remainCount.toString())
        val otherProducts = PaymentManager.superLikeProducts
        // An empty list triggers a refresh, but the adapter below is still filled from the list
        // that was read above.
        if (otherProducts.isEmpty()) {
            PaymentManager.refreshOtherProducts()
        }
        val adapter = ProductAdapter(R.layout.view_buy_super_like_item, null)
        // -1 overrides the adapter's default of 0, so the preselection check below sees that
        // nothing is selected.
        adapter.selectedPosition = -1
        val recyclerView = this.binding.recyclerView
        // The adapter must be attached before selectItem runs, because selectItem finds it through
        // the RecyclerView. setNewInstance receives a copy of the product list.
        recyclerView.setAdapter(adapter)
        adapter.setNewInstance(otherProducts.toMutableList())
        // Preselect the second product when nothing is selected yet
        if (!otherProducts.isEmpty() && adapter.selectedPosition < 0) {
            // Example: with products [A, B, C], B starts highlighted; with a single product, index
            // 1 matches no row.
            selectItem(1)
        }
        val dispatcher = CallbackDispatcher(this, 14)
        adapter.setOnItemClickListener(dispatcher)
        // Three columns, so every three products fill one row.
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        this.binding.recyclerView.setLayoutManager(gridLayoutManager)
        val switchClickListener = SwitchClickListener(5, adapter, this)
        this.binding.titleText.setOnClickListener(switchClickListener)
        val popupEvent = GAEvent("impr")
        // page_name comes from the shared companion value; the pairs passed to trackWith are
        // fixed.
        popupEvent.putString("page_name", pageName)
        androidx.exifinterface.media.TrackingHelpers.trackWith(popupEvent, "page_element", "buy_superlike", "campaign", "social")
    }

    /**
     * Grid adapter for DiamondProduct items. The selection is a single index that is compared
     * against each holder's position when it binds.
     */
    inner class ProductAdapter(layoutResId: Int, data: MutableList<DiamondProduct>?) :
        BaseQuickAdapter<DiamondProduct, BaseViewHolder>(layoutResId, data) {
        /**
         * Index of the highlighted row. A value of -1 or any out-of-range value highlights none,
         * and a change shows only after a rebind.
         */
        var selectedPosition: Int = 0
        /** The products shown, in list order (the adapter's data). */
        val products: MutableList<DiamondProduct>
            get() = data


        /**
         * Binds the count and price, then copies the selection into the selected state of the row
         * and both texts, so any state-dependent drawables or colours follow it.
         */
        override fun convert(holder: BaseViewHolder, item: DiamondProduct) {
            val timesView = holder.getView<TextView>(R.id.super_like_times)
            timesView.setText(item.times.toString())
            val priceTextView = holder.getView<TextView>(R.id.coin_count)
            val skuDetails = item.skuDetails
            // The price is written only when sku details exist. Otherwise the view keeps its
            // existing text, which on a reused holder is an earlier row's price.
            if (skuDetails != null) {
                priceTextView.setText(skuDetails.price)
            }
            val selected = holder.absoluteAdapterPosition == this.selectedPosition
            val view = holder.itemView
            view.setSelected(selected)
            timesView.setSelected(selected)
            priceTextView.setSelected(selected)
        }
    }
}
