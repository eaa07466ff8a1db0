// Stand-in for RongCloud Push's PushEventListener (not served): the app's hooks around push tokens and push
// notifications.
package io.rong.push;

import android.content.Context;

import io.rong.push.notification.PushNotificationMessage;

public interface PushEventListener {
    /** True: the app shows (or drops) the notification itself. */
    boolean preNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    void afterNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    void onThirdPartyPushState(PushType pushType, String action, long resultCode);

    void onTokenReceived(PushType pushType, String token);

    void onTokenReportResult(PushType reportType, int code, PushType finalType, String finalToken);
}
