/*
 * Receives picture-helper results for one slot of the registration pictures. A cropped item is
 * uploaded through the fragment with its cut path, resolved original path and reported source.
 * onCropFinished records a gallery source and reopens the picker with callbacks bound to the same
 * view, picture and position.
 */
package app.login.register

import android.view.View
import app.base.third.MediaCropCallback
import app.photopicker.resolveMediaPath
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.ofo.business.login.entity.UploadPictureBean

class RegisterPictureUploadCallback(
    private val fragment: RegisterPictureFragment,
    private val view: View,
    private val picture: UploadPictureBean,
    private val position: Int,
) : MediaCropCallback {
    /**
     * Selection lists are ignored; only onCropped starts an upload.
     */
    override fun onMediaSelected(selectList: List<String?>?) {
    }

    override fun onCropFinished() {
        fragment.source = "upload_from_gallery"
        fragment.pictureHelper.showPicker(
            null,
            RegisterPictureCropCallback(fragment, view, picture, position),
            RegisterPictureGalleryAction(fragment, view, picture, position)
        )
    }

    override fun onCropped(media: LocalMedia, source: String) {
        fragment.source = source
        fragment.uploadPicture(media.cutPath, resolveMediaPath(media), view, picture, position)
    }
}
