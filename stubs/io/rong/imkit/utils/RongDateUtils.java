// Stand-in for RongCloud IMKit's RongDateUtils (not served): the time of a conversation's last message as the
// list shows it - the time of day today, "Yesterday", the weekday within a week, else the date.
package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Calendar;

public class RongDateUtils {
    public static String getConversationFormatDate(long time, Context context) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        Calendar startOfToday = (Calendar) now.clone();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        long dayMs = 24L * 60 * 60 * 1000;
        if (time >= startOfToday.getTimeInMillis()) {
            return DateFormat.getTimeFormat(context).format(then.getTime());
        }
        if (time >= startOfToday.getTimeInMillis() - dayMs) {
            return "Yesterday";
        }
        if (time >= startOfToday.getTimeInMillis() - 6 * dayMs) {
            return DateFormat.format("EEEE", then).toString();
        }
        return DateFormat.getDateFormat(context).format(then.getTime());
    }
}
