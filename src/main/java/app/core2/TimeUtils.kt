package app.core2

import android.os.AsyncTask

/**
 * Server-corrected time: the device clock plus the offset that NtpTimeSyncTask measured (kept in
 * MMKV under "time_offset"). Millisecond and second forms under the names the callers use.
 */
object TimeUtils {
    /** The NTP servers NtpTimeSyncTask asks in order; it reads all 8. The setting ofo.ntp_server (host:port) names the first. */
    @JvmField
    val servers = arrayOf(
        System.getProperty("ofo.ntp_server", "time.google.com"), "time1.google.com", "time2.google.com", "time3.google.com",
        "time.cloudflare.com", "pool.ntp.org", "time.apple.com", "time.windows.com"
    )

    /** Server time minus device time, in ms. */
    @JvmField
    @Volatile
    var timeOffset: Long = 0L

    /** The running sync, null when none runs. */
    @JvmField
    @Volatile
    var syncTask: NtpTimeSyncTask? = null

    /** Server time in seconds: what the callers compare with the server's timestamps (boost, deadlines, invites). */
    @JvmStatic
    fun now(): Long = nowMillis() / 1000L

    @JvmStatic
    fun currentTimeMillis(): Long = nowMillis()

    /** Server time in ms: for calendars, dates, message times and short intervals. */
    @JvmStatic
    fun nowMillis(): Long = System.currentTimeMillis() + timeOffset

    @JvmStatic
    fun serverNow(): Long = nowMillis()

    @JvmStatic
    fun nowSeconds(): Long = nowMillis() / 1000L

    @JvmStatic
    fun currentSeconds(): Long = nowSeconds()

    @JvmStatic
    fun currentTimeSeconds(): Long = nowSeconds()

    @JvmStatic
    fun getNowSeconds(): Long = nowSeconds()

    @JvmStatic
    fun currentTime(): Long = nowSeconds()

    @JvmStatic
    fun getServerTime(): Long = nowSeconds()

    /** Starts a sync of the offset unless one is running. */
    @JvmStatic
    fun update() {
        if (syncTask == null) {
            val task = NtpTimeSyncTask()
            syncTask = task
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }
    }

    @JvmStatic
    fun refresh() = update()

    @JvmStatic
    fun markStartup() = update()
}
