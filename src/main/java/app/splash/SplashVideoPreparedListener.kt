package app.splash

import android.media.MediaPlayer
import android.widget.VideoView
import com.sylabex.ofo.business.splash.OfoSplashAdsActivity

/**
 * A splash video is ready: it starts playing, and the skip countdown runs for the video's length
 * (other ad types get the configured display duration instead).
 */
class SplashVideoPreparedListener(
    private val videoView: VideoView,
    private val activity: OfoSplashAdsActivity,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        videoView.start()
        activity.startSkipCountdown(mp.duration)
    }
}
