package app.event

import app.video.VideoSource

/**
 * 播放器事件回调接口
 */
interface VideoPlayerCallback : ut.a_2 {
    fun onVideoReady()
    fun onVideoError(code: Int, message: String?)
    fun onVideoSourceSelected(videoSource: VideoSource): Boolean
    /**
     * The new source may be null, and currentPosition is passed alongside it.
     */
    fun onVideoSourceChanged(currentPosition: Int, videoSource: VideoSource?)
    override fun onVideoComplete()
    override fun onVideoStart()

    /** The VAP player's own callbacks, handed to the ones above. */
    override fun c(config: st.a_2): Boolean = onVideoSourceSelected(config)

    override fun d(frameIndex: Int, config: st.a_2?) = onVideoSourceChanged(frameIndex, config)

    override fun a() = onVideoReady()

    override fun b(errorType: Int, errorMsg: String?) = onVideoError(errorType, errorMsg)
}
