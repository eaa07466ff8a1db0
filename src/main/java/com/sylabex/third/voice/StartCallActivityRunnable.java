/*
 * Posted on the manager's main handler once an outgoing call's token has been obtained. It marks
 * the manager busy, stores the call id and media type, clears the notification intent and opens
 * MediaCallActivity as initiator 1. It also restarts the 60 s timeout for the call.
 */
package com.sylabex.third.voice;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.util3.LogHelperKt;

public final class StartCallActivityRunnable implements Runnable {
    public final VoiceCallTokenCallback tokenCallback;
    public final String callId;
    public final int callType;
    public final Context context;

    public StartCallActivityRunnable(VoiceCallTokenCallback voiceCallTokenCallback, String callId, int callType, Context context) {
        this.tokenCallback = voiceCallTokenCallback;
        this.callId = callId;
        this.callType = callType;
        this.context = context;
    }

    @Override
    public final void run() {
        VoiceCallManager voiceCallManager = this.tokenCallback.callManager;
        voiceCallManager.callState = 1;
        String targetId = voiceCallManager.targetId = this.callId;
        voiceCallManager.mediaType = this.callType;
        // Cleared because this outgoing call has no notification to open.
        voiceCallManager.notificationIntent = null;

        Context startContext = this.context;
        if (startContext != null) {
            LogHelperKt.logValue("MediaCallActivity", "start MediaCallActivity");
            // A context that is not an Activity is replaced by the top activity, because
            // createIntent adds no NEW_TASK flag.
            if (!(startContext instanceof Activity)) {
                startContext = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
            }
            if (startContext != null) {
                startContext.startActivity(MediaCallActivity.createIntent(startContext, targetId, 1, false));
            }
        }
        // Restart the timeout for the outgoing call.
        Handler mainHandler = voiceCallManager.mainHandler;
        // Removing first leaves a single pending timeout, which fires 60000 ms after this run.
        mainHandler.removeCallbacks(voiceCallManager.timeoutTask);
        mainHandler.postDelayed(voiceCallManager.timeoutTask, 60000L);
    }
}
