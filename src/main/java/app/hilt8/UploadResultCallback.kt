/*
 * Reports each stage of a cover photo upload. On success, the returned URL and mode go to the view
 * model's launchWithResult. On start, an analytics event records the network type and payload
 * size. On failure, the code and message are only logged.
 */
package app.hilt8

import analytics.GAEvent
import app.util3.ImageUploader
import app.util3.logMessage
import com.sylabex.ofo.business.user.entity.UploadImageInfo
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity
import party.viewmodel.PartyUserDetailModel
import party.viewmodel.UpdateCoverPhotoLambda
import party.viewmodel.UploadCoverPhotoConsumer

class UploadResultCallback(
    val mode: Int,
    val activity: PartyEditCoverPhotoActivity,
) : ImageUploader.UploadCallback {

    override fun onSuccess(info: UploadImageInfo) {
        val viewModel: PartyUserDetailModel = activity.viewModel
        val url = info.url
        // UpdateCoverPhotoLambda carries the URL and mode, and UploadCoverPhotoConsumer is built
        // on the same view model.
        viewModel.launchWithResult(UpdateCoverPhotoLambda(viewModel,
                url, mode, null), UploadCoverPhotoConsumer(viewModel), null)
    }

    override fun onStart(byteArray: ByteArray) {
        val event = GAEvent("picture")
        event.putString("action", "start_load")
        event.putString("type", com.blankj.utilcode.util.NetworkUtils.getNetworkType().name)
        // Size is given in kilobytes; for example, a 204,800-byte payload gives 200.0.
        event.putFloat("picture_sizes", byteArray.size / 1024.0f)
        event.putString("campaign", "update_cover_photo")
        event.track2()
    }

    override fun onFail(code: Int, message: String) {
        logMessage("PartyEditCoverPhotoActivity", "updateCoverPhoto onFail, code: " + code + ", message: " + message)
    }
}
