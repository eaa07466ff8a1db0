package party.info

import android.view.View
import com.sylabex.ofo.business.login.entity.UserInfo
import party.dialog.PartyProfileDialog

/**
 * The lookup happens on each click, so the list must still contain position.
 */
class ListUserProfileClickListener2(
    val owner: PartyInfoFragment,
    val users: List<UserInfo>,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        PartyProfileDialog.showProfileWithAction(owner.requireContext(), users[position].virtual_uid, true)
    }
}
