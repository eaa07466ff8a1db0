/*
 * Error callback that only hides the activity's loading indicator and ignores the error itself.
 */
package app.ui.actions

import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.ofo.network.LitNetError

class HideLoadingErrorHandler(private val activity: UserInformationActivity) : (LitNetError) -> Unit {
    override fun invoke(e: LitNetError) {
        activity.hideLoading()
    }
}
