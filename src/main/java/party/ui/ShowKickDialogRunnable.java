/*
 * Runnable that builds a PartyBeKickedDialog with the given from value and exitParty set to true,
 * then shows it on the current base activity through showDialogSafely.
 */
package party.ui;

import android.os.Bundle;

import app.ui.LiteEyeUtils;
import com.sylabex.ActivityHolder;

public final class ShowKickDialogRunnable implements Runnable {
    public final String from;
    public final boolean exitParty;

    public ShowKickDialogRunnable(String str) {
        this.from = str;
        // Always true, so the dialog's close button also tries to release the session and finish
        // PartyChatActivity.
        this.exitParty = true;
    }

    @Override
    public final void run() {
        PartyBeKickedDialog partyBeKickedDialog = new PartyBeKickedDialog();
        Bundle bundle = new Bundle();
        bundle.putString("from", this.from);
        bundle.putBoolean("exitParty", this.exitParty);
        partyBeKickedDialog.setArguments(bundle);
        // The activity is looked up when run executes, not when the runnable is posted, so it
        // reflects the screen showing after the delay.
        LiteEyeUtils.showDialogSafely(ActivityHolder.getCurrentBaseActivity(), partyBeKickedDialog);
    }
}
