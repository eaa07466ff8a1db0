package app.party.envelope

import app.party.envelope.LoverEnvelopeDialog as ConversationFragment2

import app.core2.ThreadUtils
import app.video.VideoSource
import app.event.VideoPlayerCallback

class VideoPlaybackListener(val fragment: ConversationFragment2) : VideoPlayerCallback {
    override fun onVideoStart() {
    }
    override fun onVideoReady() {
    }
    /**
     * Failure and completion reach the fragment on the main thread. The other callbacks do
     * nothing.
     */
    override fun onVideoError(code: Int, message: String?) {
        ThreadUtils.runOnMainThread { fragment.onVideoFailed() }
    }
    /**
     * Every offered source is accepted.
     */
    override fun onVideoSourceSelected(videoSource: VideoSource): Boolean {
        return true
    }
    override fun onVideoSourceChanged(index: Int, videoSource: VideoSource?) {
    }

    override fun onVideoComplete() {
        ThreadUtils.runOnMainThread {
            fragment.onVideoFinished()
        }
    }
}
