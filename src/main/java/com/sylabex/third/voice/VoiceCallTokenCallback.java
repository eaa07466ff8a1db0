/*
 * Handles the token response for an outgoing call. When the HTTP status is successful and the
 * body's result is 0, it logs a call "begin" event, copies the token, channel name and peer
 * details into VoiceCallManager and marks the call outgoing. It then sends the invitation command
 * and posts StartCallActivityRunnable to open the call screen. Any other response shows an error
 * toast. onFailure maps the exception to a message and an icon.
 */
package com.sylabex.third.voice;

import android.content.Context;

import androidx.appcompat.app.EventBuilders;

import com.sylabex.OfoApp;
import com.sylabex.app.R;
import com.sylabex.ofo.business.chat.entity.VoiceCallTokenResult;
import com.sylabex.ofo.network.ApiException;
import com.sylabex.ofo.network.IResult;

import analytics.GAEvent;
import app.dispatch2.ToastUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import io.rong.imlib.model.Conversation;

import java.io.IOException;
import java.net.ConnectException;

public final class VoiceCallTokenCallback implements Callback<IResult<VoiceCallTokenResult>> {
    public final VoiceCallManager callManager;
    public final String targetUserId;
    public final String callId;
    public final String conversationId;
    public final String avatarUrl;
    public final String userName;
    public final Conversation.ConversationType conversationType;
    public final int callType;
    public final Context context;

    public VoiceCallTokenCallback(VoiceCallManager voiceCallManager, String targetUserId, String callId, String conversationId, String avatarUrl, String userName, Conversation.ConversationType conversationType, int callType, Context context) {
        this.callManager = voiceCallManager;
        this.targetUserId = targetUserId;
        this.callId = callId;
        this.conversationId = conversationId;
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.conversationType = conversationType;
        this.callType = callType;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<IResult<VoiceCallTokenResult>> call, Response<IResult<VoiceCallTokenResult>> response) {
        boolean f = response.raw().isSuccessful();
        Object body = response.body();
        // Both a successful HTTP status and a body result of 0 are needed; an HTTP 200 with result
        // 1 goes to the toast with the body's message.
        if (f && body != null && ((IResult) body).getResult() == 0) {
            GAEvent campaign = EventBuilders.eventWith("call", "action", "begin");
            String other_user_id = this.targetUserId;
            androidx.exifinterface.media.TrackingHelpers.trackWith(campaign, "other_user_id", other_user_id, "campaign", "im");
            // The token and channel name stored here are what the manager later uses to join the
            // room.
            this.callManager.token = ((VoiceCallTokenResult) ((IResult) body).getData()).getRtc_token();
            this.callManager.channelName = ((VoiceCallTokenResult) ((IResult) body).getData()).getChannel_name();
            this.callManager.targetId = this.callId;
            this.callManager.senderId = this.conversationId;
            this.callManager.avatar = this.avatarUrl;
            this.callManager.nickname = this.userName;
            this.callManager.otherUserId = other_user_id;
            this.callManager.isOutgoing = true;
            this.callManager.conversationType = this.conversationType;
            // callType 1 sends "ofo_video_call" and any other value "ofo_call"; the invitation
            // goes out before the screen opens.
            this.callManager.sendCallCommand(this.callId, this.callType == 1 ? "ofo_video_call" : "ofo_call");
            // Posting to the manager's main handler runs the state change and activity start on
            // that handler's thread.
            this.callManager.mainHandler.post(new StartCallActivityRunnable(this, this.callId, this.callType, this.context));
            return;
        }
        // The body's message is preferred; without a body, the raw HTTP status message is shown.
        ToastUtils.showError(OfoApp.AppHelper.getAppContext(), body != null ? ((IResult) body).getMessage() : response.raw().message());
    }

    @Override
    public final void onFailure(Call<IResult<VoiceCallTokenResult>> call, Throwable t) {
        int errorCode;
        String message;
        // Order matters: ConnectException is a subclass of IOException, so it must be tested first
        // to get its own message.
        if (t instanceof ApiException) {
            errorCode = ((ApiException) t).getErrorCode();
            message = t.getMessage();
        } else if (t instanceof HttpException) {
            errorCode = -9999;
            message = androidx.appcompat.app.CollectionTextHelpers.finishWithNumber(new StringBuilder("Network Error["), ((HttpException) t).code(), "]");
        } else if (t instanceof ConnectException) {
            errorCode = -9999;
            message = "Connect Failed";
        } else if (t instanceof IOException) {
            errorCode = -9999;
            message = "Connect Error";
        } else {
            errorCode = -9999;
            message = new StringBuilder("Error Happen,").append(t.getMessage())
                    .toString();
        }
        // Every case except ApiException sets -9999, so only server errors reported through
        // ApiException with another code get the normal icon.
        int iconRes = errorCode == -9999 ? R.mipmap.toast_network_icon : R.mipmap.toast_normal_icon;
        ToastUtils.showToast(OfoApp.AppHelper.getAppContext(), message, true, iconRes, true);
    }
}
