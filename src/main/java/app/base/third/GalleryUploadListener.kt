/*
 * Hands the first item of a PictureSelector result to the dialog's callback as a gallery upload.
 * It then closes the dialog, and a cancel closes it too.
 */
package app.base.third

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.util.ArrayList

class GalleryUploadListener(private val photoUploadDialog: PhotoUploadDialog) : OnResultCallbackListener<LocalMedia> {
    override fun onCancel() {
        photoUploadDialog.dismissSafely()
    }

    override fun onResult(result: ArrayList<LocalMedia>) {
        if (result.size > 0) {
            photoUploadDialog.callback?.onCropped(result[0], "upload_from_gallery")
        }
        photoUploadDialog.dismissSafely()
    }
}
