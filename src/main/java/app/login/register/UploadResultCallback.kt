/*
 * Receives the outcome of one registration photo upload for a grid slot. onStart writes the upload
 * size in KB into the shared FloatRef and logs it. onSuccess then either reports an undersized
 * image as a -2 result or forwards the URL with both sizes to uploadFile. onFail posts a -100
 * result carrying the slot position. The Ref holders are created and partly filled by
 * RegisterPictureFragment.uploadPicture.
 */
package app.login.register

import com.blankj.utilcode.util.NetworkUtils
import analytics.GAEvent
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import kotlin.jvm.internal.Ref
import app.config3.AsrConfig
import app.util3.ImageUploader

/**
 * intercept is decided before the upload starts but is only checked in onSuccess, so an undersized
 * image is rejected after its upload completes.
 */
class UploadResultCallback(private val sizeRef: Ref.FloatRef,
    private val fragment: RegisterPictureFragment,
    private val originalSizeRef: Ref.IntRef,
    private val intercept: Boolean,
    private val position: Int) : ImageUploader.UploadCallback {

    override fun onSuccess(info: UploadImageInfo) {
        // Images below the configured minimum size are rejected as too blurry.
        if (intercept) {
            // This -2 result has no index set, while the onFail result carries the slot position.
            fragment.viewModel.uploadPicResult.value =
                UploadPicResult(code = -2, errorMsg = OfoApp.appContext.getString(R.string.the_image_you_uploaded_is_a_bit_blurry))
            GAEvent("picture").apply {
                putString("action", "pic_size_too_small")
                putString("uid", LoginModel.currentUser.user_id)
                putString("type", NetworkUtils.getNetworkType().name)
                putString("load_type", AsrConfig.getString("upload_img_method_v3", "server"))
                putString("source", "register")
                putFloat("picture_sizes", sizeRef.element)
                putInt(originalSizeRef.element, "original_size")
                putString("campaign", "register")
                putString("event_country", LoginModel.currentUser.country)
            }.track2()
        } else {
            // sizeRef holds the value from onStart here, and position tells the view model which
            // slot the file belongs to.
            fragment.viewModel.uploadFile(info.url, "personal", sizeRef.element, originalSizeRef.element, position, uploadSource = fragment.source)
        }
    }

    override fun onStart(byteArray: ByteArray) {
        // Converts bytes to KB; for example, 204800 bytes gives 200.0.
        sizeRef.element = byteArray.size / 1024f
        val duration = GAEvent("picture")
        duration.putString("action", "start_load")
        duration.putString("type", NetworkUtils.getNetworkType().name)
        duration.putString("load_type", AsrConfig.getString("upload_img_method_v3", "server"))
        duration.putString("source", fragment.source)
        duration.putFloat("picture_sizes", sizeRef.element)
        duration.putInt(originalSizeRef.element, "original_size")
        duration.putString("campaign", "register")
        duration.track2()
    }

    override fun onFail(code: Int, message: String) {
        // The code and message are fixed whatever code and message the uploader reported.
        fragment.viewModel.uploadPicResult.value =
            UploadPicResult(index = position, code = -100, errorMsg = "upload failed")
    }
}
