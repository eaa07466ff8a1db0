/*
 * Registered while an incoming call's full-screen notification is shown with the app in the
 * background. The first time the app returns to the foreground, it unregisters the listener stored
 * on the manager. It then opens MediaCallActivity as initiator 2, unless that screen is already on
 * top.
 */
package com.sylabex.third.voice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;


import app.util3.LogHelperKt;

public final class StartCallOnActivityListener implements com.blankj.utilcode.util.Utils.OnAppStatusChangedListener {

    public final VoiceCallManager callManager;

    public final String callId;

    public final String from;

    public StartCallOnActivityListener(VoiceCallManager voiceCallManager, String callId, String from) {
        this.callManager = voiceCallManager;
        this.callId = callId;
        this.from = from;
    }

    @Override
    public final void onForeground(Activity activity) {
        // Unregisters the instance stored on the manager, so the call screen is launched at most
        // once per registration.
        StartCallOnActivityListener listener = this.callManager.listener;
        com.blankj.utilcode.util.AppUtils.unregisterAppStatusChangedListener(listener);
        // Skips the launch when the user already reached the call screen, for example by tapping
        // the notification.
        if (!(com.blankj.utilcode.util.ActivityUtils.getTopActivity() instanceof MediaCallActivity)) {
            Context context = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            // Becomes the fromNotification flag, true only when this event came from the cached
            // call key.
            boolean equals = TextUtils.equals(VoiceCallManager.cachedCallKey, this.from);
            if (context != null) {
                LogHelperKt.logValue("MediaCallActivity", "start MediaCallActivity");
                context.startActivity(MediaCallActivity.createIntent(context, this.callId, 2, equals));
            }
        }
    }

    @Override
    public final void onBackground(Activity activity) {
    }
}
