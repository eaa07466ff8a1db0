/*
 * Runs after a chat channel join succeeds. It resets the join retry count, requests the member
 * list and posts the opening chat messages to the session. Managers get extra tips for locked
 * rooms and unused heat cards. It ends by reporting result 0 to the fragment's listener.
 */
package party.chat2;

import app.party.PartySession;
import network.api.DateFormatCache;
import app.util3.JsonUtils;
import app.util3.LogHelperKt;
import app.util3.MmkvStore;
import app.config3.ConfigCache;
import com.sylabex.party.entity.ChatMessage;
import com.sylabex.party.entity.EvbeRo;
import io.agora.rtm.RtmChannel;

public final class JoinSuccessRunnable implements Runnable {
    public final BaseMatchFragment.JoinCallback callback;

    public JoinSuccessRunnable(BaseMatchFragment.JoinCallback joinCallback) {
        this.callback = joinCallback;
    }

    @Override
    public final void run() {
        LogHelperKt.logValue("ChatManager", "join successful");
        BaseMatchFragment.JoinCallback callback = this.callback;
        ChatManager chatManager = callback.owner.chatManager;
        // Resetting the counter means later join failures start counting from zero again.
        chatManager.joinAttempts = 0;
        RtmChannel rtmChannel = chatManager.channel;
        if (rtmChannel != null) {
            // The member list arrives asynchronously through MembersCallback, so it can land after
            // the messages below.
            rtmChannel.getMembers(new MembersCallback(chatManager));
        }
        BaseMatchFragment baseMatchFragment = callback.owner;
        PartySession partySession = baseMatchFragment.session;
        ChatMessage chatMessage = new ChatMessage("party_chat_announcement");
        partySession.addMessage(chatMessage);
        ChatMessage chatMessage2 = new ChatMessage("party_chat_rule");
        // The rule message carries the room serialized as JSON under the "room" key.
        chatMessage2.params.put("room", JsonUtils.toJson2(baseMatchFragment.room));
        partySession.addMessage(chatMessage2);
        // The locked-room tip is shown only to managers.
        if (baseMatchFragment.session.isManager()) {
            PartySession partySession2 = baseMatchFragment.session;
            boolean isLocked = partySession2.room.is_locked;
            if (isLocked) {
                partySession2.addMessage(new ChatMessage("party_lock_room_tip"));
            }
        }
        baseMatchFragment.chatManager.getClass();
        PartySession partySession3 = baseMatchFragment.session;
        if (partySession3.isManager()) {
            EvbeRo evbeRo = baseMatchFragment.room;
            if (evbeRo.heating_info.has_unused_card) {
                ConfigCache configCache = ConfigCache.instance;
                configCache.getClass();
                // The interval is in hours, with 24 as the default.
                int interval = ConfigCache.getInt("use_party_heat_room_card_interval", 24);
                long currentTimeMillis = System.currentTimeMillis();
                // The key includes the room id, and the value is stored per virtual user, so each
                // room keeps its own timer.
                String str = "sp_key_party_show_heat_room_tip_timestamp:" + evbeRo.getId();
                long virtualUserLong = MmkvStore.getVirtualUserLong(str);
                ThreadLocal formats = DateFormatCache.formats;
                // The elapsed millis are divided into whole hours; 25.5 hours gives 25, which
                // meets a 24-hour interval. The timestamp is saved before the tip is posted, so
                // the tip appears at most once per interval.
                if ((currentTimeMillis - virtualUserLong) / 3600000 >= interval) {
                    MmkvStore.putVirtualUserLong(currentTimeMillis, str);
                    partySession3.addMessage(new ChatMessage("party_heat_room_tip"));
                }
            }
        }
        baseMatchFragment.listener.onJoinResult(0);
    }
}
