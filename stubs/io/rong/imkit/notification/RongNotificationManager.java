// Stand-in for RongCloud IMKit's RongNotificationManager (not served): posts a system notification for each
// message that arrives while none of the app's activities is in front, unless the app's interceptor stops it;
// the notification opens the message's conversation.
package io.rong.imkit.notification;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import java.util.Locale;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.push.notification.RongNotificationHelper;

/**
 * The first init stores the context, and a stored context makes any later init return at once.
 * init counts resumed activities and adds a receive listener that calls b only while that count is
 * zero or less. b builds an intent for the message's conversation and posts it under nextId.
 */
public class RongNotificationManager {
    private static final RongNotificationManager INSTANCE = new RongNotificationManager();
    private Context context;
    private int resumed;
    private int nextId = 1;

    public static RongNotificationManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        if (context != null) return;
        context = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity a) { resumed++; }
            @Override public void onActivityPaused(Activity a) { resumed--; }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        IMCenter.getInstance().addOnReceiveMessageListener(new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                if (resumed <= 0) b(RongNotificationManager.this, message);
                return false;
            }
        });
    }

    /** Takes away every notification that this manager posted. */
    public static void a(RongNotificationManager manager) {
        if (manager.context == null) return;
        NotificationManager nm = (NotificationManager) manager.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancelAll();
    }

    /** Posts the notification of one message, unless the app's interceptor stops it. */
    public static void b(RongNotificationManager manager, Message message) {
        Context context = manager.context;
        if (context == null || message == null || message.getContent() == null) return;
        DefaultInterceptor interceptor = RongConfigCenter.notificationConfig().getInterceptor();
        if (interceptor != null && interceptor.isNotificationIntercepted(message)) return;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) return;
        String channel = RongNotificationHelper.getDefaultChannelId();
        if (Build.VERSION.SDK_INT >= 26 && nm.getNotificationChannel(channel) == null) {
            nm.createNotificationChannel(new NotificationChannel(channel, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
        }
        UserInfo sender = RongUserInfoManager.getInstance().getUserInfo(message.getSenderUserId());
        String title = sender != null && sender.getName() != null ? sender.getName() : message.getSenderUserId();
        CharSequence text = RongConfigCenter.conversationConfig().getMessageSummary(context, message.getContent());
        Intent intent = new Intent(context, RouteUtils.getActivity(RouteUtils.RongActivityType.ConversationActivity) == null
                ? Activity.class : RouteUtils.getActivity(RouteUtils.RongActivityType.ConversationActivity));
        intent.putExtra(RouteUtils.CONVERSATION_TYPE, message.getConversationType().getName().toLowerCase(Locale.ROOT));
        intent.putExtra(RouteUtils.TARGET_ID, message.getTargetId());
        intent.putExtra("from", "notificationClick");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // nextId serves as the request code, so FLAG_UPDATE_CURRENT does not overwrite the extras
        // of an earlier notification's intent.
        PendingIntent pending = PendingIntent.getActivity(context, manager.nextId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (interceptor != null) pending = interceptor.onPendingIntent(pending, intent);
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(pending);
        nm.notify(manager.nextId++, b.build());
    }
}
