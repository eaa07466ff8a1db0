/*
 * Call bar with two avatar buttons. The left one declines: it sends the refuse and stop commands
 * to VoiceCallManager's targetId, records a declined message, ends the call and then logs a cancel
 * click. The right one logs an answer click, then asks for RECORD_AUDIO and leaves the outcome to
 * AnswerPermissionCallback.
 */
package com.sylabex.third.voice.view;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.PermissionUtils;
import com.sylabex.third.voice.VoiceCallManager;

import app.ui.binding.CallHangUpBinding;

import analytics.GAEvent;

public class OtherCallView extends LinearLayout {
    public final static int DEFAULT_VALUE = 0;

    /**
     * Null until onFinishInflate binds it.
     */
    public CallHangUpBinding binding;

    public OtherCallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(CallListener listener) {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        binding = CallHangUpBinding.bind(this);
        binding.leftAvatar.setOnClickListener(v -> {
            VoiceCallManager manager = VoiceCallManager.getInstance();
            manager.sendCallCommand(manager.targetId,
                    "ofo_call_refuse");
            manager.insertCallMessage(0, manager.targetId,
                    "call_declined");
            // The refuse command, the declined message and the stop command all come before
            // endCall.
            manager.sendCallCommand(manager.targetId,
                    "ofo_call_stop");
            manager.endCall();
            GAEvent event = new GAEvent("click");
            event.putString("page_name", "invite_call");
            androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "cancel", "campaign", "im");

        });
        // The answer click is logged before the permission is asked for, so it is counted whether
        // permission is then granted or denied.
        binding.rightAvatar.setOnClickListener(view -> {

            GAEvent event = new GAEvent("click");
            event.putString("page_name", "invite_call");
            androidx.exifinterface.media.TrackingHelpers.trackWith(event, "page_element", "answer", "campaign", "im");

            String[] PERMISSIONS =
                    new String[]{Manifest.permission.RECORD_AUDIO};

            PermissionUtils request = PermissionUtils.permission(PERMISSIONS);
            request.callback(new AnswerPermissionCallback(this));
            request.request();

        });
    }


    public interface CallListener {
    }
}
