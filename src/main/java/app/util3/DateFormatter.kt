package app.util3

import android.content.Context
import app.core2.TimeUtils
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Date and duration formats shared by the screens. Days are local calendar days.
 */
object DateFormatter {
    /** Day keys stored in preferences, e.g. "2024-05-01". */
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @JvmField
    val birthDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    @JvmField
    val shortDateFormat = SimpleDateFormat("MM/dd", Locale.US)

    /** Two digits for clock fields. */
    @JvmField
    val numberFormat = DecimalFormat("00")

    /** Scratch calendars that callers fill and compare. */
    @JvmField
    var sourceCalendar: Calendar? = null

    @JvmField
    var todayCalendar: Calendar? = null

    /** As [format], under the name the birthday picker uses. */
    @JvmStatic
    fun parseTime(timeMillis: Long, pattern: String): String = format(timeMillis, pattern)

    @JvmStatic
    fun format(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.US).format(Date(timeMillis))

    @JvmStatic
    fun formatTimestamp(timeMillis: Long, pattern: String): String = format(timeMillis, pattern)

    @JvmStatic
    fun getTodayDate(): String = dateFormat.format(Date(TimeUtils.nowMillis()))

    @JvmStatic
    fun currentDate(): String = getTodayDate()

    /** Whole local days from start to end; negative when end is earlier. */
    @JvmStatic
    fun daysBetween(start: Date?, end: Date): Long {
        if (start == null) return Long.MAX_VALUE
        return Math.round((startOfDay(end) - startOfDay(start)).toDouble() / TimeUnit.DAYS.toMillis(1))
    }

    private fun startOfDay(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /** Whether timeMillis falls on the same local day as other; an other of 0 means now. */
    @JvmStatic
    fun isSameDay(timeMillis: Long, other: Long): Boolean {
        val otherMillis = if (other == 0L) TimeUtils.nowMillis() else other
        return dateFormat.format(Date(timeMillis)) == dateFormat.format(Date(otherMillis))
    }

    /** Whether timeMillis falls on today's local date. */
    @JvmStatic
    fun isToday(timeMillis: Long): Boolean = isSameDay(timeMillis, 0L)

    /** Seconds as "HH:mm:ss"; hours are not capped at 24. */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val total = if (seconds < 0) 0 else seconds
        return "${numberFormat.format(total / 3600)}:${numberFormat.format(total / 60 % 60)}:${numberFormat.format(total % 60)}"
    }

    /** The time left until expireSeconds, as "1d 2h", "2h 5m" or "5m". */
    @JvmStatic
    fun formatRemainingTime(context: Context, expireSeconds: Long): String {
        val left = (expireSeconds - TimeUtils.nowSeconds()).coerceAtLeast(0)
        val days = left / 86400
        val hours = left / 3600 % 24
        val minutes = left / 60 % 60
        return when {
            days > 0 -> "${days}d ${hours}h"
            hours > 0 -> "${hours}h ${minutes}m"
            else -> "${minutes}m"
        }
    }
}
