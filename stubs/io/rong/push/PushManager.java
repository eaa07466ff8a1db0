// Stand-in for RongCloud Push's PushManager (not served): registers the enabled push channels, keeps the
// tokens they report, and turns a raw push (the JSON that FCM delivers: title, content and an "rc" object with
// conversationType, targetId, fromUserId and id) into a notification, with the app's hooks before and after.
package io.rong.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import org.json.JSONObject;

import io.rong.imlib.model.Conversation;
import io.rong.push.common.PushCacheHelper;
import io.rong.push.notification.PushNotificationMessage;
import io.rong.push.notification.RongNotificationHelper;
import io.rong.push.platform.IPush;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private PushEventListener listener;
    private int nextNotificationId = 1000;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    void setPushEventListener(PushEventListener listener) {
        this.listener = listener;
    }

    /** Registers the channels that the push config turns on (FCM: the app's io.rong.push.platform.google.FCMPush). */
    public void register(Context context) {
        // Only FCM is tried here, through reflection, and any failure is reported to the
        // listener's onThirdPartyPushState; other channels such as HUAWEI or OPPO are never
        // registered by this stub, unlike RongCloud Push, which registers each vendor channel that
        // the config enables.
        if (!RongPushClient.getPushConfig().isFCMEnabled()) return;
        try {
            IPush fcm = (IPush) Class.forName("io.rong.push.platform.google.FCMPush").getDeclaredConstructor().newInstance();
            fcm.register(context, RongPushClient.getPushConfig(), System.currentTimeMillis());
        } catch (ReflectiveOperationException | LinkageError e) {
            onRegisterFailed(PushType.GOOGLE_FCM, -1L, "FCM push is not available: " + e);
        }
    }

    public void onRegisterFailed(PushType type, long code, String message) {
        if (listener != null) listener.onThirdPartyPushState(type, "register: " + message, code);
    }

    public void onReceiveToken(Context context, PushType type, String token) {
        onReceiveToken(context, type, token, null, true);
    }

    /**
     * The extra and report arguments are ignored in this stub: the token is only cached and passed
     * to onTokenReceived, never reported to the RongCloud server, so onTokenReportResult is never
     * called here.
     */
    public void onReceiveToken(Context context, PushType type, String token, String extra, boolean report) {
        if (token == null || token.isEmpty()) return;
        PushCacheHelper.getInstance().saveToken(context, type, token);
        if (listener != null) listener.onTokenReceived(type, token);
    }

    public void onPushRawData(Context context, PushType type, String data) {
        PushNotificationMessage message = parse(data);
        if (message == null) return;
        if (listener != null && listener.preNotificationMessageArrived(context, type, message)) return;
        show(context, message);
        if (listener != null) listener.afterNotificationMessageArrived(context, type, message);
    }

    private PushNotificationMessage parse(String data) {
        try {
            JSONObject json = new JSONObject(data);
            PushNotificationMessage m = new PushNotificationMessage();
            m.setPushTitle(json.optString("title", ""));
            m.setPushContent(json.optString("content", ""));
            m.setChannelId(json.optString("channelId", RongNotificationHelper.getDefaultChannelId()));
            JSONObject rc = json.optJSONObject("rc");
            if (rc != null) {
                m.setConversationType(Conversation.ConversationType.setValue(rc.optInt("conversationType", 1)));
                m.setTargetId(rc.optString("targetId", null));
                m.setSenderId(rc.optString("fromUserId", null));
                m.setPushId(rc.optString("id", null));
                m.setPushData(rc.optString("appData", null));
            }
            m.setNotificationId(String.valueOf(nextNotificationId++));
            return m;
        } catch (Exception e) {
            return null;
        }
    }

    private void show(Context context, PushNotificationMessage m) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        String channel = m.getChannelId() == null || m.getChannelId().isEmpty()
                ? RongNotificationHelper.getDefaultChannelId() : m.getChannelId();
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(channel) == null) {
            nm.createNotificationChannel(new NotificationChannel(channel, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        nm.notify(Integer.parseInt(m.getNotificationId()), new NotificationCompat.Builder(context, channel)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(m.getPushTitle())
                .setContentText(m.getPushContent())
                .setAutoCancel(true)
                .build());
    }
}
