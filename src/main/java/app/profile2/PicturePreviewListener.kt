/*
 * Opens a report dialog for the photo a user is viewing in the profile preview pager, and passes
 * along the user, a fixed "view_picture" report type and the photo that is showing.
 */
package app.profile2

import app.report.upload.BlockReportDialog
import app.ui.actions.UserInfoDialog
import app.ui.binding.HomeCardPagerBinding
import com.sylabex.ofo.business.login.entity.UserInfo
import common.bundle.BundleUtils
import ui.request.CardStackAdapter

class PicturePreviewListener(
    private val host: UserInfoDialog,
    private val owner: ProfilePreviewFragment
 ) : CardStackAdapter.CardDataListener {
    override fun onUserAction(userInfo: UserInfo, picFieldId: String) {
        // Nothing happens once the host dialog has no context, for example after it is detached.
        if (host.context == null) return
        BlockReportDialog().apply {
            val realData = (owner.binding as HomeCardPagerBinding).run {
                // The photo is chosen by the pager's current item, so the index must stay within
                // userInfo.photos.
                pager.currentItem.let {
                    userInfo.photos[it]
                }
            }
            arguments = BundleUtils.toBundle("userInfo" to userInfo, "reportType" to "view_picture", "picFieldId" to realData)
            // The dialog is shown on the host's child fragment manager.
            show(this@PicturePreviewListener.host.childFragmentManager, "BlockReportDialog")
        }
    }
}
