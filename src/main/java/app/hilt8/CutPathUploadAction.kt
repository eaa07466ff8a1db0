/*
 * Handles a cropped image path for the cover photo editor. It logs a page event chosen by mode,
 * shows the activity's loading state, then prepares an upload request for that path and sends its
 * result to UploadResultCallback.
 */
package app.hilt8

import android.net.Uri
import app.util3.ImageUploader
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity
import kotlin.jvm.internal.Lambda

class CutPathUploadAction(
    val mode: Int,
    val activity: PartyEditCoverPhotoActivity,
) : Lambda<Unit>(2), (String, String) -> Unit {

    override fun invoke(cutPath: String, originalPath: String) {
        // Any mode other than 0 or 1 logs nothing, but the rest still runs.
        when (mode) {
            0 -> androidx.exifinterface.media.TrackingHelpers.trackPageEvent("pv", "homepage", "confirm", "cover")
            1 -> androidx.exifinterface.media.TrackingHelpers.trackPageEvent("pv", "homepage", "gift_unlock_photo", "cover")
        }
        activity.showLoading()
        val parse = Uri.parse(cutPath)
        val uploadEnums = ImageUploader.UploadEnums()
        uploadEnums.setUri(parse)
        uploadEnums.setCallback(UploadResultCallback(mode, activity))
    }
}
