/*
 * When invoked, opens the profile for the user's virtual_uid through the owning MicActionHelper.
 */
package party.dialog

import com.sylabex.ofo.business.login.entity.UserInfo

class VirtualUidAction(val owner: MicActionHelper, val info: UserInfo)  : () -> Unit {
    override fun invoke() {
        val uid = info.virtual_uid
        owner.openUserProfile(uid)
    }
}
