/*
 * Uploads every report image in parallel and then updates the report screen with the outcome.
 * invoke moves to the IO dispatcher, where uploadAll starts one async uploadOneImage per image and
 * waits for all of them. Back on the main thread, it either shows the first failure and resets the
 * adapter, or hands the results to UpdateMultiPicCoroutine. Any exception thrown during the batch
 * hides the loading state and shows its message instead.
 */
package app.report.upload

import android.net.Uri
import app.network.launchOnMain
import app.ui2.ImageUrlUtils
import app.util3.FileSizeUtils
import app.util3.ImageUploader
import app.viewmodel.UpdateMultiPicCoroutine
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.report.ReportActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope

class MultiUploadCoroutine(private val imageInfoList: List<ReportImageInfo>, private val activity: ReportActivity) {

    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.IO) {
                uploadAll(this, imageInfoList, activity)
            }
        } catch (ex: Throwable) {
            activity.hideLoading()
            ex.message?.let { ImageUrlUtils.showMessage(it, 0, 5) }
        }
    }

    private suspend fun uploadAll(scope: CoroutineScope, imageInfoList: List<ReportImageInfo>, activity: ReportActivity) {
        val deferred = mutableListOf<Deferred<ReportImageInfo>>()
        imageInfoList.forEach {
            deferred.add(scope.async {
                uploadOneImage(activity, it)
            })
        }
        val imageInfo = deferred.awaitAll()
        launchOnMain({
            // Failed uploads come back normally with an empty uploadUrl rather than throwing, so
            // only the first failing image's message is shown.
            val errorInfo = imageInfo.firstOrNull { it.uploadUrl.isEmpty() }
            if (errorInfo != null) {
                activity.hideLoading()
                ImageUrlUtils.showMessage(errorInfo.message, 0, 5)
                resetAdapter(activity)
            } else if (imageInfo.isEmpty()) {
                activity.hideLoading()
                resetAdapter(activity)
            } else {
                activity.viewModel.viewModelScope.launch {
                    UpdateMultiPicCoroutine(imageInfo, activity.viewModel, "report")()
                }
            }

        }, scope)

    }

    private fun resetAdapter(activity: ReportActivity) {
        // Replaces every entry with a single ReportImageInfo built with 2, so the list goes back
        // to one item.
        activity.adapter.data.clear()
        activity.adapter.addData(ReportImageInfo(2))
        activity.adapter.notifyDataSetChanged()
    }

    /**
     * Suspends until ImageUploadCallback calls resume from onSuccess or onFail; both return the
     * same imageInfo with the outcome written into it.
     */
    private suspend fun uploadOneImage(activity: ReportActivity, imageInfo: ReportImageInfo) = suspendCancellableCoroutine<ReportImageInfo> { continuation ->
        var pictureSize = 0f
        val originalSize = FileSizeUtils.getFileSizeKb(imageInfo.path)
        ImageUploader.UploadEnums().run {
            setUri(Uri.parse(imageInfo.path))
            type = ImageUploader.getUploadType()
            // pictureSize is passed by value as 0f; the callback overwrites its own copy in
            // onStart, so this local never changes.
            upload(ImageUploadCallback(pictureSize, originalSize, imageInfo, continuation))
        }

    }
}
