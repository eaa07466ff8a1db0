/*
 * Handles system audio focus changes for an AudioPlayer, using the player's lock, handler, audio
 * manager and current resource. Every change is logged under the lock. Only a permanent loss
 * (AUDIOFOCUS_LOSS) with an audio manager present changes any state; other codes, such as a
 * transient loss or a gain, are only logged.
 */
package app.audio;

import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final AudioPlayer player;

    public AudioFocusListener(AudioPlayer audioPlayer) {
        this.player = audioPlayer;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(final int i) {
        final AudioPlayer audioPlayer = this.player;
        synchronized (audioPlayer.lock) {
            String logText = "OnAudioFocusChangeListener " + i;
            if (!TextUtils.isEmpty("AudioPlayManager") && logText != null) {
                AudioPlayLogger.log(Log.DEBUG, logText.toString());
            }
            AudioManager audioManager = audioPlayer.audioManager;
            // Focus lost for good, so give it up and stop playback
            if (audioManager != null && i == AudioManager.AUDIOFOCUS_LOSS) {
                // Focus is abandoned with the listener reference kept on the player, and that
                // reference is then cleared.
                audioManager.abandonAudioFocus(audioPlayer.focusChangeListener);
                audioPlayer.focusChangeListener = null;
                // The release is posted to the player's handler and takes the lock again there, so
                // it runs only after this callback has left its synchronized block, which means
                // after stop() below has already run.
                audioPlayer.handler.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public final void run() {
                        synchronized (audioPlayer.lock) {
                            Releasable releasable = audioPlayer.current;
                            if (releasable != null) {
                                releasable.release();
                                audioPlayer.current = null;
                            }
                        }
                    }
                });
                audioPlayer.stop();
            }
        }
    }
}
