/*
 * Shows a dialog that counts down once per second as HH:mm:ss and closes itself when the count
 * reaches zero. onCreateView inflates the layout and checks the required views by hand before
 * building the binding. onViewCreated then makes the binding's name view dismiss the dialog and
 * starts a timer that ends twelve hours after the "time" argument.
 */
package app.party.recall

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.ext.BaseDialogFragment
import app.core2.TimeUtils
import app.ui.binding.NameValueBinding
import com.sylabex.app.R

/**
 * 倒计时样式
 * data time 时间戳 秒
 */
class RecallCountdownDialog : BaseDialogFragment() {
    /**
     * Set only in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: NameValueBinding

    /**
     * Kept so onDestroyView can cancel it and a repeated onViewCreated does not start a second
     * timer.
     */
    var countDownTimer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_on_recall_followers, null, false)
        // id of the first required view that is missing
        var missingId = R.id.cancel
        val cancel = rootView.findViewById<TextView>(R.id.cancel)
        if (cancel != null) {
            missingId = R.id.ok
            val ok = rootView.findViewById<TextView>(R.id.ok)
            if (ok != null) {
                missingId = R.id.time
                val time = rootView.findViewById<TextView>(R.id.time)
                if (time != null) {
                    missingId = R.id.title
                    val title = rootView.findViewById<ImageView>(R.id.title)
                    if (title != null) {
                        // The cancel and title views are only checked for presence; they are not
                        // passed to the binding.
                        binding = NameValueBinding(rootView as LinearLayout, ok, time)
                        return binding.root
                    }
                }
            }
        }
        // Reports the first missing view by its resource name before failing.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        countDownTimer?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.name.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The argument is in seconds. Adding 43200 (twelve hours) and multiplying by 1000 gives
        // the end in milliseconds; for example, time 1000 gives (1000 + 43200) * 1000 = 44200000,
        // and a missing argument counts as 0.
        val endTime = ((arguments?.getLong("time", 0L) ?: 0L) + 43200) * 1000
        if (countDownTimer == null) {
            // The duration is the time left until the end; if that is zero or less, the timer
            // finishes at once and the dialog closes.
            countDownTimer = object : CountDownTimer(endTime.minus(TimeUtils.nowMillis()), 1000L) {
                override fun onFinish() {
                    dismissAllowingStateLoss()
                }
                override fun onTick(millisUntilFinished: Long) {
                    // Example: 3725000 ms left gives 3725 s, which splits into 1 h, 2 min and 5 s
                    // and is shown as 01:02:05.
                    val totalSeconds = millisUntilFinished.div(1000).toInt()
                    val seconds = totalSeconds % 60
                    val minutes = totalSeconds / 60 % 60
                    val hours = totalSeconds / 3600
                    // zero-padded HH:mm:ss
                    binding.value.text = (if (hours >= 10) "" else "0") + hours + ":" +
                            (if (minutes >= 10) "" else "0") + minutes + ":" +
                            (if (seconds >= 10) "" else "0") + seconds
                }
            }
            countDownTimer?.start()
        }
    }
}
