/*
 * Opens the profile dialog, with its action flag set to true, for the user at the fixed list
 * position when the row is clicked.
 */
package party.info

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import party.dialog.PartyProfileDialog

class ListUserProfileClickListener(
    val owner: PartyInfoFragment,
    val users: List<UserInfo>,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        PartyProfileDialog.showProfileWithAction(owner.requireContext(), users[position].virtual_uid, true)
    }
}
