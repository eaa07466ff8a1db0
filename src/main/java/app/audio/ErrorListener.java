/*
 * On any MediaPlayer error, stops the player under its lock. Returning true marks the error as
 * handled, so MediaPlayer does not then call its completion listener.
 */
package app.audio;

import android.media.MediaPlayer;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public final AudioPlayer player;

    public ErrorListener(AudioPlayer audioPlayer) {
        this.player = audioPlayer;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        AudioPlayer audioPlayer = this.player;
        synchronized (audioPlayer.lock) {
            audioPlayer.stop();
        }
        return true;
    }
}
