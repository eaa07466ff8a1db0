/*
 * Lets the user pick how to pay for a diamond product: Google Play billing or one of the channels
 * listed in the Coda setting, with each step reported to analytics. Launcher.startPay decides
 * whether the sheet is shown at all, and bills directly when no channel list applies to the
 * product. In the sheet, tapping the Google row starts billing at once, while tapping another
 * channel asks PayViewModel for a CodaRequest, which is stored and passed to StartPayActivity.
 * codaRequest is the shared state: while it is set, row taps are ignored and each onResume queries
 * that order's status, and it survives recreation through the saved state. The observers on the
 * view model's live data close the loading dialog and post EventBus events; on success they also
 * log attribution events, update account data and dismiss the sheet.
 */
package com.sylabex.bill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.GAEvent
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AppsFlyerLib
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.login.LoginModel
import im.model.IdHolder
import im.model.PayFailedEvent
import app.ui2.showDialogSafely
import app.base.third.LoadingDialogFragment
import org.greenrobot.eventbus.EventBus
import app.recharge.ErrorFlagSetter
import app.recharge.getCodaPayStatus
import app.recharge.HiltBaseSheetAlt
import recharge.PayMethodItemDecoration
import app.recharge.PayResultForwarder
import app.base.ext.ScreenUtils as DensityUtils
import app.core2.TimeUtils
import app.dispatch2.ToastUtils
import analytics2.AnalyticsManager
import app.ui2.loadImage
import app.text2.observe
import app.ui2.showFragment
import app.util3.AppUtils
import app.util3.write
import app.ui.binding.LimitedListBinding

/**
 * A bottom sheet that Launcher opens with the product in its arguments under "data"; without that
 * argument it closes itself in onViewCreated.
 */
class PayMethodDialog : HiltBaseSheetAlt() {

    /**
     * The order returned for a non-Google channel. While non-null, row taps are ignored and each
     * onResume queries this order's status; it is cleared on a failed payment or an error, and
     * saved across recreation under "request".
     */
    private var codaRequest: CodaRequest? = null
    /**
     * Read from arguments in onViewCreated; later code uses !! on it because the sheet is
     * dismissed before setup when it is missing.
     */
    private var selectedProduct: DiamondProduct? = null
    private var payMethodAdapter: PayMethodAdapter? = null
    private val viewModel: PayViewModel by viewModels()
    private var loadingDialog: LoadingDialogFragment? = null
    private lateinit var binding: LimitedListBinding

    companion object {

        private const val NO_FLAGS = 0

        /** Starts paying for [product], as Launcher.startPay does. */
        fun startPay(context: Context, product: DiamondProduct) = Launcher.startPay(context, product)

        /**
         * Same as startPay; both delegate to Launcher.startPay, which chooses between showing the
         * sheet and billing directly.
         */
        fun show(context: Context, product: DiamondProduct) = Launcher.startPay(context, product)
    }


    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, state: Bundle?): View {
        binding = LimitedListBinding.inflate(inflater, null, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // codaRequest is set just before StartPayActivity opens, or restored from saved state, so
        // coming back here queries the status of order_ofo while the loading dialog is shown.
        if (codaRequest != null) {
            context?.let {
                loadingDialog?.let { dialog -> it.showFragment(dialog) }
            }
            viewModel.launchWithResult(
                { viewModel.getCodaPayStatus(codaRequest!!.order_ofo) },
                PayResultForwarder(viewModel),
                ErrorFlagSetter(viewModel)
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written only when an order is pending; onViewCreated reads it back under the same key,
        // so status checks in onResume continue after recreation.
        codaRequest?.let {
            outState.putSerializable("request", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The product must be a Serializable DiamondProduct under "data", as Launcher puts it; a
        // missing or wrongly typed value closes the sheet before any view setup, which is why the
        // later !! on selectedProduct holds.
        selectedProduct = arguments?.getSerializable("data") as? DiamondProduct
        if (selectedProduct == null) {
            dismissAllowingStateLoss()
            return
        }
        // Both of these app variants mark the root and handle views as selected; other variants
        // leave them unselected.
        if (OfoApp.AppHelper.isFirstVariant() || OfoApp.AppHelper.isSecondVariant()) {
            binding.root.isSelected = true
            binding.ivHandler.isSelected = true
        }
        // Restored before the click listener and observers are set, so a recreated sheet still
        // blocks new taps and resumes checking the earlier order.
        codaRequest = savedInstanceState?.getSerializable("request") as? CodaRequest

        loadingDialog = LoadingDialogFragment()
        // The adapter's three strings are lateinit, so they are set to empty here before any row
        // can be bound; convert treats empty as no price to show.
        payMethodAdapter = PayMethodAdapter(R.layout.pay_method_item, null).apply {
            price = ""
            googlePrice = ""
            currencySymbol = ""
        }
        val setting = PaymentManager.getCodaSetting()
        // The channel price comes from price_conf keyed by product_id and is shared by every
        // non-Google row; a product missing from price_conf gives an empty price.
        payMethodAdapter?.price = setting?.price_conf?.get(selectedProduct!!.product_id) ?: ""
        payMethodAdapter?.googlePrice = selectedProduct?.skuDetails?.a() ?: ""
        // Starts collapsed: hidden channels are left out and a view-all footer may be added.
        loadPayMethods(false)

        val manager = LinearLayoutManager(context)
        binding.rlMethod.adapter = payMethodAdapter
        binding.rlMethod.mHeight = DensityUtils.dp2px(490.0F)
        binding.rlMethod.layoutManager = manager
        binding.rlMethod.addItemDecoration(PayMethodItemDecoration())
        payMethodAdapter!!.setOnItemClickListener { _, _, position ->
            if (codaRequest != null || viewModel.isProcessing) {
                return@setOnItemClickListener
            }
            val payMethods = payMethodAdapter!!.getItem(position)
            context?.let { context ->
                loadingDialog?.let { dialog -> context.showFragment(dialog) }
            }
            // "-100" is the paytype loadPayMethods gives the Google row.
            if (payMethods.paytype == "-100") {
                GAEvent("start_google_pay").apply {
                    putString("dollars", selectedProduct?.skuDetails?.a())
                    putString("coins", selectedProduct!!.diamonds.toString())
                    putString("recharge_method_clicked", payMethodAdapter?.data.toString())
                    putString("campaign", "recharge")
                    putString("payment_method", "${payMethods.paytype}/${payMethods.name}")
                    track()
                }
                // The call returns a BillingResult and the loading dialog is closed right after
                // it, not when the purchase completes; a non-zero code, which the billing library
                // uses for any result other than OK, shows its debug message.
                val billingResult = PaymentManager.launchBillingFlow2(requireContext(), selectedProduct!!.skuDetails)
                loadingDialog?.dismiss()
                if (billingResult.responseCode != 0) {
                    ToastUtils.show(context, billingResult.debugMessage)
                }
                // Tracked a second time under the same event name, now with the response code.
                GAEvent("start_google_pay").apply {
                    putString("dollars", selectedProduct?.skuDetails?.a())
                    putString("coins", selectedProduct!!.diamonds.toString())
                    putInt(billingResult.responseCode, "google_pay_responseCode")
                    putString("campaign", "recharge")
                    track()
                }
            } else {
                GAEvent("currency_rate").apply {
                    putString("payment_method", "${payMethods.paytype}/${payMethods.name}")
                    putString("dollars", selectedProduct?.skuDetails?.a())
                    putString("products", selectedProduct!!.diamonds.toString())
                    putString("coins", selectedProduct!!.diamonds.toString())
                    putString("campaign", "recharge")
                    track()
                }
                // Each channel needs a non-null paytype; it is sent with the product id to
                // getCodaPaySetting.
                val params = mutableMapOf(
                    "paytype" to  payMethods.paytype!!,
                    "product_id" to  selectedProduct!!.product_id
                )
                viewModel.getCodaPaySetting(params)
            }
        }
        // Stores the order before opening StartPayActivity with it, so the next onResume queries
        // its status and further taps are ignored.
        observe(viewModel.codaRequestLiveData) {
            loadingDialog?.dismiss()
            codaRequest = it
            GAEvent("get_coda_pay_setting_success").apply {
                putString("page_name", "payment")
                putString("dollars", selectedProduct!!.skuDetails?.a())
                putString("coins", selectedProduct!!.diamonds.toString())
                putString("campaign", "recharge")
                putString("jump_url", it.jump_url)
                putString("order_ofo", it.order_ofo)
                putString("order_other", it.order_other)
                track()
            }
            context?.let { context ->
                val intent = Intent(context, StartPayActivity::class.java)
                intent.putExtra("data", it)
                startActivity(intent)
            }
        }

        observe(viewModel.payResultLiveData) {
            loadingDialog?.dismiss()
            // On failure the request is cleared, so rows can be tapped again and onResume stops
            // querying; PayFailedEvent is posted for other listeners.
            if (!it.pay_res) {
                codaRequest = null
                EventBus.getDefault().post(PayFailedEvent())
                ToastUtils.show(context, it.error_msg)
            } else {
                GAEvent("coda_server_pay_success").apply {
                    putString("page_name", "coda_pay")
                    putString("jump_url", codaRequest?.jump_url)
                    putString("order_ofo", codaRequest?.order_ofo)
                    putString("order_other", codaRequest?.order_other)
                    putString("campaign", "social")
                    track()
                }

                // Success is posted with the product id before attribution and account updates
                // run.
                EventBus.getDefault().post(IdHolder(selectedProduct!!.product_id))
                val suc = PaymentManager.findProductById(selectedProduct!!.product_id)
                val product = PaymentManager.findOtherProduct(selectedProduct!!.product_id)
                // Only accounts created within the last 30 or 7 days report purchases to AppsFlyer
                if (TimeUtils.currentTimeSeconds() - LoginModel.currentUser.create_time <= 30 * 24 * 60 * 60L || TimeUtils.currentTimeSeconds() - LoginModel.currentUser.create_time <= 7 * 24 * 60 * 60L) {
                    var skuDetails: SkuDetails? = null
                    val productById = PaymentManager.findProductById(selectedProduct!!.product_id)
                    if (productById != null) {
                        try {
                            // Rebuilds SkuDetails from the stored skuJson; if the product is
                            // unknown or parsing throws, skuDetails stays null and the map carries
                            // only the two ids.
                            skuDetails = SkuDetails(productById.skuJson)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    val map: MutableMap<String, Any?> = HashMap()
                    map["af_customer_user_id"] = AnalyticsManager.instance.sdk.distinctId
                    map["ta_account_id"] = LoginModel.currentUser.user_id
                    if (skuDetails != null) {
                        map["af_currency"] = skuDetails.priceCurrencyCode
                        map["currency"] = skuDetails.priceCurrencyCode
                        // Revenue is b() divided by 1,000,000, so 4,990,000 becomes 4.99.
                        map["af_revenue"] = skuDetails.b() / 1000000.0
                        map["revenue"] = skuDetails.b() / 1000000.0
                        // Falls back to an empty string when no request is stored.
                        map["af_order_id"] = codaRequest?.order_ofo ?: ""
                        map["af_content_id"] = skuDetails.sku
                        map["af_quantity"] = 1
                    }
                    if (TimeUtils.currentTimeSeconds() - LoginModel.currentUser.create_time <= 30 * 24 * 60 * 60L) {
                        AppUtils.logEvent("af_purchase_30")
                        AppsFlyerLib.getInstance().logEvent(OfoApp.AppHelper.getAppContext(), "af_purchase_30", map)
                    }
                    if (TimeUtils.currentTimeSeconds() - LoginModel.currentUser.create_time <= 7 * 24 * 60 * 60L) {
                        AppUtils.logEvent("af_purchase_7")
                        AppsFlyerLib.getInstance().logEvent(OfoApp.AppHelper.getAppContext(), "af_purchase_7", map)
                    }
                }
                // A product in the main list refreshes account info; otherwise a product from
                // findOtherProduct updates its times; a product found in neither updates nothing.
                if (suc != null) {
                    PaymentManager.updateAccountInfo()
                } else if (product != null) {
                    PaymentManager.updateOtherProductTimes(product.times, product.product_id)
                }
                // dismissAllowingStateLoss lets the sheet close even after its state has been
                // saved.
                dismissAllowingStateLoss()
            }
        }
        // Errors also clear the pending order, which allows taps again and stops the status query
        // on resume.
        observe(viewModel.errors) {
            loadingDialog?.dismiss()
            codaRequest = null
            ToastUtils.show(context, it.message)
        }
        // Any value emitted here closes the sheet after posting PayFailedEvent and a Unit event;
        // the value itself is not read.
        observe(viewModel.processingLiveData) {
            EventBus.getDefault().post(PayFailedEvent())
            EventBus.getDefault().post(Unit)
            dismissAllowingStateLoss()
        }
    }

    /**
     * Builds the row list: the Google row first, then the channels for the product id, or the
     * "default" list when that id has no entry. With channels A visible, B hidden and C visible, a
     * collapsed load gives Google, A, C and a view-all footer, and showAll gives Google, A, C, B.
     * Only the Google row is listed when the setting is missing, show_pay_channels is false or
     * pay_channels is empty.
     */
    fun loadPayMethods(showAll: Boolean) {
        val payMethods = ArrayList<PayMethod>()
        // Google Pay is always listed first
        payMethods.add(PayMethod().apply {
            name = getString(R.string.google_pay)
            paytype = "-100"
        })
        // True when the chosen list has at least one hidden channel; only then is the footer
        // offered.
        var hasMore = false
        val setting = PaymentManager.getCodaSetting()
        if (setting != null && setting.show_pay_channels && !setting.pay_channels.isNullOrEmpty()) {
            if (setting.pay_channels!!.containsKey(selectedProduct?.product_id)) {
                hasMore = setting.pay_channels!![selectedProduct?.product_id]!!.any { it.is_hide }
                // In the full list hidden channels come after all visible ones, each group keeping
                // its order.
                if (showAll) {
                    payMethods.addAll(setting.pay_channels!![selectedProduct?.product_id]!!.filter { !it.is_hide } )
                    payMethods.addAll(setting.pay_channels!![selectedProduct?.product_id]!!.filter { it.is_hide } )
                } else {
                    payMethods.addAll(setting.pay_channels!![selectedProduct?.product_id]!!.filter { !it.is_hide } )
                }
            } else if (setting.pay_channels!!.containsKey("default")) {
                hasMore = setting.pay_channels!!["default"]!!.any { it.is_hide }
                if (showAll) {
                    payMethods.addAll(setting.pay_channels!!["default"]!!.filter { !it.is_hide })
                    payMethods.addAll(setting.pay_channels!!["default"]!!.filter { it.is_hide })
                } else {
                    payMethods.addAll(setting.pay_channels!!["default"]!!.filter { !it.is_hide })
                }
            }
        }
        // Set before setNewData so rows bound from the new list use this symbol.
        payMethodAdapter?.currencySymbol = setting?.currency_symbol ?: ""
        payMethodAdapter?.setNewData(payMethods)
        // Each load, collapsed or expanded, logs a page view with the row names in display order.
        GAEvent("pv").apply {
            putString("page_name", "recharge_more_methods")
            putString("campaign", "recharge")
            putString("recharge_method_order", payMethods.map { it.name }.toString())
            track()
        }

        // The footer is added only to the collapsed list; tapping it reloads with showAll true.
        if (!showAll && hasMore) {
            val viewAllView = layoutInflater.inflate(R.layout.view_start_pay_dialog_bottom, null, false)
            // The footer layout must contain tv_view_all; otherwise this throws with the resource
            // name.
            val tvViewAll = viewAllView.findViewById<TextView>(R.id.tv_view_all)
                ?: throw NullPointerException("Missing required view with ID: ${viewAllView.resources.getResourceName(R.id.tv_view_all)}")
            (viewAllView as ConstraintLayout).run {
                if (OfoApp.AppHelper.isFirstVariant()) {
                    tvViewAll.isSelected = true
                }
                setOnClickListener {
                    loadPayMethods(true)
                }
                payMethodAdapter?.addFooterView(this, -1, LinearLayout.VERTICAL)
            }
        }
    }

    /**
     * Binds each PayMethod row using the three strings the sheet sets before loading data.
     */
    inner class PayMethodAdapter(layoutResId: Int, data: MutableList<PayMethod>?) :
        BaseQuickAdapter<PayMethod, BaseViewHolder>(layoutResId, data) {

        lateinit var price: String
        lateinit var googlePrice: String
        lateinit var currencySymbol: String

        override fun convert(helper: BaseViewHolder, item: PayMethod) {
            if (OfoApp.AppHelper.isFirstVariant() || OfoApp.AppHelper.isSecondVariant()) {
                helper.itemView.isSelected = true
                helper.itemView.findViewById<TextView>(R.id.tv_method)?.isSelected = true
                helper.itemView.findViewById<TextView>(R.id.tv_price)?.isSelected = true
            }
            helper.setText(R.id.tv_method, item.name)
            // The Google row shows a fixed logo and googlePrice; other rows load item.icon and
            // share price with currencySymbol.
            if (item.paytype == "-100") {
                helper.getView<ImageView>(R.id.iv_method).setImageResource(R.mipmap.pay_method_google_logo)
                if (googlePrice.length > 0) {
                    try {
                        // Split the store price into its currency prefix and numeric part
                        val start = googlePrice.indexOfFirst { it.isDigit() }
                        val end = googlePrice.indexOfFirst { it.isDigit() }
                        // Both indexes point at the first digit, so the prefix is everything
                        // before it and the number is the rest. "$4.9" gives "$" and "4.9" and
                        // shows "$ 4.90". A price with no digit makes indexOfFirst return -1, and
                        // a number like "1,234.5" fails toFloat; both end in the catch.
                        val n = googlePrice.substring(0, start)
                        val p = googlePrice.substring(end)
                        helper.getView<TextView>(R.id.tv_price).text = "$n " +String.format("%.2f", p.toFloat())
                    } catch (e: Exception) {
                        // The catch logs the raw price through write under the StartPayDialog tag
                        // and leaves tv_price unchanged.
                        val builder = StringBuilder()
                        val error = "resolve google price error: $googlePrice"
                        if (!TextUtils.isEmpty(error)) {
                            builder.append(error)
                        }
                        val message = builder.toString()
                        if (!TextUtils.isEmpty("StartPayDialog") && !TextUtils.isEmpty(message)) {
                            write(2, "StartPayDialog", message)
                        }
                    }
                }
            } else {
                helper.getView<ImageView>(R.id.iv_method).loadImage(item.icon)
                // An empty price leaves tv_price unchanged; otherwise it shows the symbol and
                // amount with a space between.
                if (price.length > 0) {
                    helper.getView<TextView>(R.id.tv_price).text = "$currencySymbol $price"
                }
            }
            // Hidden channels, which appear only in the expanded list, carry the not-recommended
            // label.
            helper.getView<View>(R.id.tv_not_recommend).visibility = if (item.is_hide) View.VISIBLE else View.GONE
        }
    }

    /**
     * Used by both companion functions; shows the sheet only when a channel list applies to the
     * product.
     */
    object Launcher {

        fun startPay(context: Context, product: DiamondProduct) {
            // The refresh is requested first; the setting read below is whatever getCodaSetting
            // holds at that moment.
            PaymentManager.refreshPaySetting()
            val setting = PaymentManager.getCodaSetting()
            if (setting != null && setting.show_pay_channels) {
                // Same lookup as loadPayMethods: the product's own list or "default". The product
                // goes into arguments under "data", which onViewCreated requires.
                if (!setting.pay_channels.isNullOrEmpty() && (setting.pay_channels!!.containsKey(product.product_id) || setting.pay_channels!!.containsKey("default"))) {
                    val dialog = PayMethodDialog()
                    val bundle = Bundle()
                    bundle.putSerializable("data", product)
                    dialog.arguments = bundle
                    context.showDialogSafely(dialog)
                    return
                }
            }
            // Without a usable channel list the purchase goes straight to billing, with the same
            // non-zero response handling as the sheet's Google row.
            context.let { context ->
                val billingResult: BillingResult = PaymentManager.launchBillingFlow2(context, product.skuDetails)
                if (billingResult.responseCode != 0) {
                    ToastUtils.show(context, billingResult.debugMessage)
                }
                GAEvent("start_google_pay").apply {
                    putString("page_name", "payment")
                    putString("dollars", product.skuDetails?.a())
                    putString("coins", product.diamonds.toString())
                    putInt(billingResult.responseCode, "google_pay_responseCode")
                    putString("campaign", "recharge")
                    track()
                }
            }
        }
    }
}
