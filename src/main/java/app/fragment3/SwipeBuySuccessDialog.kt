/*
 * Shows the result of a purchase as "+N unit", using hours and pageName, which the caller sets
 * before the view is created. The OK button dismisses the dialog, and an impression is logged with
 * the page name.
 */
package app.fragment3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.GAEvent
import app.ui.binding.SwipeBuySuccessTipBinding
import com.sylabex.app.R

class SwipeBuySuccessDialog : GeneratedFragmentAlpha() {
    lateinit var binding: SwipeBuySuccessTipBinding

    /**
     * Purchased duration in hours. If it is never set, the dialog shows "+0 hour".
     */
    var hours: Int = 0

    var pageName: String = ""

    companion object {
        const val ZERO_HOURS = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.ofo_unlimit_right_swipe_buy_success_tip_dialog,
            null,
            false
        ).let {
            binding = SwipeBuySuccessTipBinding.bind(it)
            return@let it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Durations of a day or more are shown in days.
        val (timesInt, unitText) = when {
            // Worked cases: 0, 1 or any negative value use "hour"; 5 gives "5 hours"; 24 to 47
            // give "1 day"; 50 gives "2 days", dropping the leftover 2 hours.
            hours <= 1 -> hours to "hour"
            hours < 24 -> hours to "hours"
            hours / 24 == 1 -> hours / 24 to "day"
            else -> hours / 24 to "days"
        }

        // The count is always prefixed with a plus sign, even for zero.
        binding.times.text = "+$timesInt"
        binding.unit.text = unitText

        binding.ok.setOnClickListener {
            dismiss()
        }

        // Logged each time the view is created, using this instance's pageName rather than the
        // shared one in SwipeBuyDialog.
        GAEvent("impr").apply {
            putString("page_name", pageName)
            putString("page_element", "buy_right_swipe_success")
            putString("campaign", "social")
            track2()
        }
    }
}
