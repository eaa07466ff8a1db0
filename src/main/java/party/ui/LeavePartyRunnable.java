/*
 * Runnable that releases the current party session with code 2 and finishes the held context if it
 * is a PartyChatActivity.
 */
package party.ui;

import android.content.Context;

import com.sylabex.compat.BaseActivity;
import com.sylabex.party.PartyChatActivity;

import app.party.PartyChatManager;
import app.party.PartySession;

public final class LeavePartyRunnable implements Runnable {
    public final Context context;
    /**
     * The only constructor sets this to true, so run acts whenever a session exists.
     */
    public final boolean shouldExit;

    public LeavePartyRunnable(BaseActivity baseActivity) {
        this.shouldExit = true;
        this.context = baseActivity;
    }

    @Override
    public final void run() {
        PartySession partySession;
        // The session is read once into a local, so the object released is the same one checked
        // for null.
        if (this.shouldExit && (partySession = PartyChatManager.getInstance().session) != null) {
            PartyChatManager.getInstance().releaseSession(partySession, 2);
            Context context = this.context;
            // Any other BaseActivity is left open.
            if (context instanceof PartyChatActivity) {
                ((PartyChatActivity) context).finish();
            }
        }
    }
}
