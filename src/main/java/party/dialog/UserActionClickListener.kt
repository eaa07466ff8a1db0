/*
 * Handles the actions on a member profile dialog. Index 0 reloads the profile by the user's
 * virtual uid. Any other index opens the member-management dialog for that user and then closes
 * the profile dialog. Both paths do nothing when no user info is loaded.
 */
package party.dialog

import android.view.View
import androidx.core.os.bundleOf
import app.ui.LiteEyeUtils
import party.dialog.PartyAdminDialog as MemberManagementFragment

class UserActionClickListener(
    private val owner: PartyProfileDialog,
    private val index: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                owner.userInfo?.let {
                    owner.profileViewModel.loadByVirtualUid(it.virtual_uid)
                }
            }
            else -> {
                // The context check keeps requireContext from throwing when the dialog is no
                // longer attached.
                if (owner.userInfo != null && owner.context != null) {
                    val context = owner.requireContext()
                    val userInfo = owner.userInfo!!
                    val manage = MemberManagementFragment()
                    manage.arguments = bundleOf("userInfo" to userInfo)
                    LiteEyeUtils.showDialogSafely(context, manage)
                    // The profile dialog closes only after the management dialog has been asked to
                    // show.
                    owner.dismissAllowingStateLoss()
                }
            }
        }
    }
}
