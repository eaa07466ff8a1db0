/*
 * Handles the three outcomes of a registration picture upload. onStart stores the upload's size in
 * kilobytes in the shared sizeKb cell and logs a start event. onFail reports a failure result for
 * this slot. onSuccess either rejects a too-small picture or hands the uploaded URL to the view
 * model's uploadFile. The rejection and failure results go through the fragment view model's
 * uploadPicResult, which UploadPictureResultHandler consumes.
 */
package app.login.register

import com.blankj.utilcode.util.NetworkUtils
import analytics.GAEvent
import app.config3.AsrConfig
import app.util3.ImageUploader
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import kotlin.jvm.internal.Ref

/**
 * sizeKb and originalSize are mutable reference cells, so values written here are seen by whoever
 * else holds the same cell.
 */
class UploadImageCallback(
    private val sizeKb: Ref.FloatRef,
    private val originalSize: Ref.IntRef,
    private val sizeTooSmall: Boolean,
    private val fragment: UploadPictureFragment,
    private val position: Int
) : ImageUploader.UploadCallback {

    override fun onStart(byteArray: ByteArray) {
        // The float divisor gives fractional kilobytes, so 512000 bytes becomes 500.0; onSuccess
        // later reads this value, so it holds the caller's initial value if onStart never ran.
        this.sizeKb.element = byteArray.size / 1024.0f
        androidx.appcompat.app.EventBuilders.eventWith("picture", "action", "start_load").apply {
            putString("type", NetworkUtils.getNetworkType().name)
            putString("load_type", AsrConfig.instance.getString("upload_img_method_v3", "server"))
            putFloat("picture_sizes", this@UploadImageCallback.sizeKb.element)
            putInt(this@UploadImageCallback.originalSize.element, "original_size")
            putString("campaign", "register")
            track2()
        }
    }

    override fun onFail(errorCode: Int, message: String) {
        // The errorCode and message passed in are not forwarded; every failure is posted as code
        // -100 with a fixed text, which the result handler shows as a generic error.
        this.fragment.viewModel.uploadPicResult.postValue(
            UploadPicResult(index = this.position, code = -100, errorMsg = "upload failed"))
    }

    override fun onSuccess(uploadImageInfo: UploadImageInfo) {
        // The size check is decided by the caller before upload, so a too-small picture is still
        // uploaded and then discarded here.
        if (this.sizeTooSmall) {
            // Code -2 makes the result handler show the invalid-picture dialog and clear the slot;
            // no index is passed, so the constructor's default is used.
            this.fragment.viewModel.uploadPicResult
                .postValue(UploadPicResult(code = -2,
                    errorMsg = OfoApp.AppHelper.getAppContext().getString(R.string.the_image_you_uploaded_is_a_bit_blurry)))

            GAEvent("picture").apply {
                putString("action", "pic_size_too_small")
                putString("uid", LoginModel.currentUser.user_id)
                putString("type", NetworkUtils.getNetworkType().name)
                putString("load_type", AsrConfig.instance.getString("upload_img_method_v3", "server"))
                putString("source", "register")
                putFloat("picture_sizes", sizeKb.element)
                putInt(originalSize.element, "original_size")
                putString("campaign", "register")
                putString("event_country", LoginModel.currentUser.country)
                track2()
            }
        } else {
            // Only this branch passes the uploaded URL on; the final true argument is forwarded to
            // uploadFile unchanged.
            this.fragment.viewModel.uploadFile(
                uploadImageInfo.url, "register", this.sizeKb.element, this.originalSize.element, this.position, true)
        }
    }
}
