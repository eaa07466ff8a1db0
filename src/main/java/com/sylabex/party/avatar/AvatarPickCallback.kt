/*
 * Handles the result of picking and cropping an avatar photo: when a crop arrives, the cropped
 * file is uploaded, and on success the returned URL is sent with the chosen style through the
 * activity's view model. The outer callback reads the selected style from the activity's style
 * adapter. The nested upload callback carries the media, activity and style into the upload result
 * hooks. The byte-array hook records a tracking event with the image sizes and the network type.
 */
package com.sylabex.party.avatar

import com.blankj.utilcode.util.NetworkUtils
import android.net.Uri
import app.avatar.UploadAvatarCall
import app.avatar.UploadSuccessHandler
import app.base.third.MediaCropCallback
import app.util3.FileSizeUtils
import app.util3.ImageUploader
import app.util3.logMessage
import androidx.appcompat.app.EventBuilders
import com.applovin.impl.sdk.DeferredTargetTask
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import unnamed.CommonUtils

class AvatarPickCallback(private val activity: AvatarUploadPhotoActivity) : MediaCropCallback {
    override fun onMediaSelected(cutList: List<String?>?) {
        return
    }

    override fun onCropped(media: LocalMedia, source: String) {
        try {
            // A task is posted on the upload view to run 100 ms later, before the upload starts.
            activity.binding.flUpload.postDelayed(DeferredTargetTask(activity, 24), 100)
            // The style is the adapter's list entry at selectedPosition; a null adapter or null
            // list gives null, so no upload happens, and an out-of-range position throws and is
            // caught below.
            val selectedStyleConfig = activity.styleAdapter?.let { adapter ->
                adapter.styleList?.get(adapter.selectedPosition)
            }
            if (selectedStyleConfig != null) {
                val uploadEnums = ImageUploader.UploadEnums()
                // The upload reads the cropped file, not the original selection.
                uploadEnums.setUri(Uri.parse(media.cutPath))
                uploadEnums.upload(AvatarUploadCallback(media, activity, selectedStyleConfig))
            }
        } catch (e: Exception) {
            // Any exception from the crop handling is logged here and not rethrown.
            CommonUtils.logExceptionDetails(e, StringBuilder("onPick error,msg:"), "AvatarUploadPhotoActivity")
        }
    }

    override fun onCropFinished() {
        return
    }

    class AvatarUploadCallback(
        private val media: LocalMedia,
        private val activity: AvatarUploadPhotoActivity,
        private val selectedStyleConfig: AvatarStyleConfig,
    ) : ImageUploader.UploadCallback {
        override fun onUploadSuccess(info: UploadImageInfo) {
            val viewModel = activity.viewModel
            val url = info.url
            val style = selectedStyleConfig.style
            // The request carries the chosen style and the uploaded URL, and UploadSuccessHandler
            // receives its result.
            viewModel.launchRequest(UploadAvatarCall(style, viewModel, url, null)::invoke, UploadSuccessHandler(viewModel), null)
        }

        override fun onFail(code: Int, message: String) {
            logMessage("AvatarUploadPhotoActivity", "onFail error, code: $code, message: $message")
        }

        override fun onByteArrayReady(byteArray: ByteArray) {
            // Size of the cropped file on disk in KB, recorded next to the size of the bytes
            // actually uploaded.
            val originalImageSize = FileSizeUtils.getFileSizeKb(media.cutPath)
            EventBuilders.eventWith("virtual_picture", "action", "start_load").apply {
                putString("type", NetworkUtils.getNetworkType().name)
                // Uploaded size in KB as a float, for example 204800 bytes gives 200.0.
                putFloat("picture_sizes", byteArray.size / 1024f)
                putInt(originalImageSize,"original_size")
                putString("campaign", "avatar")
                track2()
            }
        }
    }
}
