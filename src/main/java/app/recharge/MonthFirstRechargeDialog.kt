/*
 * A full-screen priority dialog for the monthly first-recharge bonus that can open with a video
 * and shows the bonus ratio from rechargeInfo along with a countdown. onCreateView checks each
 * required child and builds the binding. onViewCreated logs an impression, attaches the close
 * listener, and either starts the video path with RechargeVideoListener or binds the content
 * directly. On completion or error, RechargeVideoListener posts DispatchRunnable with this dialog
 * and 16 to the main thread. isVideoMode must be set before the view is created, and rechargeInfo
 * must be set before bindContent runs.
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
import callback.CallbackRunnable
import ui.click.SwitchClickListener
import com.sylabex.app.R
import com.sylabex.bill.MonthFirstRechargeInfo
import com.sylabex.third.floatingview.PartyTimerFloatView
import com.tencent.qgame.animplayer.AnimView
import app.dialog.PriorityDialog
import app.ui.binding.MonthFirstRechargeBinding
import androidx.viewbinding.ViewBindings

class MonthFirstRechargeDialog : PriorityDialog() {

    /**
     * Set only in onCreateView; updateCountdown is the one method that checks it before use.
     */
    lateinit var binding: MonthFirstRechargeBinding

    companion object {
        const val INVALID_ID = 0
    }

    var onDismissCallback: (() -> Unit)? = null
    var isVideoMode: Boolean = false
    /**
     * Supplies bonus_ratio for the description and is read each time bindContent runs.
     */
    var rechargeInfo: MonthFirstRechargeInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the full-screen style in onCreate makes it apply to the dialog that is created
        // afterwards.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_month_first_recharge, null, false)
        // The lookups are nested, so the first absent id in this order is the one named in the
        // exception message.
        val animView = ViewBindings.findChildViewById(view, R.id.anim_view) as AnimView?
        if (animView != null) {
            val clContent = ViewBindings.findChildViewById(view, R.id.cl_content) as ConstraintLayout?
            if (clContent != null) {
                val clContentRoot = ViewBindings.findChildViewById(view, R.id.cl_content_root) as ConstraintLayout?
                if (clContentRoot != null) {
                    val ivClose = ViewBindings.findChildViewById(view, R.id.iv_close) as ImageView?
                    if (ivClose != null) {
                        // iv_expire_time_bg, like cl_content and tv_expire_time_desc, must exist
                        // in the layout but is not stored in the binding.
                        val ivExpireTimeBg = ViewBindings.findChildViewById(view, R.id.iv_expire_time_bg) as ImageView?
                        if (ivExpireTimeBg != null) {
                            val tvDesc = ViewBindings.findChildViewById(view, R.id.tv_desc) as TextView?
                            if (tvDesc != null) {
                                val tvDesc2 = ViewBindings.findChildViewById(view, R.id.tv_desc2) as TextView?
                                if (tvDesc2 != null) {
                                    val tvExpireTime = ViewBindings.findChildViewById(view, R.id.tv_expire_time) as TextView?
                                    if (tvExpireTime != null) {
                                        val tvExpireTimeDesc = ViewBindings.findChildViewById(view, R.id.tv_expire_time_desc) as TextView?
                                        if (tvExpireTimeDesc != null) {
                                            // The binding keeps the root plus six views, and the
                                            // root must be a ConstraintLayout for the cast to
                                            // succeed.
                                            binding = MonthFirstRechargeBinding(
                                                view as ConstraintLayout,
                                                animView,
                                                clContentRoot,
                                                ivClose,
                                                tvDesc,
                                                tvDesc2,
                                                tvExpireTime
                                            )
                                            return view
                                        } else {
                                            // The throw gives this branch type Nothing, so no view
                                            // is returned from it.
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
        // The callback fires before the base class finishes dismissing the dialog.
        onDismissCallback?.invoke()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The impression is tagged monthly_first_recharge_bonus and is logged whenever the view is
        // built.
        androidx.exifinterface.media.TrackingHelpers.trackPageEvent("impr", "wallet", "monthly_first_recharge_bonus", "recharge")
        binding.ivClose.setOnClickListener(SwitchClickListener(this, 4))
        // Video mode skips bindContent here; RechargeVideoListener posts DispatchRunnable(this,
        // 16) to the main thread on both completion and error.
        if (isVideoMode) {
            binding.animView.run {
                setAnimListener(RechargeVideoListener(host = this@MonthFirstRechargeDialog))
                setScaleType(yt.e_2.CENTER_CROP)
                c(requireContext().assets, "vap_monthly_recharge.mp4")
            }
        } else {
            bindContent()
        }
    }

    fun bindContent() {
        // Hides the video surface and shows the content root, so the panel takes the animation's
        // place once it is bound.
        binding.animView.visibility = View.GONE
        val clContentRoot = binding.clContentRoot
        clContentRoot.visibility = View.VISIBLE
        // bonus_ratio is multiplied by 100 and cut to an Int, so 0.2 shows 20 and 0.155 shows 15,
        // and %% prints a literal percent sign. With no rechargeInfo or no ratio, %s prints null.
        binding.tvDesc.text = String.format(
            "Get %s%% bonus coins for your first recharge every month(UTC +8).",
            rechargeInfo?.bonus_ratio?.let { (it * 100).toInt() }
        )
        // CallbackRunnable, made with this dialog and 15, is posted on tvDesc2 so it runs from the
        // main thread's queue after this call returns.
        binding.tvDesc2.post(CallbackRunnable(this, 15))
    }

    fun startEntryAnimation() {
        // Content is bound before the animators start, so the panel is visible and filled in while
        // it scales.
        bindContent()
        val scaleYAnimator = ObjectAnimator.ofFloat(binding.clContentRoot, "scaleY", 0f, 1f)
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.clContentRoot, "scaleX", 0f, 1f)
        AnimatorSet().run {
            playTogether(scaleYAnimator, scaleXAnimator)
            // Both scales go from 0 to 1 over 600 ms.
            setDuration(600L)
            start()
        }
    }

    fun updateCountdown(timeSeconds: Long) {
        // Updates that arrive before the binding exists are skipped.
        if (!::binding.isInitialized) return
        val roundToSeconds = PartyTimerFloatView.DurationUtil.roundToSeconds(timeSeconds)
        val timeSecondsToInt = roundToSeconds.toInt()
        var remainingTime = timeSecondsToInt
        // Only totals of 3600 or more produce hours: 7384 yields 2 hours with 184 left over, which
        // is 3 minutes and 4 seconds, shown as 02:03:04.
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
        // Each field is at least two digits wide, so 5 seconds shows as 05.
        binding.tvExpireTime.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
