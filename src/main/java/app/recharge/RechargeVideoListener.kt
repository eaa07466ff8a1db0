package app.recharge

import app.core2.ThreadUtils
import app.dispatch2.DispatchRunnable
import app.event.VideoPlayerCallback
import app.video.VideoSource

/**
 * Only completion and error act: either way the content is bound and scaled in. Both post to the
 * main thread, so the dialog is touched there whichever thread the player calls from.
 */
class RechargeVideoListener(val host: MonthFirstRechargeDialog) :
    VideoPlayerCallback {
    override fun onVideoStart() {
    }

    /**
     * Accepts every offered source.
     */
    override fun onVideoSourceSelected(source: VideoSource) = true

    override fun onVideoSourceChanged(index: Int, source: VideoSource?) {
    }

    override fun onVideoReady() {

    }

    override fun onVideoComplete() {
        ThreadUtils.runOnMainThread(DispatchRunnable(host, 16))
    }

    override fun onVideoError(errorCode: Int, errorMessage: String?) {
        ThreadUtils.runOnMainThread(DispatchRunnable(host, 16))
    }

}
