/*
 * Receives the result of an image upload for the single-picture registration step and passes it
 * back into StepPictureSingleFragment. onUploadStart runs first and stores the payload size in
 * fragment.scale. onUploadSuccess later passes that value as fileType when it asks the fragment's
 * pictureViewModel to register the uploaded URL. On failure, a result with code -100 is set on the
 * same view model instead.
 */
package app.login.register

import android.text.TextUtils
import android.util.Log
import analytics.GAEvent
import app.config3.AsrConfig
import app.util3.ImageUploader
import app.util3.LogHelper as LogWriter
import com.sylabex.ofo.business.home.entity.UploadPicResult
import com.sylabex.ofo.business.user.entity.UploadImageInfo

class PictureUploadListener(
    val fragment: StepPictureSingleFragment,
    val source: String,
) : ImageUploader.UploadCallback {

    override fun onUploadSuccess(data: UploadImageInfo) {
        val url = data.url
        fragment.pageTitle = url
        fragment.pictureViewModel.uploadRegisterPicture(
            fileid = url,
            fileType = fragment.scale,
            adminId = fragment.photoRotation,
            allowReplace = false,
            uploadSource = fragment.source,
            path = source
        )
        // Keyed by the uploaded URL, so a second upload of the same URL overwrites the earlier
        // rotation entry.
        fragment.trackingParams[data.url] = fragment.photoRotation
    }

    override fun onUploadStart(data: ByteArray) {
        // Picture size in kilobytes
        fragment.scale = data.size / 1024f
        GAEvent("picture").putString("action", "start_load").apply {
            putString("type", com.blankj.utilcode.util.NetworkUtils.getNetworkType().name)
            // Reports the upload method from remote config, falling back to "server" when the key
            // is unset.
            putString(
                "load_type",
                AsrConfig.getString("upload_img_method_v3", "server")
            )
            putString("source", fragment.source)
            putFloat("picture_sizes", fragment.scale)
            putInt(fragment.photoRotation, "original_size")
            putString("campaign", "register")
        }.track2()
    }

    override fun onFail(code: Int, message: String) {
        val logText = "ImageUploader onFail, code: $code, message: $message"
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(logText)) {
            builder.append(logText)
        }
        val text = builder.toString()
        if (!TextUtils.isEmpty("StepPictureFragment") && !TextUtils.isEmpty(text)) {
            LogWriter.write(Log.VERBOSE, "StepPictureFragment", text)
        }

        fragment.pictureViewModel.uploadPicResult.setValue(
            UploadPicResult(
                code = -100,
                msg = "upload failed",
            )
        )
    }
}
