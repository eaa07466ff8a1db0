// Stand-in for RongCloud Push's RongNotificationHelper (not served): the notification channel that the IM's
// notifications use by default.
package io.rong.push.notification;

public class RongNotificationHelper {
    private static final String DEFAULT_CHANNEL_ID = "rc_notification_id";

    public static String getDefaultChannelId() {
        return DEFAULT_CHANNEL_ID;
    }
}
