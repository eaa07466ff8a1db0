/*
 * Finishes a local video ad when playback ends. It marks the video completed, shows the close
 * control, reports an ad_complete event and stops the VideoView.
 */
package ad.local

import analytics.GAEvent as AnalyticsBundlesEvent
import android.media.MediaPlayer
import android.widget.VideoView
import com.valdator.app.ad.local.LocalAdActivity

class AdVideoCompletionListener(
    private val activity: LocalAdActivity,
    private val videoView: VideoView
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        val activity = activity
        val playerView = videoView
        // Set first so that AdVideoPreparedListener skips restarting playback if the player is
        // prepared again after completion.
        activity.videoCompleted = true
        activity.setCloseVisible(true)
        val event = AnalyticsBundlesEvent("ad")
        event.putString("action", "ad_complete")
        event.putString("ad_unit", activity.unitId)
        event.putString("ad_scene", activity.currentScene())
        event.putString("ad_category", "internal_video")
        event.putString("file_id", activity.currentRewardInfo()?.file_id)
        event.track2()
        playerView.stopPlayback()
    }
}
