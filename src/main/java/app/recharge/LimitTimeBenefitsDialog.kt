/*
 * Full-screen dialog offering a time-limited reward described by an UrgeRechargeInfo. onCreateView
 * inflates the layout and builds the binding that every later method uses. onViewCreated tracks an
 * impression, fills in the gift views, and either plays an intro video or shows the offer at once.
 * showContentWithAnimation hides the video and scales the offer in, and updateCountdown redraws
 * the timer digits each time it is called.
 */
package app.recharge

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ext.BaseDialogFragment
import app.ui.binding.LimitTimeBenefitsBinding
import app.ui2.loadImageSimple
import com.sylabex.app.R
import com.sylabex.bill.UrgeRechargeInfo
import com.sylabex.third.floatingview.PartyTimerFloatView.DurationUtil as PartyTimerFloatView
import com.tencent.qgame.animplayer.AnimView

class LimitTimeBenefitsDialog : BaseDialogFragment() {

    /**
     * Read once in onViewCreated, so it must be set before the view is created; true plays the
     * bundled video first.
     */
    var useVideo = false
    /**
     * Also read only in onViewCreated; when it is null, the gift image, name, count and price keep
     * their layout defaults.
     */
    var rechargeInfo: UrgeRechargeInfo? = null
    /**
     * Invoked before the base dismissal each time the dialog is dismissed.
     */
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Assigned in onCreateView. updateCountdown checks it, so calls made before the view exists
     * are skipped, while the other methods assume it is already set.
     */
    lateinit var binding: LimitTimeBenefitsBinding

    companion object {
        private const val DEFAULT_STYLE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_STYLE, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, and the root must be a ConstraintLayout or the cast that
        // builds the binding throws.
        val contentView = inflater.inflate(R.layout.dialog_limit_time_benefits, null, false)

        // Every view of the layout must be present, otherwise inflation fails
        fun <T : View> findRequired(id: Int): T =
            contentView.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(contentView.resources.getResourceName(id))
                )

        val animView = findRequired<AnimView>(R.id.anim_view)
        // Looked up only to enforce that it exists; this view and the other unsaved lookups are
        // not kept in the binding.
        findRequired<ConstraintLayout>(R.id.cl_content)
        val clContentRoot = findRequired<ConstraintLayout>(R.id.cl_content_root)
        val ivClose = findRequired<ImageView>(R.id.iv_close)
        val ivGift = findRequired<ImageView>(R.id.iv_gift)
        findRequired<TextView>(R.id.tv_colon)
        findRequired<TextView>(R.id.tv_desc_bottom)
        findRequired<TextView>(R.id.tv_desc_top)
        val tvGiftName = findRequired<TextView>(R.id.tv_gift_name)
        val tvGiftNum = findRequired<TextView>(R.id.tv_gift_num)
        val tvGiftPrice = findRequired<TextView>(R.id.tv_gift_price)
        findRequired<TextView>(R.id.tv_gift_type)
        val tvTime1 = findRequired<TextView>(R.id.tv_time_1)
        val tvTime2 = findRequired<TextView>(R.id.tv_time_2)
        val tvTime3 = findRequired<TextView>(R.id.tv_time_3)
        val tvTime4 = findRequired<TextView>(R.id.tv_time_4)

        LimitTimeBenefitsBinding(
            contentView as ConstraintLayout,
            animView,
            clContentRoot,
            ivClose,
            ivGift,
            tvGiftName,
            tvGiftNum,
            tvGiftPrice,
            tvTime1,
            tvTime2,
            tvTime3,
            tvTime4,
        ).also {
            binding = it
        }
        return contentView
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        androidx.exifinterface.media.TrackingHelpers.trackPageEvent("impr", "wallet", "limit_time_benefit", "recharge")

        binding.apply {
            // dismissAllowingStateLoss lets the close button work even after the host has saved
            // its state.
            ivClose.setOnClickListener { dismissAllowingStateLoss() }

            rechargeInfo?.let { info ->
                ivGift.loadImageSimple(info.reward.resource_info.thumbnail)
                tvGiftNum.text = "x${info.reward.num}"
                tvGiftName.text = info.reward.resource_info.name
                tvGiftPrice.text = info.reward.resource_info.price.toString()
            }

            // With video, the offer stays as the layout defines it until showContentWithAnimation
            // or refresh runs; without video, it is shown at once with no scale animation.
            if (useVideo) {
                this.animView.setAnimListener(VideoAdListener(this@LimitTimeBenefitsDialog))
                this.animView.setScaleType(yt.e_2.CENTER_CROP)
                this.animView.startPlay(requireContext().assets, "vap_limit_time_benefits.mp4")
            } else {
                animView.visibility = View.GONE
                clContentRoot.visibility = View.VISIBLE
            }
        }
    }

    /** Run when the intro video completes: the offer appears as after a failed video. */
    fun refresh() = showContentWithAnimation()

    fun showContentWithAnimation() {
        binding.apply {
            animView.visibility = View.GONE
            clContentRoot.visibility = View.VISIBLE
            // Both axes grow from 0 to full size together over 600 ms, so the offer pops out
            // around its pivot.
            val animY = ObjectAnimator.ofFloat(clContentRoot, "scaleY", 0.0f, 1.0f)
            val animX = ObjectAnimator.ofFloat(clContentRoot, "scaleX", 0.0f, 1.0f)
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(animY, animX)
            animatorSet.duration = 600
            animatorSet.start()
        }
    }

    // Shows the remaining time as mm:ss, one digit per text view
    fun updateCountdown(msecondsUntilFinished: Long) {
        if (!::binding.isInitialized) return
        val countdown =
            PartyTimerFloatView.roundToSeconds(msecondsUntilFinished)
        // For a rounded value of 754, minutes 12 and seconds 34 give the digits 1, 2, 3 and 4; 125
        // minutes would put 12 in the first view.
        val countdownMinutes = countdown / 60L
        val countdownSeconds = countdown % 60L
        binding.tvTime1.text = "${countdownMinutes / 10L}"
        binding.tvTime2.text = "${countdownMinutes % 10L}"
        binding.tvTime3.text = "${countdownSeconds / 10L}"
        binding.tvTime4.text = "${countdownSeconds % 10L}"
    }
}
