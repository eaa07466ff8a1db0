/*
 * Appends each loaded batch of users to the activity's candidate list, starting a new mutable list
 * from the batch when the list is null or empty, so earlier candidates stay ahead of new ones.
 */
package app.ui.actions

import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.user.UserInformationActivity

class UserInfoListUpdater(private val activity: UserInformationActivity) : (List<UserInfo>) -> Unit {
    override fun invoke(result: List<UserInfo>) {
        if (activity.candidates.isNullOrEmpty()) {
            activity.candidates = result.toMutableList()
        } else {
            activity.candidates!!.addAll(result.toMutableList())
        }
    }
}
