/*
 * Opens the party profile for an avatar's user, passing the avatar's context and the user's
 * virtual_uid to PartyProfileDialog; both type branches make the same call with the flag true.
 */
package party.activitynotice

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.party.FrameAvatarView
import party.dialog.PartyProfileDialog

class FrameAvatarClickListener(private val avatar: FrameAvatarView, private val item: UserInfo, private val type: Int = 0) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (type == 0) {
            PartyProfileDialog.PartyProfileUtils.showProfileWithAction(avatar.context, item.virtual_uid, true)
        } else {
            PartyProfileDialog.PartyProfileUtils.showProfileWithAction(avatar.context, item.virtual_uid, true)
        }
    }

}
