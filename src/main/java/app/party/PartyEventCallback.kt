package app.party

import org.greenrobot.eventbus.EventBus as EventHub
import app.dispatch2.ToastUtils
import app.event.UpdateEvent
import com.sylabex.ActivityHolder

class PartyEventCallback : ConversationManager<Void> {

    override fun onSuccess() {
        EventHub.getDefault().post(UpdateEvent())
    }

    override fun onFailure(code: Int, message: String) {
        // The failure text is toasted on whichever base activity is current then.
        ToastUtils.showToast(ActivityHolder.getCurrentBaseActivity(), message)
    }
}
