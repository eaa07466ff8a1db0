/*
 * Starts a photo pick for the profile editor and forwards the chosen image's cropped and original
 * paths to ProfileEditController.pickPhoto. onCropFinished hands photoPicker a result handler and
 * a gallery fallback, while onCropped handles media that arrives with a source label.
 */
package app.fragment3

import app.base.third.AppCropFileEngine
import app.base.third.GlideImageEngine
import app.base.third.MediaCropCallback
import app.photopicker.resolveMediaPath
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.compat.BaseActivity

class GalleryPickCallback(private val owner: ProfileEditController, private val activity: android.app.Activity) : MediaCropCallback {
    override fun onCropFinished() {
        owner.uploadSource = "upload_from_gallery"
        owner.photoPicker.pick(null, { cutPath, originalPath ->
            ProfileEditController.pickPhoto(owner, cutPath, originalPath)
        }, {
            // The gallery opens only while the owner still has an activity. It allows one image,
            // returns immediately on selection, crops to 330:440 (3:4) and reports to
            // GalleryResultListener.
            if (owner.activity != null) {
                PictureSelector.create(activity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideImageEngine.Holder.instance)
                    .setSelectionMode(1)
                    .isDirectReturnSingle(true)
                    .setCropEngine(AppCropFileEngine().apply { aspectRatioWidth = 330f; aspectRatioHeight = 440f })
                    .setMaxSelectNum(1)
                    .forResult(GalleryResultListener(owner))
            }
        })
    }

    override fun onMediaSelected(paths: List<String?>?) {
        // No-op
    }

    override fun onCropped(media: LocalMedia, source: String) {
        // The caller's source replaces the upload_from_gallery label, even if the media is then
        // dropped.
        owner.uploadSource = source
        val cutPath = media.cutPath
        if (cutPath.isNullOrEmpty()) {
            return
        }
        val path = media.resolveMediaPath()
        ProfileEditController.pickPhoto(owner, cutPath, path)
    }
}
