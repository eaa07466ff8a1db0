/*
 * Carries one slot's upload from the image uploader back to the dialog. onUploadStart stores the
 * uploaded size in the FloatRef shared with updatePictureView and logs a start event.
 * onUploadSuccess passes the URL, both sizes, the slot position and the dialog's source to the
 * view model. A failure is posted as a result into the LiveData the dialog observes.
 */
package app.bio

import app.config3.AsrConfig
import app.util3.ImageUploader
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import kotlin.jvm.internal.Ref

class UploadResultListener internal constructor(private val sizeHolder: Ref.FloatRef, private val dialog: ChatTipDialog, private val originalSize: Int, private val position: Int) : ImageUploader.UploadCallback {
    override fun onUploadSuccess(info: UploadImageInfo) {
        dialog.viewModel.uploadFile(info.url, "personal", sizeHolder.element, originalSize, position, false, uploadSource = dialog.source)
    }

    override fun onUploadStart(byteArray: ByteArray) {
        // Converts bytes to KB, so 204800 bytes gives 200.0. onUploadSuccess reads this value, and
        // it stays 0 if this never ran.
        sizeHolder.element = byteArray.size / 1024f
        val event = androidx.appcompat.app.EventBuilders.eventWith("picture", "action", "start_load")
        event.putString("type", com.blankj.utilcode.util.NetworkUtils.getNetworkType().name)
        event.putString("load_type", AsrConfig.getString("upload_img_method_v3", "server"))
        event.putString("source", dialog.source)
        event.putFloat("picture_sizes", sizeHolder.element)
        event.putInt(originalSize, "original_size")
        event.putString("campaign", "")
        event.track2()
    }

    override fun onFail(code: Int, message: String) {
        // Uses errorCode -100 and this slot's position, so the dialog handles it like any other
        // upload result.
        dialog.viewModel.uploadPicResult.setValue(UploadPicResult(position = position, errorCode = -100, errorMsg = "upload failed"))
    }

}
