/*
 * Full-screen reward dialog that reads a coin count, a percentage and a level string from its
 * arguments and picks its title, text and image by the prefix of the level. onCreateView inflates
 * the layout and builds dialogReceiveSuccessBinding, which onViewCreated, startAnimation and
 * ReceiveAnimatorListener all read, so it must succeed first. onViewCreated fills the views, then
 * startAnimation pops the centre frame in over 160 ms while a badge spins without end, and when
 * the fade ends the listener reveals the remaining views. The running AnimatorSet is kept so
 * onDestroyView can cancel it.
 */
package app.clicks

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout

import com.valdator.app.ad.bean.CheckCompleteResp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.view.PerLineVerticalGradientTextView

import app.base.ext.BaseDialogFragment
import app.ui.binding.ProfileCardBinding

import org.libpag.PAGImageView

import androidx.viewbinding.ViewBindings

class ReceiveAwardDialog : BaseDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 上报曝光事件
        androidx.exifinterface.media.TrackingHelpers.trackPageEvent("impr", "recharge_coins", "received_coins", "ad")
    }
    /**
     * Built once, on first access. Without arguments, coins and percent fall back to INIT_VALUE
     * (0) and level is null; a missing "coin" or "percent" key also reads as 0 through
     * Bundle.getInt. A null level makes onViewCreated dismiss the dialog.
     */
    val completeResult: CheckCompleteResp by lazy {
        CheckCompleteResp(
            coins = arguments?.getInt("coin") ?: INIT_VALUE,
            exceeded_percent = arguments?.getInt("percent") ?: INIT_VALUE,
            level = arguments?.getString("level")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The background is black with alpha e6, about 90% opaque, and onStart sets dimAmount to 0
        // so this drawable alone shades the screen.
        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(Color.parseColor("#e6000000"))
        )
        val view = inflater.inflate(R.layout.dialog_receive_success_v2, container, false)
        // 逐个查找子视图，缺少任何一个时抛出异常
        var missingId = R.id.award_iv
        val awardIv = ViewBindings.findChildViewById(view, R.id.award_iv) as AppCompatImageView?
        if (awardIv != null) {
            // Each step stores the next id in missingId before looking it up, so the exception
            // names the first view not found. For example, if award_iv is found but center_img_fl
            // is not, the message names center_img_fl.
            missingId = R.id.center_img_fl
            val centerImgFl = ViewBindings.findChildViewById(view, R.id.center_img_fl) as FrameLayout?
            if (centerImgFl != null) {
                missingId = com.appsflyer.R.id.content
                val content = ViewBindings.findChildViewById(view, com.appsflyer.R.id.content) as AppCompatTextView?
                if (content != null) {
                    missingId = com.appsflyer.R.id.light
                    val light = ViewBindings.findChildViewById(view, com.appsflyer.R.id.light) as AppCompatImageView?
                    if (light != null) {
                        missingId = R.id.pag_animation_view
                        val pagAnimationView = ViewBindings.findChildViewById(view, R.id.pag_animation_view) as PAGImageView?
                        if (pagAnimationView != null) {
                            missingId = R.id.place_view
                            val placeView = ViewBindings.findChildViewById(view, R.id.place_view) as View?
                            if (placeView != null) {
                                missingId = R.id.receive_tv
                                val receiveTv = ViewBindings.findChildViewById(view, R.id.receive_tv) as AppCompatTextView?
                                if (receiveTv != null) {
                                    missingId = com.appsflyer.R.id.title
                                    val title = ViewBindings.findChildViewById(view, com.appsflyer.R.id.title) as PerLineVerticalGradientTextView?
                                    if (title != null) {
                                        missingId = R.id.tv_coins_count
                                        val tvCoinsCount = ViewBindings.findChildViewById(view, R.id.tv_coins_count) as AppCompatTextView?
                                        if (tvCoinsCount != null) {
                                            // The root must be a ConstraintLayout or this cast
                                            // throws ClassCastException; the binding is assigned
                                            // only on this path.
                                            dialogReceiveSuccessBinding = ProfileCardBinding(
                                                view as ConstraintLayout, awardIv, centerImgFl, content, light,
                                                pagAnimationView, placeView, receiveTv, title, tvCoinsCount
                                            )
                                            return view
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    companion object {
        private const val INIT_VALUE = 0
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start: MATCH_PARENT for width and height makes the window fill the screen,
        // and dimAmount 0 removes the dim behind it.
        dialog?.window?.apply {
            val attributes = attributes
            attributes.dimAmount = 0f
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT
            setAttributes(attributes)
        }
    }

    /**
     * Set in onCreateView and read here and by ReceiveAnimatorListener; reading it before
     * onCreateView has returned throws UninitializedPropertyAccessException.
     */
    lateinit var dialogReceiveSuccessBinding: ProfileCardBinding

    private var animatorSet: AnimatorSet? = null

    override fun onDestroyView() {
        animatorSet?.cancel()
        animatorSet = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null level ends here, before any view is filled or animation started, which is what
        // makes the later level!! assertions hold.
        if (completeResult.level == null) {
            dismiss()
            return
        }
        val startColor = Color.parseColor("#FFFFFBDD") // 渐变起始颜色
        val endColor = Color.parseColor("#FFFFD03A") // 渐变结束颜色

        dialogReceiveSuccessBinding.title.apply {
            // 设置自定义渐变颜色
            gradientStartColor = startColor
            gradientEndColor = endColor
            invalidate()
        }
        // The choice goes by prefix: a level such as "high_1" picks the high title, one starting
        // with "medium" picks the medium title, and anything else falls through to the low title.
        // The same prefix tests pick the content and the image below.
        val level = if (completeResult.level!!.startsWith("high")) {
            getString(R.string.receive_award_high_level_title)
        } else if (completeResult.level!!.startsWith("medium")) {
            getString(R.string.receive_award_medium_level_title)
        } else {
            getString(R.string.receive_award_low_level_title)
        }
        dialogReceiveSuccessBinding.title.text = level

        if (completeResult.level!!.startsWith("high")) {
            // The string resource is formatted with exceeded_percent. With 85, the text "85%" is
            // then highlighted wherever it appears, and nothing is highlighted if the formatted
            // text does not contain that exact substring.
            val string = getString(R.string.receive_award_high_level_content)
            val content = string.format(completeResult.exceeded_percent)
            dialogReceiveSuccessBinding.content.text = content
            // 高亮显示百分比
            val highlightText = "${completeResult.exceeded_percent}%"
            val highlightColor = Color.parseColor("#FFFFD581")
            dialogReceiveSuccessBinding.content.highlightKeyword(content, highlightText, highlightColor)
        } else if (completeResult.level!!.startsWith("medium")) {
            val string = getString(R.string.receive_award_medium_level_content)
            // Same pattern with coins: for 120 the highlighted substring is "120 coins".
            val content = string.format(completeResult.coins)
            dialogReceiveSuccessBinding.content.text = content
            // 高亮显示金币数
            val highlightText = "${completeResult.coins} coins"
            val highlightColor = Color.parseColor("#FFFFD581")
            dialogReceiveSuccessBinding.content.highlightKeyword(content, highlightText, highlightColor)
        } else {
            val string = getString(R.string.receive_award_low_level_content)
            dialogReceiveSuccessBinding.content.text = string
        }

        // Shows the coin count with a plus sign whatever the level, so 120 becomes "+120".
        dialogReceiveSuccessBinding.countView.text = "+${completeResult.coins}"

        val image = if (completeResult.level!!.startsWith("high")) {
            R.mipmap.receive_award_high
        } else if (completeResult.level!!.startsWith("medium")) {
            R.mipmap.receive_award_medium
        } else {
            R.mipmap.receive_award_low
        }
        dialogReceiveSuccessBinding.avatarView.setImageResource(image)
        // Tapping receiveTv dismisses the dialog, which leads to onDestroyView cancelling the
        // animations.
        dialogReceiveSuccessBinding.receiveTv.setOnClickListener { dismiss() }
        startAnimation()
    }
    /**
     * Runs the four animators in one AnimatorSet. playTogether starts them all at once, so the
     * rotation's startDelay is what places it after the 160 ms pop-in.
     */
    private fun startAnimation() {
        // 缩放动画
        val scaleXUp = ObjectAnimator.ofFloat(dialogReceiveSuccessBinding.frameLayout, "scaleX", 0f, 1f).apply {
            duration = 160L
        }
        val scaleYUp = ObjectAnimator.ofFloat(dialogReceiveSuccessBinding.frameLayout, "scaleY", 0f, 1f).apply {
            duration = 160L
        }
        val alphaUp = ObjectAnimator.ofFloat(dialogReceiveSuccessBinding.frameLayout, "alpha", 0f, 1f).apply {
            duration = 160L
            // Only the alpha animator carries the listener, so the delayed reveal is scheduled
            // once, when the fade reaches 1 at 160 ms; the views then appear about 210 ms after
            // start.
            addListener(ReceiveAnimatorListener(this@ReceiveAwardDialog))
        }
        // 旋转动画
        val rotateAnimation = ObjectAnimator.ofFloat(
            dialogReceiveSuccessBinding.badgeView, View.ROTATION, 0f, 360f
        ).apply {
            duration = 4000 // 旋转一周的时间
            repeatCount = ObjectAnimator.INFINITE
            // Linear interpolation keeps the badge turning at a steady 90 degrees per second (360
            // degrees over 4000 ms), with no slowdown at each repeat.
            interpolator = LinearInterpolator()
            // 缩放动画结束后再开始旋转
            startDelay = 160L
        }
        animatorSet = AnimatorSet().apply {
            playTogether(scaleXUp, scaleYUp, alphaUp, rotateAnimation )
            start()
        }
    }
}
