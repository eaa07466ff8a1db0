package app.event

import app.video.VideoSource

/**
 * 播放器事件回调接口
 */
interface VideoPlayerCallback {
    fun onVideoReady()
    fun onVideoError(code: Int, message: String?)
    fun onVideoSourceSelected(videoSource: VideoSource): Boolean
    /**
     * The new source may be null, and currentPosition is passed alongside it.
     */
    fun onVideoSourceChanged(currentPosition: Int, videoSource: VideoSource?)
    fun onVideoComplete()
    fun onVideoStart()
}
