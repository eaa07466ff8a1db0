/*
 * Reacts to ImageUploader events for a profile photo. onBytesReady records the file size in
 * kilobytes into the shared sizeRef; when the size is under the configured minimum, it flags the
 * owner and posts a blurry-image result. onUploaded then either reports the image as too small
 * (checkSize) or submits the uploaded URL through LoginViewModel.uploadFile. onFail logs the error
 * and posts a generic failure result.
 */
package app.fragment3

import com.blankj.utilcode.util.NetworkUtils
import analytics.GAEvent
import android.text.TextUtils
import android.util.Log
import app.config3.AsrConfig
import app.config3.ConfigCache
import app.util3.ImageUploader
import app.util3.LogHelper as LogWriter
import app.viewmodel.LoginViewModel
import com.sylabex.OfoApp
import com.sylabex.app.R
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import kotlin.jvm.internal.Ref

/**
 * sizeRef and pathRef are shared holders: sizeRef is written in onBytesReady and read later in
 * onUploaded, while pathRef is only read.
 */
class UploadCallback(private val sizeRef: Ref.FloatRef, private val owner: ProfileEditController, private val pathRef: Ref.IntRef, private val checkSize: Boolean) : ImageUploader.UploadCallback {
    override fun onUploaded(item: UploadImageInfo) {
        // onBytesReady sets this flag when the image was too small, so an intercepted image is not
        // submitted; the blurry message was already posted there.
        if (owner.pickInProgress) return
        // With checkSize the upload result is discarded: the user sees the blurry message, and a
        // pic_size_too_small event carries the measured size.
        if (checkSize) {
            owner.getPhotoViewModel().uploadPicResult.setValue(UploadPicResult(index = 0, action = -2, message = OfoApp.getAppContext().getString(R.string.the_image_you_uploaded_is_a_bit_blurry)))
            GAEvent("picture").apply {
                putString("action", "pic_size_too_small")
                putString("uid", LoginModel.currentUser.user_id)
                putString("type", NetworkUtils.getNetworkType().name)
                putString("load_type", AsrConfig.getString("upload_img_method_v3", "server"))
                putString("source", "profile")
                putFloat("picture_sizes", sizeRef.element)
                putInt(pathRef.element, "original_size")
                putString("event_country", LoginModel.currentUser.country)
            }.track2()
            return
        }
        LoginViewModel.uploadFile(owner.getPhotoViewModel(), item.url, "personal", sizeRef.element, pathRef.element, 0, true, LoginModel.currentUser.certified == true, owner.uploadSource)
        // The original size is remembered per uploaded URL in the owner's map.
        owner.originalSizes[item.url] = pathRef.element
    }

    override fun onBytesReady(bytes: ByteArray) {
        sizeRef.element = bytes.size / 1024.0f
        // A configured minimum of 0, or none at all, falls back to 50 KB; for example 40960 bytes
        // give 40.0 KB, which is below 50 and intercepted.
        val min = if (ConfigCache.getInt("image_file_size_min", 0) == 0) 50 else ConfigCache.getInt("image_file_size_min", 0)
        if (sizeRef.element < min) {
            owner.pickInProgress = true
            owner.getPhotoViewModel().uploadPicResult.setValue(UploadPicResult(index = 0, action = -2, message = OfoApp.getAppContext().getString(R.string.the_image_you_uploaded_is_a_bit_blurry)))
            GAEvent("Risk_Control").apply {
                putString("action", "front_pic_intercept")
                putString("source", "personal")
                putString("uid", LoginModel.currentUser.user_id)
                putString("intercept_reason", "pic_toosmall")
                putString("if_client_point", "yes")
                putString("event_country", LoginModel.currentUser.country)
            }.track2()
        }
        // The start_load event is sent whether or not the image was intercepted.
        val event = androidx.appcompat.app.EventBuilders.eventWith("picture", "action", "start_load")
        event.putString("type", NetworkUtils.getNetworkType().name)
        event.putString("load_type", AsrConfig.getString("upload_img_method_v3", "server"))
        event.putFloat("picture_sizes", sizeRef.element)
        event.putInt(pathRef.element, "original_size")
        androidx.exifinterface.media.TrackingHelpers.trackWith(event, "source", owner.uploadSource, "campaign", "personal")
    }

    override fun onFail(code: Int, msg: String) {
        val logMessage = "ImageUploader onFail, code: $code, message: $msg"
        if (!TextUtils.isEmpty("ProfileActivity") && !TextUtils.isEmpty(logMessage)) {
            LogWriter.write(Log.VERBOSE, "ProfileActivity", logMessage)
        }
        // Action -100 marks a failed upload, unlike the -2 used for blurry images.
        owner.getPhotoViewModel().uploadPicResult.setValue(UploadPicResult(index = 0, action = -100, message = "upload failed"))
    }
}
