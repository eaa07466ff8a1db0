/*
 * Bridges a ResultListener to the UI. Success broadcasts a RefreshBottomStatusEvent on the default
 * EventBus. Failure shows the message as a toast on the current base activity.
 */
package app.party

import org.greenrobot.eventbus.EventBus as EventHub
import app.dispatch2.ToastUtils
import app.party.RefreshBottomStatusEvent as UpdateEvent
import com.sylabex.ActivityHolder

class PartyEventCallback : ResultListener<Void> {

    override fun onSuccess() {
        EventHub.getDefault().post(UpdateEvent())
    }

    override fun onFailure(code: Int, message: String) {
        ToastUtils.showToast(ActivityHolder.getCurrentBaseActivity(), message)
    }
}
