/*
 * Removes one given image entry from activity.uploadedImages; the adapter is not touched here.
 */
package app.report.upload

import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.report.ReportActivity

class RemoveImageAction(
    val activity: ReportActivity
) : (ReportImageInfo) -> Unit {
    override fun invoke(addImage: ReportImageInfo) {
        // Remove images from the object
        activity.uploadedImages -= addImage
    }
}
