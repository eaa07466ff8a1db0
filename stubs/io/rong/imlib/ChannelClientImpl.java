// Stand-in for RongCloud IMLib's ChannelClientImpl (not served): the ChannelClient over the local store;
// a(...) is the history query that the app's merged callback code runs.
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.HistoryMessageOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.standin.ImEngine;

public class ChannelClientImpl extends ChannelClient {
    static final ChannelClientImpl INSTANCE = new ChannelClientImpl();

    @Override
    public void getUnreadCount(Conversation.ConversationType type, String targetId, String channelId,
                               IRongCoreCallback.ResultCallback<Integer> callback) {
        if (callback != null) callback.onSuccess(ImEngine.get().getUnreadCount(type, targetId));
    }

    /** Reads option.count messages before (DESCEND) or after (ASCEND) option's time and hands them on. */
    public static void a(ChannelClientImpl client, Conversation.ConversationType type, String targetId,
                         String channelId, HistoryMessageOption option, IRongCoreCallback.IGetMessageCallbackEx callback) {
        boolean ascend = option.getOrder() == HistoryMessageOption.PullOrder.ASCEND;
        long time = option.getDataTime() <= 0 && !ascend ? Long.MAX_VALUE : option.getDataTime();
        List<Message> list = ascend
                ? ImEngine.get().getHistory(type, targetId, time, 0, option.getCount() + 1)
                : ImEngine.get().getHistory(type, targetId, time, option.getCount() + 1, 0);
        boolean more = list.size() > option.getCount();
        if (more) list = list.subList(0, option.getCount());
        long sync = list.isEmpty() ? option.getDataTime() : list.get(list.size() - 1).getSentTime();
        if (callback != null) callback.onComplete(list, sync, more, IRongCoreEnum.CoreErrorCode.SUCCESS);
    }
}
