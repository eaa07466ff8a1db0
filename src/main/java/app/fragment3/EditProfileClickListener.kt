/*
 * Handles the edit tap on the profile notice dialog by opening ProfileActivity from the dialog's
 * host activity, logging a click and dismissing the dialog. The view stays unclickable for 500 ms,
 * so repeated taps cannot start the activity twice.
 */
package app.fragment3

import android.content.Intent
import android.view.View
import android.widget.TextView
import analytics.GAEvent
import com.sylabex.ofo.business.profile.ProfileActivity

class EditProfileClickListener(
    private val view: TextView,
    private val fragment: EnrichProfileTipDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (this@EditProfileClickListener.view.isClickable) {
            this@EditProfileClickListener.view.isClickable = false
            // requireActivity throws IllegalStateException if the fragment is no longer attached,
            // so this must run while the dialog is still showing.
            val activity = fragment.requireActivity()
            fragment.startActivity(
                Intent(
                    activity,
                    ProfileActivity::class.java
                )
            )
            GAEvent("click")
                .apply {
                    setPageName("home")
                    setPageElement("good_user_add_profile_notice_edit")
                    setCampaign("social")
                    track2()
                }
            fragment.dismissAllowingStateLoss()
            // Re-enables the view after the delay so that it can be clicked again if it is reused.
            this@EditProfileClickListener.view.postDelayed({
                this@EditProfileClickListener.view.isClickable = true
            }, 500L)
        }
    }
}
