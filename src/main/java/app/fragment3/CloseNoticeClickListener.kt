/*
 * Handles the close tap on the profile notice dialog: it disables the view, logs a click,
 * dismisses the dialog and re-enables the view after 500 ms. Taps arriving while the view is
 * disabled are ignored, so a double tap logs only one click.
 */
package app.fragment3

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.GAEvent

class CloseNoticeClickListener(
    private val view: ConstraintLayout,
    private val fragment: EnrichProfileTipDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (view.isClickable) {
            view.isClickable = false
            GAEvent("click")
                .apply {
                    setPageName("home")
                    setPageElement("good_user_add_profile_notice_close")
                    setCampaign("social")
                    track2()
                }
            fragment.dismissAllowingStateLoss()
            view.postDelayed({
                view.isClickable = true
            }, 500L)
        }
    }
}
