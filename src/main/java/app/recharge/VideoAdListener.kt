/*
 * Reacts to video playback for a LimitTimeBenefitsDialog. Completion and error each post a
 * different task for the owner onto the main thread, and the remaining callbacks do nothing.
 */
package app.recharge

import androidx.activity.PostedScreenTask
import app.core2.ThreadUtils
import app.dispatch3.DispatchRunnable
import app.event.VideoPlayerCallback
import app.video.VideoSource

internal class VideoAdListener(
    private val owner: LimitTimeBenefitsDialog,
) : VideoPlayerCallback {

    override fun onVideoReady() = Unit

    override fun onVideoStart() = Unit

    override fun onVideoComplete() {
        ThreadUtils.runOnMainThread(DispatchRunnable(owner, 18))
    }

    override fun onVideoError(code: Int, msg: String?) {
        ThreadUtils.runOnMainThread(PostedScreenTask(owner, 15))
    }

    override fun onVideoSourceChanged(index: Int, source: VideoSource?) = Unit

    /**
     * Returns true for any source it is offered.
     */
    override fun onVideoSourceSelected(source: VideoSource): Boolean = true
}
