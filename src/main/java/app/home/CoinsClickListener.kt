/*
 * Guards the coins entry with its clickable flag. A tap disables it, animates the tapped view and
 * the verification icon, opens the recharge dialog with the home_click source, logs a click event
 * and then schedules re-enabling.
 */
package app.home

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.GAEvent
import anim.ViewAnimator
import com.sylabex.bill.RechargeDialogFragment

/**
 * Opens the recharge dialog from the coins entry; further clicks are ignored for 500 ms.
 */
internal class CoinsClickListener(
    private val it: ConstraintLayout,
    private val homeFragment: MainHomeFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (it.isClickable) {
            it.isClickable = false
            ViewAnimator.animateClick(v)
            ViewAnimator.animateClick(homeFragment.binding.authenticationIcon)
            RechargeDialogFragment.PaymentDialogLauncher.start2(
                homeFragment.requireContext(),
                "home_click"
            )
            GAEvent("click").apply {
                putString("page_name", "home")
                putString("page_element", "coins")
                putString("campaign", "recharge")
                track2()
            }
            // The flag is turned back on by a task posted to the same view 500 ms later, so any
            // tap in between fails the isClickable check and does nothing.
            it.postDelayed(ClickReenableTask(it), 500L)
        }
    }

    private class ClickReenableTask(private val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
