/*
 * Receives the gallery picker's result for the cover photo editor. If at least one image came
 * back, it posts a task to the activity's handler with a 100 ms delay and prepares an upload of
 * the first image's cropped path. It then logs a page event chosen by mode.
 */
package app.hilt8

import android.net.Uri
import app.util3.ImageUploader
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity

class GalleryResultListener(
    val mode: Int,
    val activity: PartyEditCoverPhotoActivity,
) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        val size = result.size
        if (size > 0) {
            activity.handler.postDelayed(androidx.activity.PostedScreenTask(activity, 24), 100L)
            val cutPath: String = result[0].cutPath
            val uri = Uri.parse(cutPath)
            val uploadEnums = ImageUploader.UploadEnums()
            uploadEnums.setUri(uri)
            uploadEnums.setCallback(UploadResultCallback(mode, activity))
        }
        // The event is logged even when the result list is empty; cancelling logs nothing.
        when (mode) {
            0 -> androidx.exifinterface.media.TrackingHelpers.trackPageEvent("pv", "homepage", "confirm", "cover")
            1 -> androidx.exifinterface.media.TrackingHelpers.trackPageEvent("pv", "homepage", "gift_unlock_photo", "cover")
        }
    }

    override fun onCancel() {
    }
}
