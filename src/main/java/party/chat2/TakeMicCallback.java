/*
 * Handles the microphone permission result when a host or admin takes the mic. It logs a
 * party_chat analytics event either way. On success it also seats the user and posts a tip.
 */
package party.chat2;

import app.party.PartySession;
import app.util3.PermissionHelper;
import com.sylabex.ActivityHolder;
import com.sylabex.compat.BaseActivity;
import com.sylabex.party.entity.ChatMessage;
import analytics.GAEvent;

public final class TakeMicCallback implements PermissionHelper.PermissionResultCallback {
    public final PartySession room;

    public TakeMicCallback(PartySession partySession) {
        this.room = partySession;
    }

    @Override
    public final void onResult2(int resultCode) {
        // Only result code 0 counts as success; any other code is logged as a failure with the
        // reason mic_authority_close.
        if (resultCode == 0) {
            GAEvent gAEvent = new GAEvent("party_chat");
            gAEvent.setAction("host_or_admin_take_mic");
            gAEvent.putString("result", "success");
            gAEvent.track2();
            BaseActivity baseActivity = ActivityHolder.getCurrentBaseActivity();
            PartySession partySession = this.room;
            partySession.getClass();
            // Takes the mic in the current activity with index 0 and the flag set. No result
            // callback is passed, so the tip is posted without waiting for the outcome.
            partySession.takeMic(baseActivity, 0, true, (io.agora.rtm.ResultCallback<Void>) null);
            partySession.addMessage(new ChatMessage("party_take_mic_tip"));
            return;
        }
        GAEvent gAEvent2 = new GAEvent("party_chat");
        gAEvent2.setAction("host_or_admin_take_mic");
        gAEvent2.putString("result", "fail");
        gAEvent2.putString("reason", "mic_authority_close");
        gAEvent2.track2();
    }
}
