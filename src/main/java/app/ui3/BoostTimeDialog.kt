/*
 * Shows a dimmed, centered dialog for a running boost, all fed by BoostHelper LiveData: a progress
 * bar of time used, a subtitle from the helper's multiplier and a millisecond countdown text.
 * onViewCreated subscribes to those values and, while the boost is active, replaces the countdown
 * timer held on BoostHelper. onDestroyView cancels that shared timer. The dialog closes when the
 * remaining seconds reach zero or the title is tapped.
 */
package app.ui3

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.Observer
import app.core2.TimeUtils
import app.ui.binding.BoostTimeDialogBinding
import app.ui2.playPagFileDefault
import analytics.GAEvent
import app.base.ext.BaseDialogFragment
import app.base.ext.ScreenUtils
import unnamed.ViewUtils2
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.boost.BoostHelper
import com.sylabex.ofo.business.login.LoginModel

class BoostTimeDialog : BaseDialogFragment() {

    /**
     * Observer around a lambda; two wrappers of the same function object compare equal and hash
     * alike.
     */
    class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
        override fun onChanged(t: T) {
            function(t)
        }

        override fun equals(other: Any?): Boolean {
            return other is FunctionObserver<*> && other.function == function
        }

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

    private lateinit var binding: BoostTimeDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.let { ViewUtils2.setWindowBackgroundColor(Color.TRANSPARENT, it) }
        dialog?.window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        dialog!!.window!!.setDimAmount(0.5f)
        val layoutParams = dialog?.window?.attributes
        // Screen width minus 75 dp in pixels: a 1080 px screen at density 3 gives 1080 - 225 =
        // 855.
        layoutParams?.width = ScreenUtils.getScreenWidth(OfoApp.getInstance().baseContext) - ScreenUtils.dp2px(OfoApp.getInstance(), 75f)
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams?.gravity = Gravity.CENTER
        dialog?.window?.attributes = layoutParams

        return inflater.inflate(R.layout.boost_time_dialog, null, false).apply {
            binding = BoostTimeDialogBinding.bind(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the shared timer stops ticks once the view is gone and leaves the slot empty
        // for the next dialog.
        BoostHelper.cardTimer?.cancel()
        BoostHelper.cardTimer = null
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without boost_info nothing below runs: no observers, timer, animation, click handler or
        // impression event.
        val boostInfo = LoginModel.currentUser.boost_info ?: return
        binding.progressView.max = boostInfo.boost_end_ts - boostInfo.boost_start_ts
        // The bar shows time used: a 600-long boost with 150 remaining sits at 450 of 600, and
        // with no remaining value yet it starts at 0.
        binding.progressView.progress = BoostHelper.remainingSeconds.value?.let { boostInfo.boost_end_ts - boostInfo.boost_start_ts - it } ?: 0
        BoostHelper.remainingSeconds.observe(this, FunctionObserver<Int?> {
            // A null value fails this assert; zero or below closes the dialog.
            if (it!! <= 0) {
                dismissAllowingStateLoss()
            } else {
                binding.progressView.progress = boostInfo.boost_end_ts - boostInfo.boost_start_ts - it
                binding.subtitleText.text = BoostHelper.multiplierLive.value
            }
        })
        // A millisecond count of 3,725,340 becomes 1 h with 125,340 left, then 2 min, 5 s and 34
        // hundredths, shown as 01:02:05.34; under an hour the hours field is omitted.
        BoostHelper.elapsedLive.observe(this, FunctionObserver<Long?> {
            var lastSeconds = it!!
            var hours = 0
            if (lastSeconds >= 3600 * 1000L) {
                hours = (lastSeconds / (3600 * 1000L)).toInt()
                lastSeconds %= (3600 * 1000L)
            }
            val minutes = (lastSeconds / (60 * 1000L)).toInt()
            val seconds = ((lastSeconds % (60 * 1000L)) / 1000).toInt()
            val mSeconds = ((lastSeconds % (60 * 1000L)) % 1000 / 10).toInt()
            val timeText = if (hours > 0) {
                String.format("%02d:%02d:%02d.%02d", hours, minutes, seconds, mSeconds)
            } else {
                String.format("%02d:%02d.%02d", minutes, seconds, mSeconds)
            }

            binding.countText.text = String.format("Left %s", timeText)
        })
        if (BoostHelper.isBoostActive()) {
            BoostHelper.cardTimer?.cancel()
            BoostHelper.cardTimer = null
            // The earlier timer is cancelled first so only one runs; the duration is the seconds
            // left until boost_end_ts times 1000, so 90 s left gives 90000.
            BoostHelper.cardTimer = BoostCountDownTimer(
                    (LoginModel.currentUser.boost_info!!.boost_end_ts - TimeUtils.nowSeconds()) * 1000L,
                    10)
            BoostHelper.cardTimer?.start()
        }
        binding.pagImage.playPagFileDefault("boost_dialog_love_bg.pag", -1)
        binding.titleText.setOnClickListener {
            dismissAllowingStateLoss()
        }

        GAEvent("impr").apply {
            put("page_name", "home")
            put("page_element", "using_boost")
            put("campaign", "social")
        }.track2()
    }

}
