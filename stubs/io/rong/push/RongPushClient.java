// Stand-in for RongCloud Push's RongPushClient (not served): the app's push settings - channels and event
// listener - and the record of pushes that arrived.
package io.rong.push;

import android.content.Context;
import android.util.Log;

import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    private static PushConfig pushConfig = new PushConfig.Builder().build();

    public static void setPushConfig(PushConfig config) {
        pushConfig = config;
    }

    public static PushConfig getPushConfig() {
        return pushConfig;
    }

    public static void setPushEventListener(PushEventListener listener) {
        PushManager.getInstance().setPushEventListener(listener);
    }

    public static void recordPushArriveEvent(Context context, PushType type, PushNotificationMessage message) {
        Log.d("RongPushClient", "push arrived via " + (type == null ? null : type.getName()) + ": "
                + (message == null ? null : message.getPushId()));
    }
}
