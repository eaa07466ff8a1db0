/*
 * Shows a dialog of unpaid lucky bag rewards, filled from the UnpayLuckyBagInfo, animated flag and
 * source that the companion show sets before the dialog is displayed. onViewCreated logs an
 * impression, binds one reward row per known resource_type and starts a countdown to
 * count_down_end_time. The dialog is registered on EventBus from onCreateView to onDestroyView; a
 * BuyLuckyBagSuccessEvent closes it without posting UnpayLuckyBagInfoUpdateEvent, and any other
 * close posts that update. Every dismiss() call goes through animateDismiss, which shrinks the
 * window only when animated is true.
 */
package party.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.party.dailytask.PartyDailyTasksViewModel
import app.profile2.ClickListener
import app.ui.LiteEyeUtils
import app.ui.binding.LuckyBagDialogBinding
import app.ui2.loadImageSimple
import app.ui2.observe
import app.ui2.showMessage
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.party.entity.UnpayLuckyBagInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.MiscUtils

class UnpayLuckyBagDialog : HiltViewFragmentLegacy() {

    lateinit var binding: LuckyBagDialogBinding
    /**
     * Kept so it can be cancelled in onDestroyView and before a new timer replaces it in
     * onViewCreated.
     */
    private var countDownTimer: PartyCountdownTimer? = null
    /**
     * A null value makes onViewCreated close the dialog at once; the value is also sent in the
     * update event on destroy.
     */
    var luckyBagInfo: UnpayLuckyBagInfo? = null
    /**
     * When false, the close button and dismiss() close at once; when true, they run the 300 ms
     * shrink animation first.
     */
    var animated: Boolean = false
    var source: String = "auto"
    /**
     * Cleared only by the purchase success event, so onDestroyView then skips posting the update
     * event.
     */
    private var shouldNotify = true

    private val viewModel: PartyDailyTasksViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registering here pairs with the unregister in onDestroyView.
        binding = LuckyBagDialogBinding.inflate(inflater, null, false)
        EventBus.getDefault().register(this)
        return binding.root
    }

    /**
     * The animation end calls dismissAllowingStateLoss rather than dismiss, so this override does
     * not call itself again.
     */
    override fun dismiss() {
        animateDismiss()
    }


    @Subscribe
    fun onBuyUnpayLockyBagSuccessEvent(event: BuyLuckyBagSuccessEvent) {
        // Set before closing because onDestroyView runs afterwards and reads it.
        shouldNotify = false
        dismissAllowingStateLoss()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        countDownTimer?.cancel()
        // The posted info can be null when the dialog closed for lack of data.
        if (shouldNotify) {
            EventBus.getDefault().post(UnpayLuckyBagInfoUpdateEvent(luckyBagInfo))
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val data = luckyBagInfo
        // Closes before tracking or wiring listeners, since nothing can be shown.
        if (data == null) {
            dismissAllowingStateLoss()
            return
        }

        val builder = MiscUtils.buildRequest(
            "impr",
            "party_room",
            "unpay_lucky_bags",
            "party"
        )
        builder.putString("source", source)
        builder.track()

        // Each refreshState emission reloads the daily task list.
        observe(viewModel.refreshState) {
            viewModel.getDailyTaskList()
        }

        observe(viewModel.errors) {
            it.message?.showMessage()
        }

        binding.ivClose.setOnClickListener {
            if (!animated) {
                dismissAllowingStateLoss()
            } else {
                animateDismiss()
            }
        }

        binding.buy.setOnClickListener(ClickListener(this, 25))

        val items = data.rewards_info
        // Returning here also skips starting the countdown.
        if (items.isNullOrEmpty()) {
            return
        }

        for (item in items) {
            // Unknown types are ignored, and a later item of the same type overwrites the views
            // set by an earlier one.
            when (item.resource_type) {
                "gift" -> {
                    binding.ivGift.loadImageSimple(item.resource_info?.thumbnail)
                    binding.tvGiftName.text = item.resource_info?.name ?: ""
                    binding.tvGiftNum.text = "x" + item.num
                    // A valid_day of 1 gives "1" plus the _day string and 3 gives "3" plus _days;
                    // null or 0 leaves the subtitle as the layout sets it.
                    item.valid_day?.takeIf { it > 0 }?.let {
                        binding.tvGiftSubTitle.text = if (it > 1) {
                            it.toString() + OfoApp.getContext().getString(R.string._days)
                        } else {
                            it.toString() + OfoApp.getContext().getString(R.string._day)
                        }
                        binding.tvGiftSubTitle.visibility = View.VISIBLE
                    }
                }

                "frame" -> {
                    binding.ivFrame.loadImageSimple(item.resource_info?.thumbnail)
                    binding.tvFrameName.text = item.resource_info?.name ?: ""
                    item.valid_day?.takeIf { it > 0 }?.let {
                        binding.tvFrameSubTitle.text = if (it > 1) {
                            it.toString() + OfoApp.getContext().getString(R.string._days)
                        } else {
                            it.toString() + OfoApp.getContext().getString(R.string._day)
                        }
                        binding.tvFrameSubTitle.visibility = View.VISIBLE
                    }
                    // A positive num shows "x" and the count; null or 0 hides the count view.
                    item.num?.takeIf { it > 0 }?.let {
                        binding.tvFrameNum.text = "x" + item.num
                        binding.tvFrameNum.visibility = View.VISIBLE
                    } ?: let { binding.tvFrameNum.visibility = View.GONE }
                }

                "coins_return" -> {
                    item.valid_day?.takeIf { it > 0 }?.let {
                        binding.tvCoinsReturnLimitSubTitle.text = if (it > 1) {
                            it.toString() + OfoApp.getContext().getString(R.string._days)
                        } else {
                            it.toString() + OfoApp.getContext().getString(R.string._day)
                        }
                        binding.tvCoinsReturnLimitSubTitle.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Cancels any earlier timer so two never run at once.
        countDownTimer?.cancel()
        // Milliseconds left, for example 5000 when the end time is five seconds ahead; it is zero
        // or negative once that time has passed.
        val diff =
            (data.count_down_end_time - System.currentTimeMillis())
        countDownTimer = PartyCountdownTimer(diff, this)
        countDownTimer?.start()
    }


    fun animateDismiss() {
        // Without animation the dialog closes immediately.
        if (!animated) {
            dismissAllowingStateLoss()
            return
        }

        // Assumes the dialog is showing, so its window and decor view exist.
        val window = dialog!!.window
        val view = window!!.decorView
        val scaleXAnim: Animator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f)
        val scaleYAnim: Animator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0f)
        // Together with scaling to zero about the centre, shifting by half the width and height
        // shrinks the view toward its bottom-right corner, for example 400 px right on an 800 px
        // wide view.
        val translateXAnim: Animator = ObjectAnimator.ofFloat(view, "translationX", 0f, view.width / 2f)
        val translateYAnim: Animator = ObjectAnimator.ofFloat(view, "translationY", 0f, view.height / 2f)

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleXAnim, scaleYAnim, translateXAnim, translateYAnim)
        animatorSet.setDuration(300)
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Only a finished animation closes the dialog; a cancelled one leaves it open.
            override fun onAnimationEnd(animation: Animator) {
                dismissAllowingStateLoss()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animatorSet.start()
    }

    companion object {

        fun show(
            context: Context,
            info: UnpayLuckyBagInfo?,
            animated: Boolean = false,
            source: String = "auto"
        ) {
            // The values are set on the instance before it is shown, because onViewCreated reads
            // them.
            val dialog = UnpayLuckyBagDialog()
            dialog.luckyBagInfo = info
            dialog.animated = animated
            dialog.source = source
            LiteEyeUtils.showDialogSafely(context, dialog)
        }
    }
}
