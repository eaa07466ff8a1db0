/*
 * Connects image upload callbacks to the authentication screen. A successful upload passes the
 * returned URL to the activity's view model for photo authentication. A failure hides loading,
 * shows the message and writes a verbose log line. The start of an upload logs an analytics event
 * describing the network type, the upload method and the sizes.
 */
package app.certify

import com.blankj.utilcode.util.NetworkUtils
import android.text.TextUtils
import android.util.Log
import analytics.GAEvent
import com.sylabex.ofo.business.home.authentication.AuthenticationActivityActivity
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import app.config3.AsrConfig
import app.util3.ImageUploader
import app.util3.LogHelper as LogWriter
import app.ui2.ImageUrlUtils

/**
 * originalSize is reported as given in the start event, next to the size of the bytes being
 * uploaded.
 */
internal class ImageUploadCallback(
    private val originalSize: Int,
    private val activity: AuthenticationActivityActivity
) : ImageUploader.UploadCallback {

    override fun onUploadSuccess(result: UploadImageInfo) {
        activity.viewModel.photoAuthentication(result.url)
    }

    override fun onFail(code: Int, message: String) {
        activity.hideLoading()
        ImageUrlUtils.showMessage(message, 0, 7)
        val logMessage = "ImageUploader onFail, code: $code, message: $message"
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(logMessage)) {
            builder.append(logMessage)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("AuthenticationActivityActivity") && !TextUtils.isEmpty(text)) {
            LogWriter.write(Log.VERBOSE, "AuthenticationActivityActivity", text)
        }
    }

    override fun onUploadStart(bytes: ByteArray) {
        GAEvent("picture").apply {
            putString("action", "start_load")
            putString("type", NetworkUtils.getNetworkType().name)
            putString(
                "load_type",
                AsrConfig.getString("upload_img_method_v3", "server")
            )
            // Sent in kilobytes with a fraction; for example, 51200 bytes gives 50.0.
            putFloat("picture_sizes", bytes.size / 1024f)
            putInt(originalSize, "original_size")
            putString("campaign", "personal")
        }.track()
    }
}
