/*
 * Connects the card adapter's per-photo action to the block/report dialog. It passes the user, the
 * fixed report type view_picture and the picture field id as arguments.
 */
package app.home

import androidx.core.os.bundleOf
import app.report.upload.BlockReportDialog
import app.ui2.showShowable
import ui.request.CardStackAdapter
import com.sylabex.ofo.business.login.entity.UserInfo

/**
 * Opens the report dialog for a picture viewed on a card.
 */
internal class PhotoViewReportListener(private val homeFragment: HomeFragment) : CardStackAdapter.CardDataListener {
    @Override
    override fun onUserAction(userInfo: UserInfo, picFieldId: String) {
        // When there is no context, as when the fragment is detached, no dialog is shown.
        homeFragment.context?.let { context ->
            BlockReportDialog().apply {
                arguments = bundleOf(
                    Pair("userInfo", userInfo),
                    Pair("reportType", "view_picture"),
                    Pair("picFieldId", picFieldId)
                )
                showShowable(context)
            }
        }
    }
}
