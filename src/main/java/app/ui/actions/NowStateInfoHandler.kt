/*
 * Stores the received state on the activity first, so a null is still stored before the !! throws.
 */
package app.ui.actions

import com.sylabex.ofo.business.user.UserInformationActivity
import com.sylabex.party.findmyone.NowStateInfo

class NowStateInfoHandler(private val activity: UserInformationActivity) : (NowStateInfo?) -> Unit {
    override fun invoke(info: NowStateInfo?) {
        activity.nowState = info
        info!!
    }
}
