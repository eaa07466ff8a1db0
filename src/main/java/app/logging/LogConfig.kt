package app.logging

/**
 * Settings of the file logger (com.dianping.logan.a_2), filled in once by LogManager.init.
 * Sizes are in bytes, times in milliseconds.
 */
class LogConfig {
    /** Most log lines waiting to be written; further lines are dropped until the queue drains. */
    var bufferSize: Long = 500L

    /** The app's private files directory. */
    var baseDir: String? = null

    /** Directory that holds one log file per day. */
    var localCacheDir: String? = null

    /** Largest size of one day's log file; lines past it are dropped. */
    var singleLogSize: Long = 10 * 1024 * 1024L

    /** Free space the storage must keep; nothing is written when less is left. */
    var singleLogFileSize: Long = 50 * 1024 * 1024L

    /** Age after which a day's log file is deleted. */
    var logCacheExpired: Long = 7 * 24 * 60 * 60 * 1000L

    /** AES key (16 bytes) each line is encrypted with. */
    var encryptKey: ByteArray? = null

    /** AES initial vector (16 bytes). */
    var encryptIV: ByteArray? = null
}
