/*
 * Result callback for sending a call message through the IM client. On success it logs a
 * "send_msg" analytics event marked as a call, neither picture nor voice, with the message id and
 * the other user's id. Errors are ignored.
 */
package com.sylabex.third.voice;

import androidx.appcompat.app.EventBuilders;

import analytics.GAEvent;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public final class SendMessageCallback extends RongIMClient.ResultCallback<Message> {
    public final Conversation.ConversationType conversationType;
    public final String targetUserId;

    public SendMessageCallback(Conversation.ConversationType conversationType, String targetUserId) {
        super();
        this.conversationType = conversationType;
        this.targetUserId = targetUserId;
    }

    /**
     * The empty body means failures produce no event and no user feedback.
     */
    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
    }

    @Override
    public final void onSuccess(Message obj) {
        Message message = obj;
        GAEvent create;
        // "virtual_im" applies only to a group conversation whose message target id is present and
        // does not start with "love"; for example, a group with target "abc" gives "virtual_im",
        // while a group with "love1" or any private chat gives "im".
        if (this.conversationType != Conversation.ConversationType.GROUP || message == null || message.getTargetId() == null || message.getTargetId().startsWith("love")) {
            create = EventBuilders.eventWith("im", "action", "send_msg");
        } else {
            create = EventBuilders.eventWith("virtual_im", "action", "send_msg");
        }

        create.putInt(message.getMessageId(), "message_id");
        create.putString("other_user_id", this.targetUserId);
        create.putBoolean("is_picture", false);
        create.putBoolean("is_voice", false);
        create.putBoolean("is_call", true);
        create.putString("campaign", "im");
        create.track2();
    }
}
