package party.dialog

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo

/** Room actions that the member lists post from a row. */
object PartyEvents {
    /** Opens the personal card (profile dialog) of the user whose avatar was tapped. */
    class OpenPersonalCard(private val view: View, private val user: UserInfo) {
        fun postEvent() =
            PartyProfileDialog.PartyProfileUtils.showProfileWithAction(view.context, user.virtual_uid, true)
    }
}
