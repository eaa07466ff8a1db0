/*
 * Handles one call signalling event by dispatching on its event string and updating the shared
 * VoiceCallManager. An incoming voice or video invitation gets a busy reply when the manager's
 * callState is not 0, a match or party session is active, or the remote flag disables calls.
 * Otherwise, if the invitation is at most 65 s old, the call details are copied from the extras
 * map into the manager, and either MediaCallActivity opens directly when the app is in the
 * foreground or a notification is shown. Cancel, refuse, busy and timeout events record a call
 * message and end the call; receive joins the room and logs an analytics event; stop only ends the
 * call; max-time only shows a toast.
 */
package com.sylabex.third.voice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.sylabex.OfoApp;
import com.sylabex.app.R;

import analytics.GAEvent;
import app.config3.AsrConfig;
import app.config3.ConfigCache;
import app.core2.TimeUtils;
import app.match.MatchModel;
import app.party.PartyChatManager;
import app.dispatch2.ToastUtils;

import io.rong.imlib.model.Conversation;

import java.util.Map;

import app.util3.LogHelperKt;
import app.util3.NotificationRegistry;

public final class CallEventRunnable implements Runnable {
    public final VoiceCallManager callManager;
    public final String event;
    public final Conversation.ConversationType conversationType;
    public final String sessionId;
    /**
     * Raw map whose "avatar", "name", "user_id", "channel_name" and "token" values are cast to
     * String when read.
     */
    public final Map extras;
    public final String targetId;
    /**
     * Send time of the event in milliseconds, compared against TimeUtils.nowMillis() to age the
     * invitation.
     */
    public final long startTime;
    /**
     * Compared with VoiceCallManager.cachedCallKey; a match sets the fromNotification flag of a
     * directly opened call screen.
     */
    public final String fromSource;

    public CallEventRunnable(VoiceCallManager voiceCallManager, String event, Conversation.ConversationType conversationType, String sessionId, Map extras, String targetId, long startTime, String fromSource) {
        this.callManager = voiceCallManager;
        this.event = event;
        this.conversationType = conversationType;
        this.sessionId = sessionId;
        this.extras = extras;
        this.targetId = targetId;
        this.startTime = startTime;
        this.fromSource = fromSource;
    }

    @Override
    public final void run() {
        VoiceCallManager voiceCallManager = this.callManager;

        // Read on every event, so a changed remote setting applies to the next invitation.
        boolean callDisabled = ConfigCache.getBoolean("disable_im_voice_call_new", false);

        if (TextUtils.equals("ofo_call", event) || TextUtils.equals("ofo_video_call", event)) {
            // Answer "busy" when another call or session is already active or calls are disabled.
            if ((voiceCallManager.callState != 0) || (MatchModel.startResult != null) || callDisabled || (PartyChatManager.getInstance().session != null)) {
                // These fields are set only for the busy message and command, then restored to
                // their previous values.
                Conversation.ConversationType previousConversationType = voiceCallManager.conversationType;
                String previousSenderId = voiceCallManager.senderId;
                String previousAvatar = voiceCallManager.avatar;
                String previousOtherUserId = voiceCallManager.otherUserId;
                voiceCallManager.conversationType = conversationType;
                voiceCallManager.senderId = sessionId;
                voiceCallManager.avatar = (String) extras.get("avatar");
                voiceCallManager.otherUserId = (String) extras.get("user_id");
                voiceCallManager.insertCallMessage(0, targetId, "call_busy");
                voiceCallManager.sendCallCommand(targetId, "ofo_call_busy");
                voiceCallManager.conversationType = previousConversationType;
                voiceCallManager.senderId = previousSenderId;
                voiceCallManager.avatar = previousAvatar;
                voiceCallManager.otherUserId = previousOtherUserId;
            } else if (TimeUtils.nowMillis() - startTime <= 65000L) {
                // Invitations older than 65 seconds are ignored.
                voiceCallManager.callState = 1;
                voiceCallManager.targetId = targetId;
                voiceCallManager.senderId = sessionId;
                // 1 marks a video call and 0 a voice call; MediaCallActivity builds a screen only
                // for 0 and finishes for any other value.
                int mediaType;
                if (TextUtils.equals("ofo_video_call", event)) {
                    mediaType = 1;
                } else {
                    mediaType = 0;
                }
                voiceCallManager.mediaType = mediaType;
                voiceCallManager.avatar = (String) extras.get("avatar");
                voiceCallManager.nickname = (String) extras.get("name");
                voiceCallManager.otherUserId = (String) extras.get("user_id");
                voiceCallManager.channelName = (String) extras.get("channel_name");
                voiceCallManager.token = (String) extras.get("token");
                voiceCallManager.conversationType = conversationType;
                // The foreground state decides between opening the call screen now and notifying
                // the user.
                boolean startDirectly = com.blankj.utilcode.util.AppUtils.isAppForeground();
                if (startDirectly) {
                    Context context = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
                    boolean fromCachedCall = TextUtils.equals(VoiceCallManager.cachedCallKey, fromSource);
                    if (context != null) {
                        LogHelperKt.logValue("MediaCallActivity", "start MediaCallActivity");
                        // Initiator code 2 marks an incoming call, while StartCallActivityRunnable
                        // uses 1 for outgoing calls.
                        context.startActivity(MediaCallActivity.createIntent(context, targetId, 2, fromCachedCall));
                    }
                } else {
                    // The notification intent always carries fromNotification true, so if the call
                    // is already idle when it is tapped, MediaCallActivity opens the main IM page
                    // instead.
                    voiceCallManager.notificationIntent = MediaCallActivity.createIntent(com.blankj.utilcode.util.Utils.getApp(), targetId, 2, true);
                    voiceCallManager.notificationIntent.putExtra("other_user_id", voiceCallManager.otherUserId).putExtra("from", "notificationClick");
                    // The full-screen call notification needs Android 12 or newer, the
                    // "call_notification_show" config (default true) and a granted
                    // USE_FULL_SCREEN_INTENT permission; otherwise a plain notification is built.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && AsrConfig.getBoolean("call_notification_show", true) && OfoApp.appContext.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT") == PackageManager.PERMISSION_GRANTED) {
                        // The id comes from the current time truncated to int and is stored on the
                        // manager alongside the notification.
                        int notificationId = (int) System.currentTimeMillis();
                        voiceCallManager.notificationId = notificationId;
                        NotificationRegistry.sendCall(notificationId, voiceCallManager.avatar, voiceCallManager.nickname, voiceCallManager.notificationIntent);
                        // The listener is kept on the manager so it can unregister itself when the
                        // app returns to the foreground and then open the call screen.
                        voiceCallManager.listener = new StartCallOnActivityListener(voiceCallManager, targetId, fromSource);
                        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(voiceCallManager.listener);
                    } else {
                        // The plain notification always uses id 0, and its content is filled in by
                        // CallNotificationBuilder from the manager's fields set above.
                        com.blankj.utilcode.util.NotificationUtils.notify(0, new CallNotificationBuilder(voiceCallManager));
                    }
                }
            }
        } else if (TextUtils.equals("ofo_call_cancel", event)) {
            // Uses the manager's stored targetId, not this event's targetId, for the message.
            voiceCallManager.insertCallMessage(0, voiceCallManager.targetId, "call_canceled");
            voiceCallManager.endCall();
        } else if (TextUtils.equals("ofo_call_receive", event)) {
            // The other side accepted an outgoing call, so the room is joined and a "success" call
            // event is logged.
            voiceCallManager.joinRoom();
            GAEvent call_type = new GAEvent("call");
            call_type.putString("action", "success");
            call_type.putString("other_user_id", voiceCallManager.otherUserId);
            call_type.track2();
        } else if (TextUtils.equals("ofo_call_refuse", event)) {
            voiceCallManager.insertCallMessage(0, voiceCallManager.targetId, "call_declined");
            voiceCallManager.endCall();
        } else if (TextUtils.equals("ofo_call_busy", event)) {
            voiceCallManager.insertCallMessage(0, voiceCallManager.targetId, "call_busy");
            voiceCallManager.endCall();
        } else if (TextUtils.equals("ofo_call_stop", event)) {
            voiceCallManager.endCall();
        } else if (TextUtils.equals("call_max_time_end", event)) {
            // Only shows a toast; ending the call is not done here.
            ToastUtils.show(com.blankj.utilcode.util.Utils.getApp(), R.string.call_max_time_end);
        } else if (TextUtils.equals("ofo_call_timeout", event)) {
            voiceCallManager.insertCallMessage(0, voiceCallManager.targetId, "call_timeout");
            voiceCallManager.endCall();
        }
    }
}
