/*
 * Reports one image upload from the personal page back to PersonalFragment and its view model. It
 * expects onUploadStart to run first: that call stores the byte size in kilobytes in the shared
 * FloatRef, and onUploadSuccess passes the same value to uploadFile. A failure posts a code -100
 * UploadPicResult for the same grid position, so the view model's observers see it.
 */
package app.profile2

import com.blankj.utilcode.util.NetworkUtils
import analytics.GAEvent
import app.config3.AsrConfig
import app.util3.ImageUploader
import app.util3.write
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import kotlin.jvm.internal.Ref

internal class ImageUploadCallback(private val sizeKb: Ref.FloatRef, private val photoIndex: Int, private val fragment: PersonalFragment, private val position: Int) : ImageUploader.UploadCallback {
    override fun onUploadSuccess(info: UploadImageInfo) {
        fragment.isFake = LoginModel.getCurrentUser().fake
        fragment.viewModel().uploadFile(info.url, "personal", sizeKb.element, photoIndex, position, uploadSource = fragment.uploadSource)
        // Keys the uploaded URL to photoIndex in the fragment's uploadedIndices.
        fragment.uploadedIndices.put(info.url, photoIndex)
    }

    override fun onUploadStart(byteArray: ByteArray) {
        // Converts bytes to kilobytes as a float, for example 51200 bytes becomes 50.0. The value
        // is written into the Ref, so onUploadSuccess and the caller read the same number.
        sizeKb.element = byteArray.size.toFloat() / 1024
        GAEvent("picture")
            .putString("action", "start_load")
            .putString("type", NetworkUtils.getNetworkType().name)
            .putString("load_type", AsrConfig.instance.getString("upload_img_method_v3", "server"))
            .putFloat("picture_sizes", sizeKb.element)
            .putInt(photoIndex, "original_size")
            .putString("source", fragment.uploadSource)
            .putString("campaign", "personal").track2()
    }

    override fun onFail(code: Int, message: String) {
        write("ProfileEditFragment", "ImageUploader onFail, code: $code, message: $message")
        fragment.viewModel().uploadPicResult.setValue(UploadPicResult(code = -100, msg = "upload failed", position = position))
    }
}
