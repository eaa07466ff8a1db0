/*
 * A channel member that stands for the logged-in user in the current party session. It reads the
 * room and login state at each call rather than storing them.
 */
package party.chat2;

import app.party.PartyChatManager;
import app.party.PartySession;
import com.sylabex.ofo.business.login.LoginModel;
import io.agora.rtm.RtmChannelMember;

public final class CurrentChannelMember extends RtmChannelMember {
    @Override // io.agora.rtm.RtmChannelMember
    public final String getChannelId() {
        PartySession partySession = PartyChatManager.getInstance().session;
        if (partySession != null) {
            return partySession.room.getId();
        }
        // With no active session, the channel id is an empty string.
        return "";
    }

    @Override // io.agora.rtm.RtmChannelMember
    public final String getUserId() {
        String tag = LoginModel.TAG;
        return LoginModel.userInfo.getVirtual_uid();
    }
}
