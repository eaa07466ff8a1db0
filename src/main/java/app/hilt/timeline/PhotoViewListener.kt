/*
 * Opens a report dialog for the photo a user is viewing when the card listener reports a user
 * action. The dialog's arguments come from the given user and from the detail activity's pager
 * position, and the dialog is shown in the child fragment manager of the user info dialog.
 */
package app.hilt.timeline

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.report.upload.BlockReportDialog
import app.ui.actions.UserInfoDialog
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.business.timeline.UserDetailActivity
import ui.request.CardStackAdapter

class PhotoViewListener(
    val host: UserInfoDialog,
    val activity: UserDetailActivity
) : CardStackAdapter.CardDataListener {
    override fun onUserAction(userInfo: UserInfo, picFieldId: String) {
        // Nothing is shown unless the host dialog has a context, so a call made while the host is
        // detached does nothing.
        if (host.context != null) {
            // Report dialog for the photo currently shown in the pager
            val fragment: Fragment = BlockReportDialog()
            // The pager position must be a valid index into userInfo.photos; for example, page 2
            // reports photos[2].
            fragment.arguments = androidx.core.os.bundleOf(
                "userInfo" to userInfo,
                "reportType" to "view_picture",
                "picFieldId" to userInfo.photos[activity.binding.viewPager.currentItem]
            )
            (fragment as DialogFragment).show(host.childFragmentManager, "BlockReportDialog")
        }
    }
}
