/*
 * Receives the picker's result for ReportActivity. A multi-select result becomes image entries
 * wrapped in activity.pendingTask, which ResumeObserver runs once the activity resumes. A cropped
 * image is instead added to the adapter at once and processed in a coroutine. In both cases the
 * loading indicator appears after a 100 ms delay.
 */
package app.report.upload

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import app.base.third.MediaCropCallback
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.ofo.business.home.adapter.ReportImageInfo
import com.sylabex.ofo.business.home.report.ReportActivity
import kotlinx.coroutines.launch

class ImagePickCallback(
    val activity: ReportActivity
) : MediaCropCallback {
    override fun onMediaSelected(paths: List<String?>?) {
        val images = ArrayList<ReportImageInfo>()
        paths?.forEach {
            // Null or empty paths are dropped; if none remain, neither loading nor a task is
            // started.
            if (!it.isNullOrEmpty()) {
                images.add(ReportImageInfo(1, path = it))
            }
        }
        if (images.isEmpty()) return

        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ activity.showLoading() }, 100)
        activity.pendingTask = Runnable {
            activity.createObservable(images)
        }
    }

    override fun onCropped(media: LocalMedia, source: String) {
        val path = media.path
        if (path.isNullOrEmpty()) return
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({ activity.showLoading() }, 100)

        val imageIfno = ReportImageInfo(1, path = media.path!!)
        activity.adapter.addImages(arrayListOf(imageIfno))
        val images = arrayListOf(imageIfno)
        activity.lifecycleScope.launch {
            activity.createObservable(images)
        }
    }

    override fun onCropFinished() {
    }

}
