/*
 * Falls back to the image ad on a playback error: the video is marked not ready, and both the
 * image and the close control are shown.
 */
package ad.local

import android.media.MediaPlayer
import com.valdator.app.ad.local.LocalAdActivity

class AdVideoErrorListener(
    private val activity: LocalAdActivity
) : MediaPlayer.OnErrorListener {
    override fun onError(player: MediaPlayer?, what: Int, extra: Int): Boolean {
        activity.videoReady = false
        activity.setImageAdVisible(true)
        activity.setCloseVisible(true)
        // Returning true keeps MediaPlayer from calling the completion listener.
        return true
    }
}
