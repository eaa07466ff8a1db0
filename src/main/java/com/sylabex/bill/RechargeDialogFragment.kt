/*
 * Shows the diamond recharge dialog: a three-column grid of products, the account balance, a
 * rotating banner, coupon status, a terms line with tappable spans, and timed offers shown either
 * as dialogs or as floating badges. Fetches started in onCreate and onViewCreated report into
 * PayViewModel LiveData, and the observers registered in onViewCreated redraw the views and start
 * the countdown timers. The binding must exist before anything touches views, so onCreateView has
 * to run before the observers and the show functions. A payment success event from EventBus closes
 * the urge and month-first offers, clears the coupon and refetches products and offers. onDestroy
 * logs the time spent on screen, undoes both listener registrations and cancels the three offer
 * timers.
 */
package com.sylabex.bill

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appsflyer.R as AppsflyerR
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.bill.coupon.CouponData
import com.sylabex.party.view.RoundLineIndicator
import com.youth.banner.Banner
import app.ad.AdManager
import analytics.GAEvent
import bindings.CoinItemBinding
import app.ui.binding.FloatContainerBinding
import app.ui.binding.ViewMonthlyRechargeFloatBinding
import app.ui.binding.SimpleTextBinding
import app.ui.binding.TextItemBinding
import callback.CallbackRunnable
import ofo.ui.click.MultiClickListener
import app.clicks.ClickDispatcher
import app.config3.AppConfigProvider
import app.config3.ConfigCache
import app.ui2.showDialogSafely
import app.dispatch2.DispatchRunnable
import im.model.IdHolder as PayResultEvent
import androidx.lifecycle.Observer as ObserverWrapper
import app.text2.observe
import app.ui2.playPagFileDefault
import unnamed.EventFactory
import unnamed.EventFactory as PageEventFactory
import items.ProductClickListener
import ui.click.SwitchClickListener
import app.util3.LogHelper as Logger
import packet.banner.PacketBannerModel
import app.recharge.ActionClickListener
import app.recharge.BannerPageChangeListener
import app.recharge.FirstRechargeAction
import app.recharge.FloatingViewTask
import app.recharge.HideFloatAndRecharge
import app.recharge.HiltBaseSheet
import app.recharge.LimitTimeBenefitsDialog
import app.recharge.LimitTimeBenefitsTimer
import app.recharge.MonthEndRechargeDialog
import app.recharge.MonthFirstRechargeCallback
import app.recharge.MonthFirstRechargeDialog
import recharge.MonthlyEndDismissAction
import app.recharge.DismissMonthlyRechargeAction as MonthlyEndFloatClickAction
import app.recharge.MonthlyEndRechargeTimer
import app.recharge.MonthlyEndRechargeCallback
import app.recharge.MonthlyRechargeDismissAction
import app.recharge.MonthlyFirstRechargeFetchTask
import app.recharge.MonthlyRechargeRemoveAction
import app.recharge.MonthlyRechargeTimer
import app.recharge.PartyActivitiesBannerCallback
import app.recharge.PartyBannerAdapter
import app.recharge.MonthlyEndRechargeFetchTask
import app.recharge.RechargeBannersFetchTask
import app.recharge.RechargeInfoHandler
import recharge.RechargeViewRunnable
import app.recharge.RemoveFloatViewAction
import app.recharge.RemoveMonthlyRechargeViewAction
import app.recharge.SaleTermsSpan
import app.recharge.UrgeRechargeAction
import app.recharge.UrgeRechargeInfoFetchTask
import app.recharge.UserTermsSpan
import app.callbacks.CallbackDispatcher as ResultCallbackDispatcher
import app.core2.TimeUtils
import app.base.ext.ScreenUtils as DensityUtils
import androidx.viewbinding.ViewBindings
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.libpag.PAGImageView

/**
 * Implements PaymentManager.DiamondListener, so balance changes reach onUpdate; onCreate adds the
 * listener and onDestroy removes it.
 */
class RechargeDialogFragment : HiltBaseSheet(), PaymentManager.DiamondListener {
    /**
     * Every launcher name ends in start2, and the offer helpers forward to the private instance
     * methods so callers holding a fragment reference can reopen an offer.
     */
    companion object PaymentDialogLauncher {
        /** The float's starting position, read by the posted height task. */
        const val DEFAULT_POSITION = 0

        /**
         * Sets source before showing, so the page view event in onViewCreated and the timing event
         * in onDestroy both carry it; showDialogSafely does the display.
         */
        fun start2(context: Context, source: String) {
            val fragment = RechargeDialogFragment()
            fragment.source = source
            context.showDialogSafely(fragment)
        }

        /** The same as start2, under the names other screens call it by. */
        fun start(context: Context, source: String) = start2(context, source)

        fun show(context: Context, source: String) = start2(context, source)

        fun open(context: Context, source: String) = start2(context, source)

        /** The offer dialogs and floats, opened for [owner] by its float and dismiss actions. */
        fun showUrgeDialog(owner: RechargeDialogFragment, info: UrgeRechargeInfo, isVideoMode: Boolean) =
            owner.showUrgeDialog(info, isVideoMode)

        fun showUrgeFloat(owner: RechargeDialogFragment, info: UrgeRechargeInfo) = owner.showUrgeFloat(info)

        fun showMonthlyEndDialog(owner: RechargeDialogFragment, info: MonthlyEndRechargeInfo, isVideoMode: Boolean) =
            owner.showMonthlyEndDialog(info, isVideoMode)

        fun showMonthlyEndFloat(owner: RechargeDialogFragment, info: MonthlyEndRechargeInfo) =
            owner.showMonthlyEndFloat(info)
    }

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * every view access here depends on onCreateView having run.
     */
    lateinit var binding: FloatContainerBinding
    private var urgeTimer: LimitTimeBenefitsTimer? = null
    /**
     * Milliseconds left on the limited-time offer, set by the urgeRechargeLiveData observer and
     * used to seed the countdown of the urge dialog and float.
     */
    var urgeRemainMillis: Long = 0
    /**
     * Built once by showUrgeFloat and kept after it is detached, so a later call re-attaches the
     * same view instead of building a new one.
     */
    var limitTimeFloatView: LimitTimeBenefitsFloatView? = null
    /**
     * The most recent urge dialog; a payment success dismisses it.
     */
    var urgeDialog: LimitTimeBenefitsDialog? = null

    /**
     * Milliseconds left on the month-first offer, the smaller of its popup countdown and its end
     * time, used to seed that offer's dialog and float.
     */
    var monthFirstRemainMillis: Long = 0
    private var monthFirstTimer: MonthlyRechargeTimer? = null
    var monthFirstDialog: MonthFirstRechargeDialog? = null
    /**
     * Built once by showMonthFirstFloat and reused across removals in the same way as
     * limitTimeFloatView.
     */
    var monthlyRechargeFloatView: MonthlyRechargeFloatView? = null

    var monthlyEndDialog: MonthEndRechargeDialog? = null
    /**
     * Built once by showMonthlyEndFloat; the monthlyEndRechargeLiveData observer detaches it once
     * the offer is granted.
     */
    var monthlyEndFloatView: MonthlyEndRechargeFloatView? = null
    private var monthlyEndTimer: MonthlyEndRechargeTimer? = null

    /**
     * Milliseconds until the month-end offer ends, set by its observer and used to seed its dialog
     * and float.
     */
    var monthlyEndRemainMillis: Long = 0


    /**
     * Set in onCreate; onDestroy subtracts it from the current time to report whole seconds spent
     * on this screen.
     */
    private var startTime: Long = 0
    /**
     * viewModels() scopes the model to this fragment and creates it lazily on first access.
     */
    val viewModel: PayViewModel by viewModels()

    fun getPayViewModel() = viewModel
    /**
     * Null until onViewCreated creates it; the observers and refreshCoupon reach it through safe
     * calls.
     */
    var adapter: DiamondProductAdapter? = null

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created; each result is passed to ResultCallbackDispatcher together with
     * this fragment and the integer 9.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallbackDispatcher(this, 9)::onActivityResult)
    /**
     * Starts as an empty string and is overwritten by start2; onDestroy reports an empty string
     * when it is null.
     */
    var source: String? = ""

    /**
     * The EventBus and PaymentManager registrations made here are undone in onDestroy, so they
     * cover the fragment's whole life; the banner fetch starts before the view exists, and
     * PartyActivitiesBannerCallback receives its result.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTime = System.currentTimeMillis()
        EventBus.getDefault().register(this)
        PaymentManager.addListener(this)
        viewModel.launchWithResult(
            { RechargeBannersFetchTask(viewModel)() },
            PartyActivitiesBannerCallback(viewModel),
            null
        )
    }

    /**
     * Inflates without a parent and looks up every required child, throwing NullPointerException
     * with the resource name when one is missing, so a layout that drops one of these ids fails
     * here at once.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_payment_layout, null, false)
        val banner = ViewBindings.findChildViewById<Banner<*, *>>(view, R.id.banner)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.banner))
        val billCouponEntry = ViewBindings.findChildViewById<ImageView>(view, R.id.bill_coupon_entry)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bill_coupon_entry))
        val layout = view as ConstraintLayout
        // coupon_arrow and coupon_view are only checked for presence; the binding keeps no
        // reference to them.
        ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.coupon_arrow)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.coupon_arrow))
        val couponCoin = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.coupon_coin)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.coupon_coin))
        val couponGroup = ViewBindings.findChildViewById<Group>(view, R.id.coupon_group)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.coupon_group))
        val couponItem = ViewBindings.findChildViewById<TextView>(view, R.id.coupon_item)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.coupon_item))
        ViewBindings.findChildViewById<TextView>(view, R.id.coupon_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.coupon_view))
        val indicatorBanner = ViewBindings.findChildViewById<RoundLineIndicator>(view, R.id.indicator_banner)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.indicator_banner))
        val ivAccountRightArrow = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_account_right_arrow)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_account_right_arrow))
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_view)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.list_view))
        val llAccount = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_account)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.ll_account))
        val packetEntry = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.packet_entry)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.packet_entry))
        val pagPay = ViewBindings.findChildViewById<PAGImageView>(view, R.id.pag_pay)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.pag_pay))
        val saleTerm = ViewBindings.findChildViewById<TextView>(view, R.id.sale_term)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.sale_term))
        val title = ViewBindings.findChildViewById<TextView>(view, AppsflyerR.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(AppsflyerR.id.title))
        val tvPay = ViewBindings.findChildViewById<TextView>(view, R.id.tv_pay)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_pay))
        val tvTotalValue = ViewBindings.findChildViewById<TextView>(view, R.id.tv_total_value)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_total_value))
        // The root ConstraintLayout is passed twice, once as the binding root and once as
        // rootLayout, which the float code uses as its constraint anchor.
        binding = FloatContainerBinding(
            layout, banner, billCouponEntry, layout, couponCoin, couponGroup, couponItem, indicatorBanner,
            ivAccountRightArrow, listView, llAccount, packetEntry, pagPay, saleTerm, title, tvPay, tvTotalValue
        )
        return layout
    }

    /**
     * participate_interval is whole seconds through integer division: 125400 ms on screen gives
     * 125.
     */
    override fun onDestroy() {
        GAEvent("epv").also {
            it.setPageElement("recharge_coins")
            it.setCampaign("recharge")
            it.setSource(source ?: "")
            it.putLong((System.currentTimeMillis() - startTime) / 1000, "participate_interval")
        }.track2()
        // Unregistering and cancelling the timers stops events and countdown ticks from reaching a
        // destroyed fragment.
        EventBus.getDefault().unregister(this)
        PaymentManager.removeListener(this)
        urgeTimer?.cancel()
        monthFirstTimer?.cancel()
        monthlyEndTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, so touching views and dialogs here is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccessEvent(event: PayResultEvent) {
        urgeDialog?.dismissAllowingStateLoss()
        // Floats are detached but their fields are kept, so a show*Float call re-adds the same
        // view if a later fetch brings the offer back.
        limitTimeFloatView?.let { binding.root.removeView(it) }
        monthFirstDialog?.dismissAllowingStateLoss()
        monthlyRechargeFloatView?.let {
            binding.root.removeView(it)
        }
        // The month-end offer is not cleared here; its observer removes its dialog and float when
        // a fetch reports it granted.
        viewModel.launchWithResult({ MonthlyFirstRechargeFetchTask(viewModel)() }, MonthFirstRechargeCallback(viewModel), null)
        viewModel.fetchDiamondProductList()
        // Clearing the coupon fires the couponLiveData observer, which reruns refreshCoupon and
        // rebinds the grid without coupon bonuses.
        viewModel.couponLiveData.setValue(null)
        viewModel.launchWithResult({ UrgeRechargeInfoFetchTask(viewModel)() }, RechargeInfoHandler(viewModel), null)
    }

    /**
     * May be called after the fragment has left its host, so the isAdded check drops the update,
     * and view?.post does nothing when the view is gone.
     */
    override fun onUpdate(unionId: Long) {
        if (!isAdded) return
        view?.post(RechargeViewRunnable(this, 0))
    }

    /**
     * Wires the observers, starts the offer and product fetches, builds the product grid, sets up
     * the terms text and sends the page view event, in that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks these views selected for these flavors, which state-list resources can use to
        // switch their look.
        if (OfoApp.isExploreFlavor() || OfoApp.isOfo()) {
            binding.root.isSelected = true
            binding.title.isSelected = true
            binding.tvTotalValue.isSelected = true
            binding.ivAccountRightArrow.isSelected = true
        }

        // Shows the cached balance at once; the diamondsLiveData observer below refreshes it once
        // updateAccountInfo reports back.
        binding.tvTotalValue.text = PaymentManager.account.diamonds.toString()
        // The as? cast gives null when the argument is missing or of another type, so
        // pendingCoupon is then simply cleared.
        viewModel.pendingCoupon = arguments?.getSerializable("coupon") as? CouponData
        // The emitted value is ignored; the balance is always re-read from PaymentManager.account.
        observe(viewModel.diamondsLiveData) {
            binding.tvTotalValue.text = PaymentManager.account.diamonds.toString()
        }

        // An empty banner list hides the banner; otherwise it rotates every 4000 ms, and the
        // impression event names only the first banner.
        observe(viewModel.bannerLiveData) {
            val info = it!!
            if (info.res.isNotEmpty()) {
                binding.banner.visibility = View.VISIBLE
                val bannerAdapter = PartyBannerAdapter(info.res)
                binding.banner.setLoopTime(4000L)
                binding.banner.setIndicator(binding.indicatorBanner, false)
                binding.banner.addOnPageChangeListener(BannerPageChangeListener(info)).setAdapter(bannerAdapter)

                val bannerEvent = EventFactory.create("impr", "wallet", "activity_banner", "party")
                bannerEvent.putString("activity_name", info.res[0].name)
                bannerEvent.track2()
                // The indicator dots are 7 dp wide when idle and 15 dp when selected.
                binding.indicatorBanner.indicatorConfig.apply {
                    setNormalColor(Color.parseColor("#80FFFFFF"))
                    setSelectedColor(Color.WHITE)
                    setNormalWidth(DensityUtils.dp2px(7f))
                    setSelectedWidth(DensityUtils.dp2px(15f))
                }
            } else {
                binding.banner.visibility = View.GONE
            }
        }

        // Offers that are already granted are ignored entirely.
        observe(viewModel.urgeRechargeLiveData) {
            if (!it.granted) {
                // 限时福利
                urgeRemainMillis =
                    ((it.countdown_ts - (it.now - it.triggered_ts)) * 1000)
                // With one second or less left, no timer, dialog or float is created.
                if (urgeRemainMillis > 1000L) {
                    // The old timer is cancelled before it is replaced so two countdowns never
                    // tick at once.
                    urgeTimer?.cancel()

                    urgeTimer = LimitTimeBenefitsTimer(this, urgeRemainMillis)
                    urgeTimer?.start()

                    // A trigger time equal to the server's now means the offer fired just now, so
                    // it opens as a dialog; an older trigger only shows the float.
                    if (it.triggered_ts == it.now) {
                        showUrgeDialog(it, true)
                    } else {
                        showUrgeFloat(it)
                    }
                }
            }
        }

        // A plain Observer is used so that a null coupon also reruns refreshCoupon and rebinds the
        // grid.
        viewModel.couponLiveData.observe(this, ObserverWrapper { _: CouponData? ->
            refreshCoupon()
            adapter?.notifyDataSetChanged()
        })

        observe(viewModel.countLiveData) {
            refreshCoupon()
        }

        // Only offers that are not yet granted and have not ended are shown.
        observe(viewModel.monthFirstRechargeLiveData) {
            if (!it.granted && it.now < it.end_ts) {
                // 每月首充弹窗倒计时 + 活动结束倒计时
                monthFirstRemainMillis =
                    (minOf(
                        it.countdown_ts - (it.now - it.triggered_ts),
                        it.end_ts - it.now
                    ) * 1000)
                if (monthFirstRemainMillis > 1000L) {
                    // Products are refetched whenever an active offer arrives, and the timer is
                    // replaced just as for the urge offer.
                    viewModel.fetchDiamondProductList()

                    monthFirstTimer?.cancel()
                    monthFirstTimer = MonthlyRechargeTimer(this, monthFirstRemainMillis)
                    monthFirstTimer?.start()

                    if (it.triggered_ts == it.now) {
                        showMonthFirstDialog(it, true)
                    } else {
                        showMonthFirstFloat(it)
                    }
                }
            }
        }

        observe(viewModel.monthlyEndRechargeLiveData) {
            if (!it.granted && it.now < it.end_ts) {
                // Counts only to the offer's end: end_ts 86400 s after now gives 86400000 ms.
                monthlyEndRemainMillis =
                    ((it.end_ts - it.now) * 1000)
                if (monthlyEndRemainMillis > 1000L) {
                    viewModel.fetchDiamondProductList()

                    monthlyEndTimer?.cancel()
                    monthlyEndTimer = MonthlyEndRechargeTimer(this, monthlyEndRemainMillis)
                    monthlyEndTimer?.start()

                    if (it.triggered_ts == it.now) {
                        showMonthlyEndDialog(it, true)
                    } else {
                        showMonthlyEndFloat(it)
                    }
                }
            }

            // A granted month-end offer closes its dialog and detaches its float, which keeps its
            // field for later reuse.
            if (it.granted) {
                monthlyEndDialog?.dismissAllowingStateLoss()
                monthlyEndFloatView?.let { floatView ->
                    binding.root.removeView(floatView)
                }
            }
        }

        // Selects the first product only when nothing is selected yet (selectedIndex is -1), so a
        // refreshed list keeps the user's choice.
        observe(viewModel.productListLiveData) {
            val products = it.products.toMutableList()
            adapter?.apply {
                setList(products)
                if (products.size > 0 && selectedIndex < 0) {
                    selectProduct(0)
                }
            }
        }
        binding.llAccount.setOnClickListener(ActionClickListener(0))
        binding.pagPay.playPagFileDefault("payment_btn.pag")
        // Asks PaymentManager for fresh account data; the new balance reaches the view through
        // onUpdate and diamondsLiveData.
        PaymentManager.updateAccountInfo()
        // These three offer fetches and the product fetch report into the LiveData observed above.
        viewModel.launchWithResult({ UrgeRechargeInfoFetchTask(viewModel)() }, RechargeInfoHandler(viewModel), null)
        viewModel.launchWithResult({ MonthlyEndRechargeFetchTask(viewModel)() }, MonthlyEndRechargeCallback(viewModel), null)
        viewModel.launchWithResult({ MonthlyFirstRechargeFetchTask(viewModel)() }, MonthFirstRechargeCallback(viewModel), null)

        viewModel.fetchDiamondProductList()
        // Observers reach the adapter through safe calls, since the adapter is created only after
        // they are registered.
        adapter = DiamondProductAdapter()
        binding.listView.adapter = adapter
        adapter?.setOnItemClickListener(ProductClickListener(this, 10))
        val gridLayoutManager = GridLayoutManager(requireContext(), 3) //每行多少个
        binding.listView.layoutManager = gridLayoutManager

        // The pay button's click handling lives in the listener object, which receives this
        // fragment and the integer 4.
        binding.pagPay.setOnClickListener(com.applovin.mediation.nativeAds.a_2(this, 4))

        // 支付协议文案设置
        val s = getString(R.string.payment_terms)
        // If setting the spans throws, the catch falls back to the raw string without links.
        try {
            // Each brace is replaced by a space rather than removed, so positions found in s stay
            // valid in the new text: in "See {A} or {B}" the first span covers 4 to 7 and the
            // second 11 to 14.
            val articleSpannableStr: Spannable = SpannableStringBuilder(
                s.replace("\\{".toRegex(), " ").replace("\\}".toRegex(), " ")
            )
            // The first pair of braces marks the user terms and the last pair the sale terms; with
            // only one pair, both spans cover the same range.
            val userTermsStart = s.indexOf("{")
            val userTermsEnd = s.indexOf("}") + 1
            val saleTermsStart = s.lastIndexOf("{")
            val saleTermsEnd = s.lastIndexOf("}") + 1
            val userSpan = UserTermsSpan(this)
            val saleSpan = SaleTermsSpan(this)
            articleSpannableStr.setSpan(userSpan, userTermsStart, userTermsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            articleSpannableStr.setSpan(saleSpan, saleTermsStart, saleTermsEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.saleTerm.text = articleSpannableStr
            // LinkMovementMethod is needed for the clickable spans to receive taps.
            binding.saleTerm.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            Logger.logException("login", e)
            binding.saleTerm.text = s
        }

        val pvEvent = PageEventFactory.create("pv", "page_name", "recharge_coins", "campaign", "recharge")
        var haveAd = false
        // return@check leaves haveAd false: a repeat buyer under a subscriber rule that limits
        // reward ads sees none within limit_day days of the last deposit, so limit_day 3 means a
        // 259200 s window.
        run check@{
            if (!PaymentManager.account.is_first_charge_diamonds) {
                AppConfigProvider.getSubscriberAdRule()
                if (AppConfigProvider.getSubscriberAdRule().limit_day > 0
                    && AppConfigProvider.getSubscriberAdRule().limit_ad_type?.contains("rewardAd") == true
                    && TimeUtils.now() - PaymentManager.account.last_deposit_time < AppConfigProvider.getSubscriberAdRule()
                        .limit_day * 24 * 3600L
                ) {
                    return@check
                }
            }
            // Otherwise the ad counts only when ads are enabled in config, an ad config exists
            // with times and coins left, and payment reward ads are enabled.
            val adConf = AdManager.getInstance().config
            haveAd = ConfigCache.getBoolean("enable_ad", false) && adConf != null && adConf.times_left > 0
                    && adConf.coins > 0 && AppConfigProvider.getAdRule().enablePaymentRewardAd
        }
        pvEvent.putBoolean("have_ad", haveAd)
        // A local copy is taken because source is a mutable property, which Kotlin cannot
        // smart-cast after the null check.
        val currentSource = source
        if (!currentSource.isNullOrEmpty()) {
            pvEvent.putString("source", currentSource)
        }
        pvEvent.track2()

        PacketBannerModel.bindPacketEntry(this, binding.packetEntry, "recharge")

        // Each of these listeners receives this fragment and an integer; the click handling lives
        // in those listener classes.
        binding.billCouponEntry.setOnClickListener(ClickDispatcher(this, 3))
        binding.couponItem.setOnClickListener(MultiClickListener(this, 2))
        binding.couponCoin.setOnClickListener(SwitchClickListener(this, 5))
    }

    /**
     * A chosen coupon shows its bonus for the selected product; with no coupon, a positive count
     * shows how many can be used (count 2 gives "2 can be used"), and a count of zero or less
     * hides the group.
     */
    private fun refreshCoupon() {
        val count = viewModel.countLiveData.value ?: 0
        val couponData = viewModel.couponLiveData.value
        if (couponData != null) {
            // With no selection, selectedIndex -1 makes getOrNull return null, so a default
            // DiamondProduct supplies the diamond count.
            val index =
                adapter?.data?.getOrNull(adapter!!.selectedIndex) ?: DiamondProduct()
            binding.couponGroup.visibility = View.VISIBLE
            binding.couponItem.text =
                "+ ${couponData.getBonusCount(index.diamonds)}"
            binding.couponCoin.visibility = View.VISIBLE
            // The view tag is a once-only flag shared by both branches, so the coupon impression
            // is tracked once per view, not on every refresh.
            if (binding.couponCoin.tag == null) {
                androidx.exifinterface.media.TrackingHelpers.trackPageEvent("impr", "wallet", "coupon", "party")
                binding.couponCoin.tag = true
            }
        } else {
            if (count <= 0) {
                binding.couponGroup.visibility = View.GONE
            } else {
                binding.couponGroup.visibility = View.VISIBLE
                binding.couponItem.text = "$count can be used"
                binding.couponCoin.visibility = View.GONE
                if (binding.couponCoin.tag == null) {
                    androidx.exifinterface.media.TrackingHelpers.trackPageEvent("impr", "wallet", "coupon", "party")
                    binding.couponCoin.tag = true
                }
            }
        }
    }

    /**
     * Opens a fresh dialog on each call and keeps the latest in urgeDialog; UrgeRechargeAction
     * runs when it is dismissed.
     */
    private fun showUrgeDialog(
        rechargeInfo: UrgeRechargeInfo,
        isVideoMode: Boolean
    ) {
        val context = requireContext()
        val onDialogDismiss =
            UrgeRechargeAction(this, rechargeInfo)
        val dialog = LimitTimeBenefitsDialog().also {
            it.rechargeInfo = rechargeInfo
            it.useVideo = isVideoMode
            it.onDismissCallback = onDialogDismiss
        }
        context.showDialogSafely(dialog)
        urgeDialog = dialog
        // The countdown is seeded with the remaining time worked out by the observer.
        dialog.updateCountdown(urgeRemainMillis)
    }

    /**
     * Builds the float only on the first call; later calls just update its countdown and re-attach
     * it if needed.
     */
    private fun showUrgeFloat(
        rechargeInfo: UrgeRechargeInfo
    ) {
        if (limitTimeFloatView == null) {
            val context = requireContext()
            val onFloatClicked =
                HideFloatAndRecharge(this, rechargeInfo)
            val onFloatClose =
                RemoveFloatViewAction(this)
            limitTimeFloatView = LimitTimeBenefitsFloatView(context).apply {
                val root = LayoutInflater.from(context)
                    .inflate(
                        R.layout.view_limit_time_benefits_float,
                        null,
                        false
                    )
                val tvTime = ViewBindings.findChildViewById<TextView>(root, R.id.tv_time)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_time))
                val layout = root as ConstraintLayout
                binding = SimpleTextBinding(layout, tvTime)
                addView(layout)

                onClickView = onFloatClicked
                onClose = onFloatClose
            }
            // Pins the float to the bottom-end corner of the root, 70 dp above the bottom edge.
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(
                    DensityUtils.dp2px(12f),
                    DensityUtils.dp2px(12f),
                    DensityUtils.dp2px(12f),
                    DensityUtils.dp2px(70f)
                )
                it.endToEnd = binding.rootLayout.id
                it.bottomToBottom = binding.rootLayout.id
                limitTimeFloatView?.layoutParams = it
            }
            // The posted task runs after the current layout pass, once the root has been measured.
            binding.rootLayout.post(DispatchRunnable(this, 17))
        }
        limitTimeFloatView?.let {
            it.updateCountdown(urgeRemainMillis)
            // A view that already has a parent cannot be added again without an
            // IllegalStateException, hence the parent check.
            if (it.parent == null) {
                binding.root.addView(it)
            }
        }
    }

    /**
     * Uses showOrQueue instead of showDialogSafely; FirstRechargeAction runs when the dialog is
     * dismissed.
     */
    fun showMonthFirstDialog(
        rechargeInfo: MonthFirstRechargeInfo,
        isVideoMode: Boolean
    ) {
        val context = requireContext()
        val onDialogDismiss =
            FirstRechargeAction(this, rechargeInfo)
        val dialog = MonthFirstRechargeDialog().also {
            it.isVideoMode = isVideoMode
            it.onDismissCallback = onDialogDismiss
            it.rechargeInfo = rechargeInfo
        }
        dialog.showOrQueue(context)
        monthFirstDialog = dialog
        dialog.updateCountdown(monthFirstRemainMillis)
    }

    /**
     * Same create-once, re-attach pattern as showUrgeFloat, but for the month-first offer.
     */
    fun showMonthFirstFloat(
        rechargeInfo: MonthFirstRechargeInfo
    ) {
        if (monthlyRechargeFloatView == null) {
            val context = requireContext()
            val onFloatClicked =
                MonthlyRechargeDismissAction(this, rechargeInfo)
            val onFloatClose =
                MonthlyRechargeRemoveAction(this)
            monthlyRechargeFloatView = MonthlyRechargeFloatView(context).apply {
                val root = LayoutInflater
                    .from(context)
                    .inflate(
                        R.layout.view_monthly_recharge_float,
                        null,
                        false
                    )
                val tvTime = ViewBindings.findChildViewById<TextView>(root, R.id.tv_time)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_time))
                val layout = root as ConstraintLayout
                binding = ViewMonthlyRechargeFloatBinding(layout, tvTime)
                addView(layout)
                onClickView = onFloatClicked
                onClose = onFloatClose
            }
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(
                    DensityUtils.dp2px(12f),
                    DensityUtils.dp2px(12f),
                    DensityUtils.dp2px(12f),
                    DensityUtils.dp2px(6f)
                )

                it.endToEnd = binding.rootLayout.id
                // Sits just above the packet entry; goneBottomMargin gives 70 dp from the bottom
                // instead when that entry is GONE.
                it.bottomToTop = binding.packetEntry.id
                it.goneBottomMargin = DensityUtils.dp2px(70f)
                monthlyRechargeFloatView?.layoutParams = it
            }
            binding.rootLayout.post(RechargeViewRunnable(this, 1))
        }
        monthlyRechargeFloatView?.let {
            it.updateCountdown(monthFirstRemainMillis)
            if (it.parent == null) {
                binding.root.addView(it)
            }
        }
    }

    /**
     * Opens the month-end dialog through showOrQueue and seeds it with the time until the offer
     * ends; MonthlyEndDismissAction runs on dismiss.
     */
    private fun showMonthlyEndDialog(
        rechargeInfo: MonthlyEndRechargeInfo,
        isVideoMode: Boolean
    ) {
        val context = requireContext()
        val onDialogDismiss =
            MonthlyEndDismissAction(this, rechargeInfo)
        val dialog = MonthEndRechargeDialog().also {
            it.isVideoMode = isVideoMode
            it.onDismissCallback = onDialogDismiss
        }
        dialog.showOrQueue(context)
        monthlyEndDialog = dialog
        dialog.updateCountdown(monthlyEndRemainMillis)
    }

    /**
     * Same create-once, re-attach pattern as the other floats, placed above the packet entry like
     * the month-first float.
     */
    fun showMonthlyEndFloat(
        rechargeInfo: MonthlyEndRechargeInfo
    ) {
        if (monthlyEndFloatView == null) {
            val context = requireContext()
            val onFloatClicked =
                MonthlyEndFloatClickAction(this, rechargeInfo)
            val onFloatClose =
                RemoveMonthlyRechargeViewAction(this)
            monthlyEndFloatView = MonthlyEndRechargeFloatView(context).apply {
                val root = LayoutInflater
                    .from(context)
                    .inflate(
                        R.layout.view_monthly_end_recharge_float,
                        null,
                        false
                    )
                val tvTime = ViewBindings.findChildViewById<TextView>(root, R.id.tv_time)
                    ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.tv_time))
                val layout = root as ConstraintLayout
                binding = TextItemBinding(layout, tvTime)
                addView(layout)
                onClickView = onFloatClicked
                onClose = onFloatClose
            }
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).also {
                it.setMargins(
                    DensityUtils.dp2px(12f),
                    DensityUtils.dp2px(12f),
                    DensityUtils.dp2px(12f),
                    DensityUtils.dp2px(6f)
                )

                it.endToEnd = binding.rootLayout.id
                it.bottomToTop = binding.packetEntry.id
                it.goneBottomMargin = DensityUtils.dp2px(70f)
                monthlyEndFloatView?.layoutParams = it
            }

            binding.rootLayout.post(CallbackRunnable(this, 16))
        }
        monthlyEndFloatView?.let {
            it.updateCountdown(monthlyEndRemainMillis)
            if (it.parent == null) {
                binding.root.addView(it)
                // Asks the root for a fresh layout pass once the float has been attached.
                binding.root.requestLayout()
            }
        }
    }

    /**
     * index must lie within the adapter's data; the full notify rebinds every item so the old
     * selection mark clears.
     */
    fun selectProduct(index: Int) {
        val adapter = binding.listView.adapter as? DiamondProductAdapter ?: return
        val item = adapter.data[index]
        adapter.selectedIndex = index
        adapter.notifyDataSetChanged()
        // The pay button shows the product's price, or an empty string when it has no SKU details.
        binding.tvPay.text = getString(
            R.string.pay_done_text,
            item.skuDetails?.a() ?: ""
        )
        // The coupon bonus is recomputed for the new product's diamond count.
        val couponData = viewModel.couponLiveData.value
        if (couponData != null) {
            binding.couponItem.text = "+ ${couponData.getBonusCount(item.diamonds)}"
        }
    }

    /**
     * A function object that puts the chosen coupon, or null to clear it, into couponLiveData,
     * whose observer then reruns refreshCoupon and rebinds the grid; setValue has to be called on
     * the main thread.
     */
    class CouponSetter(private val fragment: RechargeDialogFragment) :
        (CouponData?) -> Unit {
        override fun invoke(coupon: CouponData?): kotlin.Unit {
            if (coupon != null) {
                fragment.viewModel.couponLiveData.setValue(coupon)
            } else {
                fragment.viewModel.couponLiveData.setValue(null)
            }
            return kotlin.Unit
        }
    }

    /**
     * An inner class so convert can read the fragment's viewModel for coupon bonuses.
     */
    inner class DiamondProductAdapter :
        BaseQuickAdapter<DiamondProduct, BaseViewHolder>(
            R.layout.view_coin_item2,
            null
        ) {
        /** The products shown, as the click handlers name them. */
        val products: List<DiamondProduct> get() = data

        /**
         * -1 means no product selected; selectProduct sets it, and convert compares each position
         * against it.
         */
        var selectedIndex = -1
        /**
         * Binds one product tile; the tag and bonus come from the coupon when it gives this
         * product a positive bonus, and from the product itself otherwise.
         */
        override fun convert(helper: BaseViewHolder, item: DiamondProduct) {
            val index = helper.absoluteAdapterPosition
            val selected = index == selectedIndex
            val view = helper.itemView
            val clContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cl_content))
            val coinImg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_coin)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_coin))
            val coinBottomImg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_coin_bottom)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_coin_bottom))
            val selectImg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_select)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_select))
            val selectBgImg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_select_bg)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.iv_select_bg))
            val bonusTv = ViewBindings.findChildViewById<TextView>(view, R.id.tv_bonus)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_bonus))
            val coinsTv = ViewBindings.findChildViewById<TextView>(view, R.id.tv_coins)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_coins))
            val priceTv = ViewBindings.findChildViewById<TextView>(view, R.id.tv_price)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_price))
            val tagTv = ViewBindings.findChildViewById<TextView>(view, R.id.tv_tag)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_tag))
            CoinItemBinding(
                view as ConstraintLayout, clContent, coinImg, coinBottomImg, selectImg, selectBgImg,
                bonusTv, coinsTv, priceTv, tagTv
            )

            if (OfoApp.isExploreFlavor() || OfoApp.isOfo()) {
                tagTv.isSelected = true
                coinBottomImg.isSelected = true
                clContent.isSelected = true
                priceTv.isSelected = true
            }
            priceTv.text = item.skuDetails?.a() ?: ""
            coinsTv.text = item.diamonds.toString()
            // Zero when there is no coupon, which sends the tile down the product's own tag path.
            val couponCount =
                viewModel.couponLiveData.value?.getBonusCount(
                    item.diamonds
                ) ?: 0
            if (couponCount > 0) {
                tagTv.text = viewModel.couponLiveData.value?.getBonusPercent()
                tagTv.visibility = if (tagTv.text.isNotEmpty()) View.VISIBLE else View.GONE
                if (tagTv.text.isNotEmpty()) {
                    tagTv.setBackgroundResource(R.drawable.bg_pay_item_tag_hallow)
                    tagTv.setTextColor(
                        Color.parseColor("#FF14DA9F")
                    )
                }
                bonusTv.text = "+$couponCount"
                bonusTv.visibility = if (couponCount > 0) View.VISIBLE else View.GONE
            } else {
                // The tag follows a fixed priority: hot, then popular, then a positive discount
                // such as 15 shown as "15%", then nothing, which hides it.
                tagTv.text = if (item.is_hot) {
                    "hot"
                } else if (item.is_popular) {
                    "popular"
                } else if (item.discount > 0) {
                    "${item.discount}%"
                } else {
                    ""
                }
                tagTv.visibility = if (tagTv.text.isNotEmpty()) View.VISIBLE else View.GONE
                if (tagTv.text.isNotEmpty()) {
                    if (item.highlight) {
                        tagTv.setBackgroundResource(R.drawable.bg_pay_item_tag_highlight)
                        tagTv.setTextColor(
                            Color.parseColor("#FF1A1D2F")
                        )
                    } else {
                        tagTv.setBackgroundResource(R.drawable.bg_pay_item_tag_hallow)
                        tagTv.setTextColor(
                            Color.parseColor("#FF14DA9F")
                        )
                    }
                }

                // The product's own bonus shows only when positive.
                bonusTv.text = "+${item.bonus}"
                bonusTv.visibility = if (item.bonus > 0) View.VISIBLE else View.GONE
            }
            selectImg.visibility = if (selected) View.VISIBLE else View.GONE
            selectBgImg.visibility = if (selected) View.VISIBLE else View.GONE

            // Icons go by position: tiles 0 to 4 get levels 1 to 5, and every later tile gets
            // level 6.
            when (helper.absoluteAdapterPosition) {
                0 -> coinImg.setImageResource(R.mipmap.ic_pay_level_1)
                1 -> coinImg.setImageResource(R.mipmap.ic_pay_level_2)
                2 -> coinImg.setImageResource(R.mipmap.ic_pay_level_3)
                3 -> coinImg.setImageResource(R.mipmap.ic_pay_level_4)
                4 -> coinImg.setImageResource(R.mipmap.ic_pay_level_5)
                else -> coinImg.setImageResource(R.mipmap.ic_pay_level_6)
            }
        }
    }
}
