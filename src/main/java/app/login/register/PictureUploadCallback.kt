/*
 * Receives crop results for one picture slot and forwards them to
 * UploadPictureFragment.uploadPicture. The view, bean and position are fixed at construction. The
 * crop path and the resolved original path come from the LocalMedia.
 */
package app.login.register

import android.view.View
import app.base.third.MediaCropCallback
import app.photopicker.resolveMediaPath
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.ofo.business.login.entity.UploadPictureBean

class PictureUploadCallback(
    private val host: UploadPictureFragment,
    private val view: View,
    private val pictureBean: UploadPictureBean,
    private val position: Int
) : MediaCropCallback {

    /**
     * A selection without a crop triggers no upload.
     */
    override fun onMediaSelected(paths: List<String?>?) {
    }

    override fun onCropFinished() {
    }

    /**
     * Both the cropped file and the original path go to the upload, which also gets the slot view
     * and position.
     */
    override fun onCropped(media: LocalMedia, source: String) {
        val cropImagePath = media.cutPath
        val originalImagePath = media.resolveMediaPath()
        host.uploadPicture(cropImagePath, originalImagePath, view, pictureBean, position)
    }
}
