/*
 * A channel member that stands for a given UserInfo. The channel id comes from the ChatManager and
 * the user id from that user's virtual uid.
 */
package party.chat2;

import com.sylabex.ofo.business.login.entity.UserInfo;
import io.agora.rtm.RtmChannelMember;

public final class ChannelUserMember extends RtmChannelMember {
    public final ChatManager manager;
    public final UserInfo user;

    public ChannelUserMember(ChatManager chatManager, UserInfo userInfo) {
        this.manager = chatManager;
        this.user = userInfo;
    }

    @Override // io.agora.rtm.RtmChannelMember
    public final String getChannelId() {
        // Requires manager.channel to be set when called.
        return this.manager.channel.getId();
    }

    @Override // io.agora.rtm.RtmChannelMember
    public final String getUserId() {
        return this.user.getVirtual_uid();
    }
}
