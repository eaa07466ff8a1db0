/*
 * Zero-argument callback that forwards its user to the adapter's item listener through
 * BlockUserListener.ClickDispatcher.
 */
package ui.request

import app.party.user.BlockUserListener
import com.sylabex.ofo.business.login.entity.UserInfo

class DismissAction(
    private val controller: RequestCardAdapter,
    private val info: UserInfo
) : Function0<Unit> {

    override fun invoke() {
        BlockUserListener.ClickDispatcher.dispatchClick(controller.itemListener, info)
    }
}
