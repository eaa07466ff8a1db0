/*
 * Receives the channel member list from an RTM getMembers call and hands it to
 * ChannelMembersUpdater on the main thread. Failures are ignored.
 */
package party.chat2;

import app.core2.ThreadUtils;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelMember;

import java.util.List;

public final class MembersCallback implements ResultCallback<List<RtmChannelMember>> {
    public final ChatManager manager;

    public MembersCallback(ChatManager chatManager) {
        this.manager = chatManager;
    }

    @Override
    public final void onFailure(ErrorInfo errorInfo) {
    }

    @Override
    public final void onSuccess(List<RtmChannelMember> obj) {
        List list = obj;
        ChannelMembersUpdater channelMembersUpdater = new ChannelMembersUpdater(this, list);
        ThreadUtils.dispatcher.getClass();
        // The update runs on the main thread, so UI state is touched there rather than on the SDK
        // callback thread.
        ThreadUtils.Dispatcher.runOnMainThread(channelMembersUpdater);
    }
}
