/*
 * A full-screen priority dialog for a month-end recharge bonus that can open with a video before
 * its content. onCreateView checks each required child view and builds the binding. onViewCreated
 * logs an impression, wires the close icon, and then either hands the anim view to
 * MonthEndVideoListener or binds the content at once. bindContent swaps the anim view for the
 * content panel, startEntryAnimation binds the content and scales it in, and updateCountdown
 * writes the remaining time as hh:mm:ss. isVideoMode has to be set before the view is created,
 * because it is read only in onViewCreated.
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
import com.sylabex.app.R
import com.sylabex.third.floatingview.PartyTimerFloatView
import com.tencent.qgame.animplayer.AnimView
import app.dialog.PriorityDialog
import app.dispatch2.DispatchRunnable
import app.ui.binding.MonthEndRechargeBinding
import androidx.viewbinding.ViewBindings

class MonthEndRechargeDialog : PriorityDialog() {

    /**
     * Assigned only in onCreateView; every method except updateCountdown reads it without
     * checking, so those methods must run after the view exists.
     */
    lateinit var binding: MonthEndRechargeBinding

    companion object {
        const val INVALID_ID = 0
    }

    /**
     * Invoked on dismissal before the base class handles it; when it is null, nothing extra runs.
     */
    var onDismissCallback: (() -> Unit)? = null
    /**
     * Read once in onViewCreated, so changing it afterwards does not switch modes.
     */
    var isVideoMode: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog window is built, so the full-screen
        // theme takes effect.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_month_end_recharge, null, false)
        // Each required child is looked up in turn, and the first missing one throws a
        // NullPointerException naming its resource, so this nesting order decides which id is
        // reported when several are absent.
        val animView = ViewBindings.findChildViewById(view, R.id.anim_view) as AnimView?
        if (animView != null) {
            // cl_content, iv_expire_time_bg and tv_expire_time_desc are only checked for presence;
            // the binding does not keep them, but the layout must still contain them.
            val clContent = ViewBindings.findChildViewById(view, R.id.cl_content) as ConstraintLayout?
            if (clContent != null) {
                val clContentRoot = ViewBindings.findChildViewById(view, R.id.cl_content_root) as ConstraintLayout?
                if (clContentRoot != null) {
                    val ivClose = ViewBindings.findChildViewById(view, R.id.iv_close) as ImageView?
                    if (ivClose != null) {
                        val ivExpireTimeBg = ViewBindings.findChildViewById(view, R.id.iv_expire_time_bg) as ImageView?
                        if (ivExpireTimeBg != null) {
                            val tvDesc = ViewBindings.findChildViewById(view, R.id.tv_desc) as TextView?
                            if (tvDesc != null) {
                                val tvDesc2 = ViewBindings.findChildViewById(view, R.id.tv_desc2) as TextView?
                                if (tvDesc2 != null) {
                                    val tvDesc3 = ViewBindings.findChildViewById(view, R.id.tv_desc3) as TextView?
                                    if (tvDesc3 != null) {
                                        val tvExpireTime = ViewBindings.findChildViewById(view, R.id.tv_expire_time) as TextView?
                                        if (tvExpireTime != null) {
                                            val tvExpireTimeDesc = ViewBindings.findChildViewById(view, R.id.tv_expire_time_desc) as TextView?
                                            if (tvExpireTimeDesc != null) {
                                                // The root is cast to ConstraintLayout, so the
                                                // layout's top element has to be one, or this cast
                                                // throws ClassCastException.
                                                binding = MonthEndRechargeBinding(
                                                    view as ConstraintLayout,
                                                    animView,
                                                    clContentRoot,
                                                    ivClose,
                                                    tvDesc,
                                                    tvDesc2,
                                                    tvDesc3,
                                                    tvExpireTime
                                                )
                                                return view
                                            } else {
                                                // A let whose body throws has type Nothing, which is
                                                // why it can follow return; this branch never yields
                                                // a view.
                                                return R.id.tv_expire_time_desc.let {
                                                    throw NullPointerException(
                                                        "Missing required view with ID: ".plus(view.resources.getResourceName(it))
                                                    )
                                                }
                                            }
                                        } else {
                                            return R.id.tv_expire_time.let {
                                                throw NullPointerException(
                                                    "Missing required view with ID: ".plus(view.resources.getResourceName(it))
                                                )
                                            }
                                        }
                                    } else {
                                        return R.id.tv_desc3.let {
                                            throw NullPointerException(
                                                "Missing required view with ID: ".plus(view.resources.getResourceName(it))
                                            )
                                        }
                                    }
                                } else {
                                    return R.id.tv_desc2.let {
                                        throw NullPointerException(
                                            "Missing required view with ID: ".plus(view.resources.getResourceName(it))
                                        )
                                    }
                                }
                            } else {
                                return R.id.tv_desc.let {
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(view.resources.getResourceName(it))
                                    )
                                }
                            }
                        } else {
                            return R.id.iv_expire_time_bg.let {
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(view.resources.getResourceName(it))
                                )
                            }
                        }
                    } else {
                        return R.id.iv_close.let {
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(view.resources.getResourceName(it))
                            )
                        }
                    }
                } else {
                    return R.id.cl_content_root.let {
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(view.resources.getResourceName(it))
                        )
                    }
                }
            } else {
                return R.id.cl_content.let {
                    throw NullPointerException(
                        "Missing required view with ID: ".plus(view.resources.getResourceName(it))
                    )
                }
            }
        } else {
            return R.id.anim_view.let {
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(it))
                )
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The impression is logged every time the view is created, so a recreated dialog logs
        // again.
        androidx.exifinterface.media.TrackingHelpers.trackPageEvent("impr", "wallet", "large_recharge_bonus", "recharge")
        // Close clicks go to a listener built with this dialog and code 4.
        binding.ivClose.setOnClickListener(com.applovin.impl.mediation.debugger.ui.testmode.ScreenClickListener(this, 4))
        // In video mode bindContent is not called here, so the content panel keeps its layout
        // state until bindContent or startEntryAnimation runs; the anim view instead gets
        // MonthEndVideoListener, center-crop scaling and the asset file name.
        if (isVideoMode) {
            binding.animView.run {
                setAnimListener(MonthEndVideoListener(this@MonthEndRechargeDialog))
                setScaleType(yt.e_2.CENTER_CROP)
                c(requireContext().assets, "vap_monthly_recharge.mp4")
            }
        } else {
            bindContent()
        }
    }

    fun bindContent() {
        // Hiding the anim view and showing the content root lets the same call serve both after
        // the video and with no video at all.
        binding.animView.visibility = View.GONE
        val clContentRoot = binding.clContentRoot
        clContentRoot.visibility = View.VISIBLE
        // context is null once the dialog is detached, and in that case the text is set to null.
        binding.tvDesc.text = context?.getString(R.string.pay_month_end_recharge_desc)
        binding.tvDesc2.text = context?.getString(R.string.pay_month_end_recharge_desc2)
        // DispatchRunnable, built with this dialog and 15, is posted on tvDesc3 so it runs later
        // on the main thread rather than inside bindContent.
        binding.tvDesc3.post(DispatchRunnable(this, 15))
    }

    fun startEntryAnimation() {
        bindContent()
        // Both animators start the content root at scale 0, so it grows from nothing to full size.
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.clContentRoot, "scaleY", 0f, 1f)
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.clContentRoot, "scaleX", 0f, 1f)
        AnimatorSet().run {
            playTogether(scaleYAnimator, scaleXAnimator)
            // The two axes play together for 600 ms, so width and height grow in step.
            setDuration(600L)
            start()
        }
    }

    /** After the intro video: the content grows in, as startEntryAnimation does. */
    fun showContentWithAnimation() = startEntryAnimation()
    fun updateCountdown(timeSeconds: Long) {
        // Calls that arrive before onCreateView has built the binding are dropped instead of
        // failing on the lateinit property.
        if (!::binding.isInitialized) return
        val roundToSeconds = PartyTimerFloatView.DurationUtil.roundToSeconds(timeSeconds)
        // The rounded value is narrowed to Int before it is split into hours, minutes and seconds.
        val timeSecondsToInt = roundToSeconds.toInt()
        var remainingTime = timeSecondsToInt
        // Example: 3725 gives hours 1, and the apply block cuts remainingTime to 125, so minutes
        // is 2 and seconds is 5, shown as 01:02:05; 59 gives 00:00:59.
        val hours = if (remainingTime >= 3600) {
            remainingTime / 3600
        } else {
            0
        }.apply {
            if (this > 0) {
                remainingTime %= 3600
            }
        }
        val minutes = remainingTime / 60
        val seconds = remainingTime % 60
        // %02d pads each field to at least two digits but sets no maximum, so 100 hours prints as
        // 100.
        binding.tvExpireTime.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
