package app.inject;

import android.content.DialogInterface;
import android.view.KeyEvent;

import analytics.GAEvent;

import com.sylabex.ofo.business.home.tipsdialog.NewFriendDialog;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Reading the field makes sure NewFriendDialog is initialized.
        int stable = NewFriendDialog.$stable;
        // Only an uncancelled back-key release is consumed and logged.
        // Returning true keeps the dialog open.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP || keyEvent.isCanceled()) {
            return false;
        }
        GAEvent gAEvent = new GAEvent("click");
        gAEvent.setPageName("topic");
        gAEvent.setCampaign("im");
        gAEvent.setPageElement("back");
        gAEvent.track2();
        return true;
    }
}
