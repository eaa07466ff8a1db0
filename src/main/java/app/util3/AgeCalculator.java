/*
 * Turns a yyyy-MM-dd birthday string into whole years of age, measured against the start of the
 * current day as read from the app's clock in TimeUtils.
 */
package app.util3;

import java.util.TimeZone;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core2.TimeUtils;

public final class AgeCalculator {
    public static final SimpleDateFormat birthDateFormat;

    static {
        TimeZone.getTimeZone("GMT+08:00");
        birthDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Example: born on the 15th of a month, with today the 14th of that month 24 calendar years
     * later, the year difference is 24, then drops to 23 because the birthday day is still ahead.
     */
    public static int getAgeFromBirthday(String userBirthday) {
        try {
            Date parse = birthDateFormat.parse(userBirthday);
            Date date = new Date(TimeUtils.currentTimeMillis());
            // Start of the current day
            Calendar instance = Calendar.getInstance();
            instance.setTimeInMillis(date.getTime());
            instance.set(Calendar.HOUR_OF_DAY, 0);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            Calendar instance2 = Calendar.getInstance(Locale.getDefault());
            instance2.setTime(parse);
            Calendar instance3 = Calendar.getInstance(Locale.getDefault());
            instance3.setTime(instance.getTime());
            int i = instance3.get(Calendar.YEAR) - instance2.get(Calendar.YEAR);
            // Birthday not reached yet this year
            if (instance2.get(Calendar.MONTH) > instance3.get(Calendar.MONTH) || (instance2.get(Calendar.MONTH) == instance3.get(Calendar.MONTH) && instance2.get(Calendar.DAY_OF_MONTH) > instance3.get(Calendar.DAY_OF_MONTH))) {
                i--;
            }
            // A birthday in the future gives a negative count, which is clamped to 0.
            return Math.max(i, 0);
        } catch (Exception unused) {
            return 0;
        }
    }
}
