/*
 * Shows a grid of accost-time products for purchase along with the user's remaining accost times,
 * and closes itself when a purchase success or failure event arrives on EventBus. onCreateView
 * checks the layout and builds the binding. onViewCreated registers for events, fills
 * AccostProductAdapter from PaymentManager.accostProducts and pre-selects an item. The EventBus
 * subscription lasts from onViewCreated to onDestroyView.
 */
package com.sylabex.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.GAEvent
import app.recharge.ClickDispatcher
import app.recharge.HiltBaseFragment
import app.ui2.showMessage
import app.ui.binding.RecyclerListBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.TopCropImageView
import com.sylabex.ofo.business.login.LoginModel
import im.model.BuyAccostTimesErrorEvent
import im.model.IntPair

class BuyAccostDialog : HiltBaseFragment() {

    /**
     * Assigned only in onCreateView, and only when all required views are found; reading it before
     * then throws.
     */
    lateinit var binding: RecyclerListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the ConstraintLayout root itself becomes the fragment
        // view.
        val root = inflater.inflate(R.layout.ofo_accost_buy_dialog, null, false)
        // Every required child view must be present; the first missing one is reported by name
        var missingId = R.id.btn_buy
        // missingId is set to each id just before its lookup, so when control falls out of the
        // nest it holds the id that failed; a layout without no_thanks, for example, ends in an
        // exception naming that resource.
        val btnBuy = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(root, R.id.btn_buy)
        if (btnBuy != null) {
            missingId = R.id.edit_text
            // edit_text, icon, remain_count_iv and title are only checked for presence; none of
            // them goes into the binding.
            if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(root, R.id.edit_text) != null) {
                missingId = com.appsflyer.R.id.icon
                if (androidx.viewbinding.ViewBindings.findChildViewById<TopCropImageView>(root, com.appsflyer.R.id.icon) != null) {
                    missingId = R.id.no_thanks
                    val noThanks = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(root, R.id.no_thanks)
                    if (noThanks != null) {
                        missingId = R.id.recycler_view
                        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById<RecyclerView>(root, R.id.recycler_view)
                        if (recyclerView != null) {
                            missingId = R.id.remain_count_iv
                            if (androidx.viewbinding.ViewBindings.findChildViewById<ImageView>(root, R.id.remain_count_iv) != null) {
                                missingId = R.id.remain_count_tv
                                val remainCount = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(root, R.id.remain_count_tv)
                                if (remainCount != null) {
                                    missingId = com.appsflyer.R.id.title
                                    if (androidx.viewbinding.ViewBindings.findChildViewById<TextView>(root, com.appsflyer.R.id.title) != null) {
                                        val layout = root as ConstraintLayout
                                        binding = RecyclerListBinding(
                                            layout,
                                            btnBuy,
                                            noThanks,
                                            recyclerView,
                                            remainCount
                                        )
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Counterpart of the org.greenrobot.eventbus.EventBus.getDefault().register(this) call in onViewCreated; it runs before super.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        org.greenrobot.eventbus.EventBus.getDefault().register(this)

        binding.subtitleText.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 2))
        // Shows the current user's remaining accost times as read when the view is created.
        binding.footerText.text = LoginModel.currentUser.remaining_accost_times.toString()

        // When no accost products are held yet, a refresh is requested from PaymentManager.
        val productList = PaymentManager.accostProducts
        if (productList.isEmpty()) {
            PaymentManager.refreshOtherProducts()
        }
        // selectedPosition starts at -1, so no row is highlighted until selectItem runs.
        val adapter = AccostProductAdapter(R.layout.view_buy_accost_item, null).apply {
            selectedPosition = -1
        }
        binding.recyclerView.adapter = adapter
        // toMutableList gives the adapter its own list, so later adds or removals in
        // accostProducts do not change it.
        adapter.setList(productList.toMutableList())
        // When products are present, position 1 is pre-selected; in the three-column grid this is
        // the middle item of the first row.
        if (productList.isNotEmpty() && adapter.selectedPosition < 0) {
            selectItem(1)
        }
        adapter.setOnItemClickListener { _, _, position -> selectItem(position) }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)

        binding.titleText.setOnClickListener(ClickDispatcher(0, adapter, this))

        val event = GAEvent("impr")
        // pageName is read when the view is created, so it must be set before the dialog is shown
        // for the event to carry it.
        event.putString("page_name", pageName)
        androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "buy_accost_unfriend", "campaign", "social")
    }

    /**
     * Sets the highlighted position and rebinds every row, so the old row loses its highlight and
     * the new one gains it; nothing happens unless the adapter is an AccostProductAdapter.
     */
    fun selectItem(u: Int) {
        (binding.recyclerView.adapter as? AccostProductAdapter)?.run {
            selectedPosition = u
            notifyDataSetChanged()
        }
    }

    /**
     * Closes the dialog, then shows the payment-failed text taken from the application context,
     * which does not need this fragment to be attached.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onBuyAccostTimesErrorEvent(event: BuyAccostTimesErrorEvent) {
        dismissAllowingStateLoss()
        val message = OfoApp.getAppContext().getString(R.string.payment_failed_please_try_again)
        message.showMessage(0, 7)
    }

    /**
     * Any IntPair posted to EventBus while the dialog is registered closes it.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onBuyAccostTimesSuccessEvent(event: IntPair) {
        dismissAllowingStateLoss()
    }

    /**
     * Binds each DiamondProduct to a grid cell, and marks the cell, its times text and its coin
     * text as selected when the cell's position equals selectedPosition.
     */
    inner class AccostProductAdapter(layoutResId: Int, data: MutableList<DiamondProduct>?) :
        com.chad.library.adapter.base.BaseQuickAdapter<DiamondProduct, BaseViewHolder>(layoutResId, data) {
        var selectedPosition: Int = 0

        /** The products shown, as the click handlers name them. */
        val products: List<DiamondProduct> get() = data
        override fun convert(holder: BaseViewHolder, item: DiamondProduct) {
            val timesRemain = holder.getView<TextView>(R.id.accost_times)
            val coinAmount = holder.getView<TextView>(R.id.coin_count)
            timesRemain.text = item.times.toString()
            item.skuDetails?.let {
                coinAmount.text = it.a()
            }
            val isSelected = holder.absoluteAdapterPosition == selectedPosition
            holder.itemView.isSelected = isSelected
            timesRemain.isSelected = isSelected
            coinAmount.isSelected = isSelected
        }
    }

    companion object {
        @JvmField
        var pageName = ""
    }
}
