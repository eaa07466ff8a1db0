/*
 * Handles a successful super like purchase without reading the result. It shows the purchase
 * success message, refreshes the remaining times when the host activity is a
 * HeartbeatFootprintsActivity, and dismisses the dialog.
 */
package app.superlike

import app.ui2.ImageUrlUtils
import com.sylabex.app.R
import com.sylabex.ofo.business.home.heartfoot.HeartbeatFootprintsActivity
import com.sylabex.party.entity.BuySuperLikeTimesResult

class PurchaseSuccessHandler(
    private val dialog: SuperLikeBuyV2Dialog
) : Function1<BuySuperLikeTimesResult?, Unit> {

    override fun invoke(result: BuySuperLikeTimesResult?) {
        val message = dialog.getString(R.string.successful_purchase)
        ImageUrlUtils.showMessage(message)
        val activity = dialog.activity
        if (activity is HeartbeatFootprintsActivity) {
            activity.refreshSuperlikeTimes()
        }
        dialog.dismissAllowingStateLoss()
    }
}
