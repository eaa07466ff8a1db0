/*
 * On confirm, shows loading, asks the home view model to hide the card and tracks a click
 * analytics event. Cancelling does nothing.
 */
package app.hilt.base

import analytics.GAEvent
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import app.base.third.ConfirmDialogFragment

class PostCardHideConfirmListener(
    private val activity: FindMyOneHomeActivity
) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        activity.showLoading()
        activity.getHomeViewModel().updateIsShow(false)
        val event = GAEvent("click").apply {
            setPageName("find_my_one")
            setPageElement("post_card_hide")
            setCampaign("party")
            setSource("auto")
        }
        // The event is sent as soon as the request starts, whether or not it later succeeds.
        event.track()
    }

    override fun onCancel() {
    }
}
