// Stand-in for RongCloud IMLib's RongCoreClient (not served): the core client's face over the same store as
// RongIMClient (io.rong.imlib.standin.ImEngine), with IRongCoreCallback callbacks.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.standin.ImEngine;

public class RongCoreClient {
    private static final RongCoreClient INSTANCE = new RongCoreClient();

    public static RongCoreClient getInstance() {
        return INSTANCE;
    }

    /**
     * The list reaches the callback before this method returns, whereas RongCloud's core client
     * queries in the background and calls back later.
     */
    public void getUnreadConversationList(IRongCoreCallback.ResultCallback<List<Conversation>> callback,
                                          Conversation.ConversationType... types) {
        List<Conversation> unread = new ArrayList<>();
        for (Conversation c : ImEngine.get().getConversations(types)) if (c.getUnreadMessageCount() > 0) unread.add(c);
        if (callback != null) callback.onSuccess(unread);
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId,
                                   int count, IRongCoreCallback.IGetMessageCallback callback) {
        List<Message> list = ImEngine.get().getHistory(type, targetId, null, oldestMessageId, count);
        if (callback != null) callback.onComplete(list, IRongCoreEnum.CoreErrorCode.SUCCESS);
    }
}
