/*
 * Shows a paid gift bag offer as a dialog. It fills up to three reward slots from luckyBagInfo,
 * prices the buy button from a payment product and starts a countdown to the offer's end time.
 * Launcher.show sets luckyBagInfo, animated and source before the dialog is shown, and
 * onViewCreated dismisses at once when luckyBagInfo is null. The dialog registers on the default
 * EventBus in onViewCreated and unregisters in onDestroyView. A BuyPaidGiftBagSuccessEvent clears
 * shouldReportClose, so teardown then posts no PaidGiftBagCloseEvent.
 */
package party.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import app.ui.LiteEyeUtils
import app.ui.binding.PaidGiftBagBinding
import app.ui2.loadImageSimple
import app.ui2.observe
import app.party.dailytask.PartyDailyTasksViewModel
import analytics.GAEvent
import com.sylabex.ActivityHolder
import com.sylabex.app.R
import com.sylabex.bill.DiamondProduct
import com.sylabex.bill.PaymentManager
import party.ui.DialogClickListener
import com.sylabex.party.dialog.PaidGiftBagItemView
import com.sylabex.party.entity.Gift
import com.sylabex.party.entity.UnpayLuckyBagInfo

class PaidGiftBagDialog : HiltViewFragmentCompat() {

    /**
     * Assigned only in onCreateView, so reading it before the view is created throws.
     */
    lateinit var binding: PaidGiftBagBinding
    private val viewModel: PartyDailyTasksViewModel by viewModels()
    /**
     * Set by Launcher before showing and sent back in PaidGiftBagCloseEvent; a null value makes
     * onViewCreated dismiss straight away.
     */
    var luckyBagInfo: UnpayLuckyBagInfo? = null
    /**
     * When false, dismissWithAnimation dismisses immediately instead of running the
     * scale-and-slide animation.
     */
    var animated = false

    /**
     * Sent as the source of the impression event; it stays "auto" unless Launcher passes another
     * value.
     */
    var source = "auto"
    /**
     * Replaced whenever rewards are bound in onViewCreated, and cancelled in onDestroyView.
     */
    private var countDownTimer: RoomCountdownTimer? = null

    // cleared once the bag was bought, so no close event is posted
    var shouldReportClose: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with no parent and attachToRoot false; the dialog fragment attaches the
        // returned root itself.
        val view = inflater.inflate(R.layout.dialog_paid_gift_bag, null, false)

        // a required child view is missing from the layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup fails fast with the resource name of the missing view; cl_content is only
        // checked for presence and is not kept in the binding.
        val buy: TextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.buy) as TextView? ?: missingView(R.id.buy)
        if (androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.cl_content) as ConstraintLayout? == null) {
            missingView(R.id.cl_content)
        }
        val ivClose: android.widget.ImageView =
            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_close) as android.widget.ImageView? ?: missingView(R.id.iv_close)
        val ivGift_1: android.widget.ImageView =
            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_gift_1) as android.widget.ImageView? ?: missingView(R.id.iv_gift_1)
        val ivGift_2: android.widget.ImageView =
            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_gift_2) as android.widget.ImageView? ?: missingView(R.id.iv_gift_2)
        val ivGift_3: android.widget.ImageView =
            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.iv_gift_3) as android.widget.ImageView? ?: missingView(R.id.iv_gift_3)
        val tvGiftNum_1: TextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_gift_num_1) as TextView? ?: missingView(R.id.tv_gift_num_1)
        val tvGiftNum_2: TextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_gift_num_2) as TextView? ?: missingView(R.id.tv_gift_num_2)
        val tvGiftNum_3: TextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_gift_num_3) as TextView? ?: missingView(R.id.tv_gift_num_3)
        val tvGiftSubTitle_1: TextView =
            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_gift_sub_title_1) as TextView? ?: missingView(R.id.tv_gift_sub_title_1)
        val tvGiftSubTitle_2: TextView =
            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_gift_sub_title_2) as TextView? ?: missingView(R.id.tv_gift_sub_title_2)
        val tvGiftSubTitle_3: TextView =
            androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_gift_sub_title_3) as TextView? ?: missingView(R.id.tv_gift_sub_title_3)
        val tvGiftType_1: TextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_gift_type_1) as TextView? ?: missingView(R.id.tv_gift_type_1)
        val tvGiftType_2: TextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_gift_type_2) as TextView? ?: missingView(R.id.tv_gift_type_2)
        val tvGiftType_3: TextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_gift_type_3) as TextView? ?: missingView(R.id.tv_gift_type_3)
        val tvHour: TextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_hour) as TextView? ?: missingView(R.id.tv_hour)
        val tvMinute: TextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_minute) as TextView? ?: missingView(R.id.tv_minute)
        val tvSecond: TextView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_second) as TextView? ?: missingView(R.id.tv_second)
        // Assumes the layout root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        val rootView: ConstraintLayout = view as ConstraintLayout
        binding = PaidGiftBagBinding(
            rootView,
            buy,
            ivClose,
            ivGift_1,
            ivGift_2,
            ivGift_3,
            tvGiftNum_1,
            tvGiftNum_2,
            tvGiftNum_3,
            tvGiftSubTitle_1,
            tvGiftSubTitle_2,
            tvGiftSubTitle_3,
            tvGiftType_1,
            tvGiftType_2,
            tvGiftType_3,
            tvHour,
            tvMinute,
            tvSecond
        )
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the countdown so it does not keep ticking after its views are gone.
        countDownTimer?.cancel()
        // report that the dialog was closed without buying
        if (shouldReportClose) {
            // Also runs when onViewCreated dismissed for a null luckyBagInfo, in which case the
            // event carries null.
            org.greenrobot.eventbus.EventBus.getDefault().post(PaidGiftBagCloseEvent(luckyBagInfo))
        }
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registered before the null check, so the early dismissal still reaches the unregister in
        // onDestroyView.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
        super.onViewCreated(view, savedInstanceState)
        if (luckyBagInfo == null) {
            dismissAllowingStateLoss()
            return
        }
        // Every refreshState emission reloads the daily task list.
        observe(viewModel.refreshState) {
            viewModel.getDailyTaskList()
        }
        observe(viewModel.errors) { throwable ->
            throwable.message?.let {
                app.ui2.showMessage(it)
            }
        }
        binding.ivClose.setOnClickListener {
            dismissWithAnimation()
        }
        // The label falls back to an empty price when the product or its sku details are missing.
        val payPrice: DiamondProduct? = PaymentManager.findActivityProduct("small_gift_pack")
        val price = payPrice?.skuDetails?.price ?: ""
        binding.buy.text = getString(R.string.xx_purchase, price)
        binding.buy.setOnClickListener {
            // The click is handed to DialogClickListener together with this dialog.
            DialogClickListener(this, 13).onClick(it)
        }
        // Only three slots exist, so any rewards after the third are not shown.
        val gifts = arrayListOf(
            PaidGiftBagItemView(binding.ivGift1, binding.tvGiftType1, binding.tvGiftNum1, binding.tvGiftSubTitle1),
            PaidGiftBagItemView(binding.ivGift2, binding.tvGiftType2, binding.tvGiftNum2, binding.tvGiftSubTitle2),
            PaidGiftBagItemView(binding.ivGift3, binding.tvGiftType3, binding.tvGiftNum3, binding.tvGiftSubTitle3)
        )
        val giftBagInfo = luckyBagInfo
        // An empty or null reward list skips both slot binding and the countdown. For example, 5
        // rewards give subList(0, 3) and 2 rewards give subList(0, 2).
        giftBagInfo?.rewards_info?.takeIf { it.isNotEmpty() }?.let { items ->
            items
                .subList(0, if (items.size <= 3) items.size else 3)
                .forEachIndexed { index, item ->
                    val gift = gifts[index]
                    // A null reward leaves its slot in the layout's default state.
                    if (item == null) {
                        return@forEachIndexed
                    }
                    gift.giftIcon.loadImageSimple(item.resource_info?.thumbnail)
                    val resType = item.resource_type ?: ""
                    gift.giftType.text = Gift.getShowResType(resType)
                    // The price badge is made visible only for a positive price; otherwise it
                    // keeps its layout visibility.
                    if ((item.resource_info?.price ?: 0) > 0) {
                        gift.giftNum.visibility = View.VISIBLE
                        gift.giftNum.text = (item.resource_info?.price ?: 0).toString()
                    }
                    // Gifts and diamond rings show a count, for example num 3 gives "x3"; other
                    // types show a duration instead.
                    if (resType == "gift" || resType == "diamond_ring") {
                        gift.giftSubTitle.text = "x" + item.num
                        gift.giftSubTitle.visibility = View.VISIBLE
                    } else {
                        // The duration is days per item times the count. For example, valid_day 7
                        // and num 2 give 14 and the plural string, 1 gives the singular string,
                        // and 0 or a missing value leaves the subtitle hidden.
                        val totalDay = (item.valid_day ?: 0) * (item.num ?: 0)
                        if (totalDay > 0) {
                            if (totalDay > 1) {
                                gift.giftSubTitle.text = getString(R.string.xx_days, totalDay.toString())
                            } else {
                                gift.giftSubTitle.text = getString(R.string.xx_day, totalDay.toString())
                            }
                            gift.giftSubTitle.visibility = View.VISIBLE
                        }
                    }
                }
            // Milliseconds left, with the end time compared against the current epoch
            // milliseconds.
            val countDownTime = luckyBagInfo!!.count_down_end_time - System.currentTimeMillis()
            // Cancels any earlier timer so two countdowns never drive the same views.
            countDownTimer?.cancel()
            countDownTimer = RoomCountdownTimer(countDownTime, this)
            countDownTimer?.start()
        }
        // The page name stays empty when there is no current base activity.
        val baseActivity = ActivityHolder.getCurrentBaseActivity()
        var pageName = ""
        if (baseActivity != null) {
            pageName = baseActivity.getPageName()
        }
        // An impression is tracked each time the view is created, tagged with the page, element,
        // campaign and source.
        val event = GAEvent("impr")
        event.setPageName(pageName)
        event.setPageElement("discount_package")
        event.setCampaign("party")
        event.setSource(source)
        event.track2()
    }

    @org.greenrobot.eventbus.Subscribe
    fun onBuyPaidGiftBagSuccessEvent(event: BuyPaidGiftBagSuccessEvent) {
        // Cleared before dismissing, because onDestroyView reads the flag to decide whether to
        // post the close event.
        shouldReportClose = false
        dismissAllowingStateLoss()
    }

    /**
     * Routes every dismiss() call through the animated path.
     */
    override fun dismiss() {
        dismissWithAnimation()
    }

    /**
     * Shrinks the window's decor view to zero over 300 ms while moving it by half its width and
     * half its height. DismissAnimatorListener receives the animation's callbacks.
     */
    fun dismissWithAnimation() {
        if (!animated) {
            dismissAllowingStateLoss()
            return
        }
        // Requires both the dialog and its window to exist; the !! throws otherwise.
        val decorView: View = dialog!!.window!!.decorView
        val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(decorView, "scaleX", 1.0f, 0.0f)
        val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(decorView, "scaleY", 1.0f, 0.0f)
        val x = decorView.width.toFloat()
        val translationX = ObjectAnimator.ofFloat(decorView, "translationX", 0f, x / 2)
        val translationY =
            ObjectAnimator.ofFloat(decorView, "translationY", 0.0f, decorView.height.toFloat() / 2)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, scaleY, translationX, translationY)
        animatorSet.duration = 300L
        animatorSet.addListener(DismissAnimatorListener(this))
        animatorSet.start()
    }

    object Launcher {
        fun show(
            context: Context,
            luckyBagInfo: UnpayLuckyBagInfo?,
            animated: Boolean,
            source: String,
        ) {
            // The elvis operator binds tighter than <, so this reads as (size ?: 0) < 3. A null
            // bag or fewer than three rewards shows nothing, for example 2 rewards return here
            // while 3 or more go on.
            if (luckyBagInfo?.rewards_info?.size ?: 0 < 3) {
                return
            }
            val dialog = PaidGiftBagDialog()
            dialog.luckyBagInfo = luckyBagInfo
            dialog.animated = animated
            dialog.source = source
            // Passes the context and the configured dialog to LiteEyeUtils.showDialogSafely, which
            // handles the actual showing.
            LiteEyeUtils.showDialogSafely(context, dialog)
        }
    }
}
