package app.audio

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.WindowManager

/**
 * Plays one audio file at a time (the music preview of the room's play list). A new play stops the
 * one before; the listener handed to play is released when its playback ends, fails or is
 * replaced. All state is read and changed while holding lock.
 */
object AudioPlayer {
    @JvmField
    val lock = Any()

    /** Told (released) when the current playback ends. */
    @JvmField
    var current: Releasable? = null

    @JvmField
    var audioManager: AudioManager? = null

    @JvmField
    var focusChangeListener: AudioManager.OnAudioFocusChangeListener? = null

    @JvmField
    val handler = Handler(Looper.getMainLooper())

    private var mediaPlayer: MediaPlayer? = null

    private var screenOnActivity: Activity? = null

    /** Plays uri from the start, keeping the screen on while it plays. */
    @JvmStatic
    fun play(context: Context, uri: Uri, listener: Releasable?) {
        synchronized(lock) {
            current?.release()
            current = listener
            stop()
            val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
            audioManager = manager
            val focusListener = AudioFocusListener(this)
            focusChangeListener = focusListener
            manager?.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            try {
                val player = MediaPlayer()
                mediaPlayer = player
                player.setAudioStreamType(AudioManager.STREAM_MUSIC)
                player.setDataSource(context, uri)
                player.setOnCompletionListener(CompletionListener(this, context))
                player.setOnErrorListener(ErrorListener(this))
                player.prepare()
                player.start()
                if (context is Activity) {
                    // Cleared again when playback stops
                    context.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    screenOnActivity = context
                }
            } catch (e: Exception) {
                AudioPlayLogger.log(Log.ERROR, "play failed: $e")
                stop()
                current?.release()
                current = null
            }
        }
    }

    /** Stops and frees the player and gives the audio focus back; current stays as it is. */
    fun stop() {
        synchronized(lock) {
            mediaPlayer?.let {
                try {
                    it.stop()
                } catch (e: IllegalStateException) {
                }
                it.release()
            }
            mediaPlayer = null
            screenOnActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            screenOnActivity = null
            focusChangeListener?.let { audioManager?.abandonAudioFocus(it) }
            focusChangeListener = null
        }
    }

    /** Stops the playback and releases its listener. */
    @JvmStatic
    fun release() {
        synchronized(lock) {
            current?.release()
            current = null
            stop()
        }
    }
}
