/*
 * Reacts only to the end of playback: when the dialog has a pending animation, an error posts
 * TaskRunnable(dialog, 2) and completion posts DispatchRunnable(dialog, 23) to the main thread.
 * The other callbacks do nothing, and onVideoSourceSelected accepts any source by returning true.
 */
package app.hilt6

import app.callback2.DispatchRunnable
import app.core2.ThreadUtils
import app.util3.TaskRunnable
import app.event.VideoPlayerCallback
import app.video.VideoSource

class VideoPlayerListener(private val dialog: SuitGiftDialog) : VideoPlayerCallback {

    override fun onVideoSourceSelected(source: VideoSource): Boolean {
        return true
    }

    override fun onVideoSourceChanged(playIndex: Int, source: VideoSource?) {}

    override fun onVideoReady() {}

    override fun onVideoStart() {}

    override fun onVideoError(errorCode: Int, message: String?) {
        if (dialog.hasPendingAnimation) {
            ThreadUtils.runOnMainThread(
                TaskRunnable(dialog, 2)
            )
        }
    }

    override fun onVideoComplete() {
        if (dialog.hasPendingAnimation) {
            ThreadUtils.runOnMainThread(
                DispatchRunnable(dialog, 23)
            )
        }
    }
}
