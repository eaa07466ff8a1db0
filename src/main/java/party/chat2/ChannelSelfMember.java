/*
 * A channel member that stands for the logged-in user. The channel id comes from the given
 * ChatManager, and the user id is the virtual uid in LoginModel.
 */
package party.chat2;

import com.sylabex.ofo.business.login.LoginModel;
import io.agora.rtm.RtmChannelMember;

public final class ChannelSelfMember extends RtmChannelMember {
    public final ChatManager manager;

    public ChannelSelfMember(ChatManager chatManager) {
        this.manager = chatManager;
    }

    @Override // io.agora.rtm.RtmChannelMember
    public final String getChannelId() {
        // Requires manager.channel to be set when called.
        return this.manager.channel.getId();
    }

    @Override // io.agora.rtm.RtmChannelMember
    public final String getUserId() {
        String tag = LoginModel.TAG;
        return LoginModel.userInfo.getVirtual_uid();
    }
}
