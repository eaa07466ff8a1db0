/*
 * Tracks one profile image upload for PersonalFragment and adds a minimum-size gate and a
 * cover-photo rule. onUploadStart stores the size in kilobytes in the shared FloatRef. If the size
 * is below the configured minimum, it sets the fragment's uploadBlocked flag and posts a code -2
 * result with the blurry-image message. onUploadSuccess returns at once while that flag is set. A
 * success at slot 0 with isFront is also rejected with code -2; any other success is saved through
 * uploadFile. A failure posts code -100.
 */
package app.profile2

import com.blankj.utilcode.util.NetworkUtils
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.util3.ImageUploader
import app.util3.write
import analytics.GAEvent
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import kotlin.jvm.internal.Ref

class ProfileUploadCallback(
    private val sizeKb: Ref.FloatRef,
    private val fragment: PersonalFragment,
    private val position: Int,
    private val originalSize: Ref.IntRef,
    private val isFront: Boolean
) : ImageUploader.UploadCallback {

    override fun onUploadSuccess(info: UploadImageInfo) {
        // uploadBlocked lives on the fragment, so a size rejection in onUploadStart stops the
        // uploaded URL from being saved.
        if (fragment.uploadBlocked) return

        // A front upload into slot 0 is always answered with the blurry message and an analytics
        // event, and is never saved by this callback.
        if (position == 0 && isFront) {
            val errorBean = UploadPicResult(
                code = -2,
                msg = OfoApp.getAppContext().getString(R.string.the_image_you_uploaded_is_a_bit_blurry),
                position = position
            )
            fragment.viewModel().uploadPicResult.setValue(errorBean)

            GAEvent("picture")
                .putString("action", "pic_size_too_small")
                .putString("uid", LoginModel.getCurrentUser().user_id)
                .putString("type", NetworkUtils.getNetworkType().name)
                .putString("load_type", AsrConfig.instance.getString("upload_img_method_v3", "server"))
                .putString("source", "profile")
                .putFloat("picture_sizes", sizeKb.element)
                .putInt(originalSize.element, "original_size")
                .putString("event_country", LoginModel.getCurrentUser().country)
                .track2()
            return
        }

        // toFront is true only for slot 0. isCertified is true only when the user's certified
        // field is exactly true, so null counts as false.
        fragment.viewModel().uploadFile(
            info.url, "personal", sizeKb.element, originalSize.element,
            position = position,
            toFront = position == 0,
            isCertified = LoginModel.getCurrentUser().certified == true,
            source = fragment.uploadSource
        )
        // The URL is keyed to the original size value, not to the slot position.
        fragment.uploadedIndices.put(info.url, originalSize.element)
    }

    override fun onUploadStart(byteArray: ByteArray) {
        sizeKb.element = byteArray.size.toFloat() / 1024

        // A configured minimum of 0 means "not set"; fall back to 50 KB
        val filterMinSize = if (ConfigCache.instance.getInt("image_file_size_min", 0) == 0) 50 else ConfigCache.instance.getInt("image_file_size_min", 0)
        // With the default of 50, a 40960-byte file (40.0 KB) is blocked, and a 51200-byte file
        // (50.0 KB) passes because the test is strictly less-than. Blocking only sets the flag;
        // the start event below is still logged.
        if (sizeKb.element < filterMinSize) {
            fragment.uploadBlocked = true
            val errorBean = UploadPicResult(
                code = -2,
                msg = OfoApp.getAppContext().getString(R.string.the_image_you_uploaded_is_a_bit_blurry),
                position = position
            )
            fragment.viewModel().uploadPicResult.setValue(errorBean)

            GAEvent("Risk_Control")
                .putString("action", "front_pic_intercept")
                .putString("source", "personal")
                .putString("uid", LoginModel.getCurrentUser().user_id)
                .putString("intercept_reason", "pic_toosmall")
                .putString("if_client_point", "yes")
                .putString("event_country", LoginModel.getCurrentUser().country)
                .track2()
        }

        GAEvent("picture")
            .putString("action", "start_load")
            .putString("type", NetworkUtils.getNetworkType().name)
            .putString("load_type", AsrConfig.instance.getString("upload_img_method_v3", "server"))
            .putFloat("picture_sizes", sizeKb.element)
            .putInt(originalSize.element, "original_size")
            .putString("source", fragment.uploadSource)
            .putString("campaign", "personal").track2()
    }

    override fun onFail(code: Int, message: String) {
        write("ProfileActivity", "ImageUploader onFail, code: $code, message: $message")
        // The failure result carries this callback's position, so observers can mark the right
        // slot.
        fragment.viewModel().uploadPicResult.setValue(UploadPicResult(code = -100, msg = "upload failed", position = position))
    }
}
