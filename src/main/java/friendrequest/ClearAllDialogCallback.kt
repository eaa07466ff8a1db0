/*
 * Handles the clear-all confirmation dialog. Confirming shows loading and launches a request that
 * declines all through the activity's view model. Either button logs the same delete_all click,
 * tagged confirm or cancel.
 */
package friendrequest

import app.base.third.ConfirmDialogFragment
import app.network2.BaseViewModel
import com.sylabex.ofo.business.home.request.RequestActivity
import home.viewmodel.DeclineAllBlock as ClearAllRequestTask
import home.viewmodel.ResetOnRefreshAction
import unnamed.ViewUtils2

/**
 *
 *   Des : Dialog Callback
 */

class ClearAllDialogCallback(val activity: RequestActivity) : ConfirmDialogFragment.DialogCallback {
    override fun onConfirm() {
        activity.showLoading()
        val viewModel = activity.viewModel
        // The second argument is a lambda, so a fresh decline-all task is built and invoked only
        // when launchRequest calls it.
        viewModel.launchRequest(ResetOnRefreshAction(false, viewModel), { ClearAllRequestTask(viewModel)() })
        androidx.exifinterface.media.TrackingHelpers.trackWith(
            ViewUtils2.newFromStrings("click", "page_name", "confirm_page", "page_element", "delete_all"),
            "type", "confirm", "campaign", "social"
        )
    }

    override fun onCancel() {
        androidx.exifinterface.media.TrackingHelpers.trackWith(
            ViewUtils2.newFromStrings("click", "page_name", "confirm_page", "page_element", "delete_all"),
            "type", "cancel", "campaign", "social"
        )
    }

}
