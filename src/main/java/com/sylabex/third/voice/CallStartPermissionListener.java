/*
 * Permission callback that starts an outgoing call. Once the permissions are granted, it requests
 * a call token for the user from the API and passes the asynchronous response to
 * VoiceCallTokenCallback, together with the call details it captured. Denial does nothing.
 */
package com.sylabex.third.voice;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.sylabex.ofo.business.chat.entity.VoiceCallTokenResult;
import com.sylabex.ofo.network.IResult;

import io.rong.imlib.model.Conversation;

import app.network.ApiService;
import retrofit2.Call;

public final class CallStartPermissionListener implements com.blankj.utilcode.util.PermissionUtils.SimpleCallback {
    public final VoiceCallManager callManager;
    public final Context context;
    public final String userId;
    public final String channelId;
    public final int callType;
    public final Conversation.ConversationType conversationType;
    public final String conversationId;
    public final String callerName;
    public final String avatarUrl;
    public final String tokenSource;

    public CallStartPermissionListener(VoiceCallManager voiceCallManager, FragmentActivity context, String userId, String channelId, Conversation.ConversationType conversationType, String conversationId, String callerName, String avatarUrl, String tokenSource) {
        this.callManager = voiceCallManager;
        this.context = context;
        this.userId = userId;
        this.channelId = channelId;
        // Fixed at 0, so calls started here are voice calls and VoiceCallTokenCallback sends
        // "ofo_call" rather than the video command.
        this.callType = 0;
        this.conversationType = conversationType;
        this.conversationId = conversationId;
        this.callerName = callerName;
        this.avatarUrl = avatarUrl;
        this.tokenSource = tokenSource;
    }

    @Override
    public final void onDenied() {
    }

    @Override
    public final void onGranted() {
        VoiceCallManager voiceCallManager = this.callManager;
        // The argument order differs from this constructor: channelId becomes the callback's
        // callId, and avatarUrl precedes callerName to match its avatarUrl and userName
        // parameters.
        VoiceCallApi voiceCallApi = ApiService.api.create(VoiceCallApi.class);
        Call<IResult<VoiceCallTokenResult>> call = voiceCallApi.getVoiceCallToken(userId, tokenSource);
        // enqueue returns at once; the token callback later fills the manager and opens the call
        // screen.
        call.enqueue(
                new VoiceCallTokenCallback(voiceCallManager, userId, channelId, conversationId, avatarUrl, callerName, conversationType, callType, context));
    }
}
