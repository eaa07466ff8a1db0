// Stand-in for RongCloud IMKit's DefaultInterceptor (not served): decides whether the kit posts a notification
// for a message and which PendingIntent it opens; the default posts every one and opens the kit's own.
package io.rong.imkit.notification;

import android.app.PendingIntent;
import android.content.Intent;

import io.rong.imlib.model.Message;

public class DefaultInterceptor {
    /** True: post no notification for this message. */
    public boolean isNotificationIntercepted(Message message) {
        return false;
    }

    public PendingIntent onPendingIntent(PendingIntent pendingIntent, Intent intent) {
        return pendingIntent;
    }
}
