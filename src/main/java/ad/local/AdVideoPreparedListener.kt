/*
 * Starts the local video ad once MediaPlayer is prepared, unless the video already completed. It
 * scales videoView so the video fills the view, hides the close control and starts playerView. It
 * reports show_success once per activity.
 */
package ad.local

import analytics.GAEvent as AnalyticsBundlesEvent
import android.media.MediaPlayer
import android.widget.VideoView
import com.valdator.app.ad.local.LocalAdActivity

class AdVideoPreparedListener(
    private val activity: LocalAdActivity,
    private val videoView: VideoView,
    private val playerView: VideoView
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        val activity = activity
        val videoView = videoView
        val playerView = playerView
        if (!activity.videoCompleted) {
            val videoRatio = mp.videoWidth / mp.videoHeight.toFloat()
            val screenRatio = videoView.width / videoView
                .height.toFloat()
            // Example: a 16:9 video (1.78) in a 9:16 view (0.56) gives scaleX 3.16. The reverse
            // case gives 0.32, so Y is scaled by 3.16 instead.
            val scaleX = videoRatio / screenRatio
            if (scaleX >= 1f) {
                videoView.scaleX = scaleX
            } else {
                videoView.scaleY = 1f / scaleX
            }
            activity.setCloseVisible(false)
            playerView.start()
            // The showReported flag keeps show_success to one report even if preparation happens
            // again.
            if (!activity.showReported) {
                activity.showReported = true
                val event = AnalyticsBundlesEvent("ad")
                event.putString("action", "show_success")
                event.putString("ad_unit", activity.unitId)
                event.putString("ad_scene", activity.currentScene())
                event.putString("ad_category", "internal_video")
                event.putString("file_id", activity.currentRewardInfo()?.file_id)
                event.track2()
            }
        }
    }
}
