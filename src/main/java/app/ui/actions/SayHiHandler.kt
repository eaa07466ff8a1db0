package app.ui.actions

import app.party.StringHolder
import app.ui.binding.DetailBinding
import app.ui.click.DetailAction
import com.sylabex.ofo.business.user.UserInformationActivity

class SayHiHandler(private val activity: UserInformationActivity) : (String) -> Unit {
    override fun invoke(targetUserId: String) {
        (activity.binding as DetailBinding).headerBinding.root.updateAction(DetailAction.SAY_HI, false)
        i30.c_2.b().e(StringHolder().apply { value = targetUserId })
    }
}
