/*
 * Handles a cropped image from the media picker. It posts a delayed dispatch task on the
 * activity's root layout and prepares an ImageUploader for the cropped file. A shared float holder
 * links the upload callbacks, so the size recorded in onCompressed is read back in
 * onUploadSuccess.
 */
package app.hilt.base

import android.net.Uri
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.party.findmyone.FindMyOneHomeActivity
import app.ui.binding.UserInfoBinding
import app.base.third.MediaCropCallback
import app.dispatch2.DispatchRunnable
import kotlin.jvm.internal.Ref
import app.util3.ImageUploader

class ImagePickCallback(
    private val activity: FindMyOneHomeActivity
) : MediaCropCallback {

    override fun onCropped(
        media: LocalMedia,
        path: String
    ) {
        // getBinding is cast to UserInfoBinding, so any other binding type throws
        // ClassCastException here.
        val binding = activity.getBinding()
        (binding as UserInfoBinding).rootLayout.postDelayed(
            DispatchRunnable(activity, 27), 100)
        // The holder starts at 0, so a success that arrives without a compression step reports a
        // size of 0.
        val sizeKb = Ref.FloatRef()
        val builder = ImageUploader.Builder()
        builder.setUri(Uri.parse(media.cutPath))
        builder.setCallback(ImageUploadCallback(sizeKb, activity))
    }

    override fun onCropFinished() {
    }

    override fun onMediaSelected(localPaths: List<String?>?) {
    }

    private class ImageUploadCallback(
        private val sizeKb: Ref.FloatRef,
        private val activity: FindMyOneHomeActivity
    ) : ImageUploader.UploadCallback {

        // Keeps the image size in KB for the upload request.
        override fun onCompressed(data: ByteArray) {
            // For example, 2048 bytes gives 2.0.
            sizeKb.element = data.size.toFloat() / 1024F
        }

        override fun onUploadSuccess(response: UploadImageInfo) {
            activity.cardViewModel.uploadFile(
                response.url, "personal",
                sizeKb.element, 0
            )
        }

        override fun onFail(resultCode: Int, reason: String) {
        }
    }
}
