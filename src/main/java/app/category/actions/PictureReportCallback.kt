/*
 * Card-data listener that opens the block/report dialog when a user acts on a picture. The dialog
 * gets that user, the picture's field id, report type view_picture and finish set to false.
 */
package app.category.actions

import androidx.core.os.bundleOf
import app.report.upload.BlockReportDialog
import app.ui2.DialogExtensionsKt.showShowable
import com.sylabex.ofo.business.login.entity.UserInfo
import ui.request.CardStackAdapter

/**
 * Opens the report dialog for a picture of the given user.
 */
class PictureReportCallback(val fragment: CategoryFilterFragment) : CardStackAdapter.CardDataListener {
    override fun onUserAction(userInfo: UserInfo, picFieldId: String) {
        // Nothing is shown if the fragment has no context, for example when it is not attached.
        val context = fragment.context ?: return
        showShowable(
            BlockReportDialog().apply {
                arguments = bundleOf(
                    Pair("userInfo", userInfo),
                    Pair("reportType", "view_picture"),
                    Pair("picFieldId", picFieldId),
                    Pair("finish", false),
                )
            },
            context,
        )
    }
}
