/*
 * Sends the first picked item's cropped file to applyCutPoster for upload.
 */
package party.activitynotice

import androidx.core.net.toUri
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

internal class GalleryResultCallback(private val dialog: ActivityNoticeDialog) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>) {
        // An empty list is ignored; cancelling does nothing either.
        if (result.size <= 0) return
        dialog.applyCutPoster(result[0].cutPath.toUri())
    }

    override fun onCancel() {}
}
