/*
 * Handles taps on a friend-match screen according to mode: mode 0 closes the activity, and any
 * other mode sends a greeting once and then closes the activity.
 */
package app.inject

import android.view.View
import analytics.GAEvent
import app.ui.binding.GetNewFriend3Binding
import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity3
import anim.ViewAnimator

internal class ActivityClickListener(
    val activity: GetNewFriendActivity3,
    val mode: Int
) : View.OnClickListener {


    companion object {
        const val MODE_CLOSE = 0
    }

    override fun onClick(view: View) {
        when (mode) {
            MODE_CLOSE -> {
                activity.finish()
            }

            else -> {
                // hasSent lives on the activity and is set before sending, so every later tap,
                // from this or any other listener on the same activity, does nothing.
                if (!activity.hasSent) {
                    activity.hasSent = true
                    ViewAnimator.animate(view)

                    val event = GAEvent("click")
                    event.setPageName("match_success")
                    event.setPageElement("send")
                    event.setCampaign("social")
                    event.track2()

                    // Sends the text from the binding's edit view together with friendMsg, which
                    // must already be non-null here, and passes a no-op callback.
                    GreetingSender.sendGreeting(
                        this@ActivityClickListener.activity.getBinding<GetNewFriend3Binding>().edit,
                        activity.friendMsg!!,
                        "",
                        false,
                        callBack = UnitCallback
                    )
                    activity.finish()
                }
            }
        }
    }
}
