/*
 * Handles the end of playback. Under the player's lock it frees the current resource and stops the
 * player. When the stored context is an Activity, it also clears that window's keep-screen-on
 * flag.
 */
package app.audio;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.WindowManager;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayer player;
    public final Context context;

    public CompletionListener(AudioPlayer audioPlayer, Context context) {
        this.player = audioPlayer;
        this.context = context;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayer audioPlayer = this.player;
        synchronized (audioPlayer.lock) {
            Releasable releasable = audioPlayer.current;
            // Setting current to null after release means a later focus-loss callback finds
            // nothing to release a second time.
            if (releasable != null) {
                releasable.release();
                audioPlayer.current = null;
            }
            audioPlayer.stop();
            Context context = this.context;
            if (context instanceof Activity) {
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }
}
