/*
 * Finishes answering a call once the RECORD_AUDIO request made from OtherCallView returns. On
 * denial it sends the cancel command to the VoiceCallManager singleton's targetId, records a
 * cancel message and ends the call. On grant it fixes the RTC provider, sends the receive command
 * and joins the room.
 */
package com.sylabex.third.voice.view;

import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.sylabex.third.voice.VoiceCallManager;

/**
 * 监听应答的权限处理,分离出来单独
 */
public final class AnswerPermissionCallback implements PermissionUtils.SimpleCallback{
    //持有一个外部布局的引用，用于监听
    public final OtherCallView owner;

    public AnswerPermissionCallback(OtherCallView owner) {
        this.owner = owner;
    }

    @Override
    public void onDenied() {
        VoiceCallManager manager = VoiceCallManager.getInstance();
        manager.sendCallCommand(manager.targetId,
                "ofo_call_cancel");
        manager.insertCallMessage(0, manager.targetId,
                "call_canceled");
        manager.endCall();
    }

    @Override
    public void onGranted() {
        VoiceCallManager manager = VoiceCallManager.getInstance();
        // Every branch here ends with rtcProvider equal to "agora", whatever it held before,
        // including empty or null.
        if (!TextUtils.isEmpty(manager.rtcProvider) && !TextUtils.equals("agora",
                manager.rtcProvider)) {
            if (!TextUtils.equals("agora", manager.rtcProvider)) {
                manager.rtcProvider = "agora";
            }

        } else {
            manager.rtcProvider = "agora";
        }
        manager.sendCallCommand(manager.targetId,"ofo_call_receive");
        manager.joinRoom();

    }



}
