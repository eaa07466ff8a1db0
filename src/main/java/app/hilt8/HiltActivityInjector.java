/*
 * Runs a one-time setup step for a PartyEditCoverPhotoActivity once its context becomes available.
 * As a context-available listener, it checks the activity's injected flag, sets it, and asks the
 * activity for its generated component. The flag lives on the activity, so repeated callbacks do
 * nothing after the first.
 */
package app.hilt8;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import com.sylabex.party.coverphoto.Hilt_PartyEditCoverPhotoActivity;
import com.sylabex.party.coverphoto.PartyEditCoverPhotoActivity;

public final class HiltActivityInjector implements OnContextAvailableListener {
    public final Hilt_PartyEditCoverPhotoActivity activity;

    public HiltActivityInjector(Hilt_PartyEditCoverPhotoActivity hilt_PartyEditCoverPhotoActivity) {
        this.activity = hilt_PartyEditCoverPhotoActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_PartyEditCoverPhotoActivity hilt_PartyEditCoverPhotoActivity = this.activity;
        // The flag is set before the component is requested, so a callback that comes back here
        // returns without repeating the step.
        if (!hilt_PartyEditCoverPhotoActivity.injected) {
            hilt_PartyEditCoverPhotoActivity.injected = true;
            ((ActivityComponent) hilt_PartyEditCoverPhotoActivity.generatedComponent()).getClass();
            PartyEditCoverPhotoActivity partyEditCoverPhotoActivity = (PartyEditCoverPhotoActivity) hilt_PartyEditCoverPhotoActivity;
        }
    }
}
