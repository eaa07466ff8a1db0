/*
 * Fills in the NotificationCompat.Builder that the notification utility passes to accept. It sets
 * the app icon, the caller's nickname as title, the localized invitation text, auto-cancel, and a
 * content intent that opens VoiceCallManager.notificationIntent. The manager's nickname and
 * notificationIntent must therefore be set before the notification is requested, as
 * CallEventRunnable does.
 */
package com.sylabex.third.voice;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.sylabex.ActivityHolder;
import com.sylabex.app.R;

import java.util.ArrayList;

public final class CallNotificationBuilder implements com.blankj.utilcode.util.Utils.Consumer {
    public final VoiceCallManager callManager;

    public CallNotificationBuilder(VoiceCallManager voiceCallManager) {
        this.callManager = voiceCallManager;
    }

    @Override
    public final void accept(Object obj) {
        NotificationCompat.Builder builder = (NotificationCompat.Builder) obj;
        int icon = com.blankj.utilcode.util.AppUtils.getAppIconId();
        builder.setSmallIcon(icon);
        VoiceCallManager voiceCallManager = this.callManager;

        builder.setContentTitle(voiceCallManager.nickname);
        builder.setAutoCancel(true);
        String string;
        // The current base activity is preferred for resolving the string, with the application
        // context as fallback when there is none.
        Context context = ActivityHolder.getCurrentBaseActivity();
        if (context != null) {
            string = context.getString(R.string.voice_call_invitation);
        } else {
            string = com.blankj.utilcode.util.Utils.getApp().getString(R.string.voice_call_invitation);
        }
        builder.setContentText(string);

        Application application = com.blankj.utilcode.util.Utils.getApp();
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(voiceCallManager.notificationIntent);
        // The list holds exactly one entry here, so this check does not fire.
        if (arrayList.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] array = (Intent[]) arrayList.toArray(new Intent[0]);
        // A copy of the intent gets NEW_TASK and CLEAR_TASK, so a tap starts the call screen in a
        // fresh task and clears the existing one.
        array[0] = new Intent(array[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // With request code 0 and FLAG_UPDATE_CURRENT, a later notification reuses the same
        // PendingIntent and replaces its extras.
        builder.setContentIntent(PendingIntent.getActivities(application, 0, array, PendingIntent.FLAG_UPDATE_CURRENT, null));
    }
}
