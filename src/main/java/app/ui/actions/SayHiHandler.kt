/*
 * Disables the header's say-hi action, then posts the target user id in a StringHolder on the
 * default EventBus.
 */
package app.ui.actions

import app.party.StringHolder
import databinding.ActivityUserInfoBinding as DetailBinding
import app.ui.click.DetailAction
import com.sylabex.ofo.business.user.UserInformationActivity

class SayHiHandler(private val activity: UserInformationActivity) : (String) -> Unit {
    override fun invoke(targetUserId: String) {
        (activity.binding as DetailBinding).headerBinding.rootView.setActionEnabled(DetailAction.SAY_HI, false)
        org.greenrobot.eventbus.EventBus.getDefault().post(StringHolder().apply { value = targetUserId })
    }
}
