/*
 * Time and date helpers for display: today's date string, whole-day differences, countdown text,
 * hh:mm:ss durations, same-day checks and pattern-based timestamps. The formatters and the two
 * calendars are static and shared by every caller. isSameDay reuses its calendars across calls,
 * and formatTimestamp changes the shared pattern.
 */
package app.util3;

import android.content.Context;

import com.sylabex.app.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.core2.TimeUtils;

public final class CoinsRainResultEvent {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM/dd");
    public static final DecimalFormat numberFormat = new DecimalFormat("00");
    /**
     * Created lazily by isSameDay and overwritten on each call.
     */
    public static Calendar sourceCalendar = null;
    public static Calendar todayCalendar = null;

    public static String getTodayDate() {
        return dateFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Counts midnights from date to date2, so the result is negative when date2 is earlier.
     * Dividing as a double and rounding absorbs days of 23 or 25 hours. Example: 23:00 on one day
     * to 01:00 two days later gives 2.
     */
    public static int daysBetween(Date date, Date date2) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(Calendar.HOUR_OF_DAY, 0);
        instance.set(Calendar.MINUTE, 0);
        instance.set(Calendar.SECOND, 0);
        instance.set(Calendar.MILLISECOND, 0);
        Calendar instance2 = Calendar.getInstance();
        instance2.setTime(date2);
        instance2.set(Calendar.HOUR_OF_DAY, 0);
        instance2.set(Calendar.MINUTE, 0);
        instance2.set(Calendar.SECOND, 0);
        instance2.set(Calendar.MILLISECOND, 0);
        return (int) Math.round((instance2.getTime().getTime() - instance.getTime().getTime()) / 86400000.0);
    }

    // Remaining seconds, rounded up to whole days, hours or minutes
    public static String formatRemainingTime(Context context, long j) {
        // The limits are strict: exactly 86400 s falls to the hours branch and reads 24 hours,
        // while 90000 s gives 1 + 1 = 2 days.
        if (j > 86400) {
            int roundUp = 1;
            if (j % 86400 == 0) {
                roundUp = 0;
            }
            return context.getString(R.string.days_left, Integer.valueOf((int) ((j / 86400) + roundUp)));
        } else if (j > 3600) {
            int roundUp = 1;
            if (j % 3600 == 0) {
                roundUp = 0;
            }
            return context.getString(R.string.hours_left, Integer.valueOf((int) ((j / 3600) + roundUp)));
        } else if (j > 60) {
            int roundUp = 1;
            if (j % 60 == 0) {
                roundUp = 0;
            }
            return context.getString(R.string.minutes_left, Integer.valueOf((int) ((j / 60) + roundUp)));
        } else {
            // 60 s or less, including zero or negative input, reads one minute.
            return context.getString(R.string.minute_left, 1);
        }
    }

    /**
     * Example: 90061 s gives "1D 01:01:01"; 86400 s stays in hours as "24:00:00".
     */
    public static String formatDuration(long j) {
        try {
            String dayPrefix = "";
            if (j > 86400) {
                dayPrefix = j / 86400 + "D ";
                j %= 86400;
            }
            return dayPrefix + numberFormat.format(j / 3600) + ":" + numberFormat.format((j % 3600) / 60) + ":" + numberFormat.format((j % 3600) % 60);
        } catch (Exception unused) {
            return "00:00:00";
        }
    }

    public static boolean isSameDay(long j, long j2) {
        if (sourceCalendar == null) {
            sourceCalendar = Calendar.getInstance();
        }
        if (todayCalendar == null) {
            todayCalendar = Calendar.getInstance();
        }
        sourceCalendar.setTimeInMillis(j);
        // A second argument of 0 compares against the current time.
        if (j2 == 0) {
            todayCalendar.setTimeInMillis(TimeUtils.currentTimeMillis());
        } else {
            todayCalendar.setTimeInMillis(j2);
        }
        return sourceCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) && sourceCalendar.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH) && sourceCalendar.get(Calendar.DAY_OF_MONTH) == todayCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public static String formatTimestamp(long j, String str) {
        // applyPattern changes the shared formatter, so its pattern stays set to str for later
        // calls.
        dateTimeFormat.applyPattern(str);
        return dateTimeFormat.format(Long.valueOf(j));
    }
}
