/*
 * A tap tracks a click event, dismisses the owning controller with state loss allowed, and
 * re-enables the button after 500 ms, so a double tap produces one event.
 */
package app.fragment3

import analytics.GAEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Click listener for the close button of the photo-change notice dialog.
 */
class CloseClickListener(
    private val view: ConstraintLayout,
    private val owner: ProfileEditController,
) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        // A tap while the flag is false is ignored entirely, including the analytics event.
        if (view.isClickable) {
            view.isClickable = false
            GAEvent("click").apply {
                pageName = "home"
                pageElement = "curb_user_change_photo_notice_page_close"
                campaign = "social"
            }.track2()
            owner.dismissAllowingStateLoss()
            view.postDelayed({ view.isClickable = true }, 500L)
        }
    }
}
