package app.audio

import android.util.Log

/**
 * Logger of the audio player (tag AudioPlayManager): writes to the system log while enabled and
 * hands every message to the sink, which LogManager points at the file log.
 */
object AudioPlayLogger {
    fun interface Sink {
        fun log(msg: String)
    }

    @Volatile
    private var enabled = true

    @Volatile
    private var sink: Sink? = null

    @JvmStatic
    fun enable(enable: Boolean) {
        enabled = enable
    }

    @JvmStatic
    fun setSink(sink: Sink?) {
        this.sink = sink
    }

    @JvmStatic
    fun log(level: Int, msg: String) {
        if (enabled) {
            Log.println(level, "AudioPlayManager", msg)
        }
        sink?.log(msg)
    }
}
