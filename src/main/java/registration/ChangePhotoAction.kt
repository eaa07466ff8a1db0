package registration

import android.view.View
import app.base.third.MediaCropCallback
import app.login.register.ImagePickAction
import app.login.register.UploadPictureFragment
import app.login.register.UploadPictureHandler
import app.photopicker.resolveMediaPath
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.ofo.business.login.entity.UploadPictureBean

/**
 * The "Change this photo" choice on the front picture of the upload screen: the new picture goes
 * into the same slot (view, picture and position).
 */
class ChangePhotoAction(
    private val fragment: UploadPictureFragment,
    private val view: View,
    private val picture: UploadPictureBean,
    private val position: Int,
) : MediaCropCallback {
    override fun onMediaSelected(localPaths: List<String?>?) {
    }

    override fun onCropFinished() {
        fragment.uploader.launchSinglePicker(
            null,
            UploadPictureHandler(fragment, view, picture, position),
            ImagePickAction(fragment, view, picture, position)
        )
    }

    override fun onCropped(media: LocalMedia, path: String) {
        fragment.uploadPicture(media.cutPath, resolveMediaPath(media), view, picture, position)
    }
}
