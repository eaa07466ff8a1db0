/*
 * Opens a single-select PhotoUploadDialog limited to what is left of activity.maxPicCount. For
 * example, a maximum of 9 with 3 items of itemType 1 already in the adapter allows 6; the results
 * go to ImagePickCallback.
 */
package app.report.upload

import app.base.third.PhotoUploadDialog
import com.sylabex.ofo.business.home.report.ReportActivity

class OpenImagePickerAction(
    val activity: ReportActivity
) : () -> Unit {
    override fun invoke() {
        val dialog = PhotoUploadDialog()
        dialog.singleSelect = true

        // Remaining selectable count = maximum count - image items already in the adapter
        val diff =
            activity.maxPicCount - activity.adapter.data.filter { it.itemType == 1 }.size
        dialog.maxSelectNum = diff

        dialog.callback = ImagePickCallback(activity)
        dialog.show(activity.supportFragmentManager, "")
    }
}
