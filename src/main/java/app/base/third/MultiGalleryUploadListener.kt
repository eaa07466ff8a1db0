/*
 * Sends the available path of every picked item to the dialog's callback as one list, skipping
 * empty results. It closes the dialog after a pick and also on cancel.
 */
package app.base.third

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class MultiGalleryUploadListener(private val photoUploadDialog: PhotoUploadDialog) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
        photoUploadDialog.dismissSafely()
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        if (result.size > 0) {
            photoUploadDialog.callback?.onMediaSelected(result.map {
                it.availablePath
            })
        }
        photoUploadDialog.dismissSafely()
    }
}
