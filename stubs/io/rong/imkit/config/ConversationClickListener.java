// Stand-in for RongCloud IMKit's ConversationClickListener (not served): the app's handler of taps in the
// conversation screen; returning true means the app handled it.
package io.rong.imkit.config;

import android.content.Context;
import android.view.View;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public interface ConversationClickListener {
    boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo user,
                                String targetId);

    boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo user,
                                    String targetId);

    boolean onMessageClick(Context context, View view, Message message);

    boolean onMessageLongClick(Context context, View view, Message message);

    boolean onMessageLinkClick(Context context, String link, Message message);

    default boolean onReadReceiptStateClick(Context context, Message message) {
        return false;
    }

    default boolean onQuickReplyClick(Context context) {
        return false;
    }
}
