/*
 * Runs the one-time component check for a Hilt_ProfileActivity when its context becomes available:
 * casts the generated component to ComponentEntryPointY and the activity to ProfileActivity,
 * guarded by the activity's own injected flag.
 */
package app.profile;

import android.content.Context;

import com.sylabex.ofo.business.profile.Hilt_ProfileActivity;
import com.sylabex.ofo.business.profile.ProfileActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ProfileActivityContextListener implements OnContextAvailableListener {
    public final Hilt_ProfileActivity activity;

    public ProfileActivityContextListener(Hilt_ProfileActivity hilt_ProfileActivity) {
        this.activity = hilt_ProfileActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            // Set before the casts, so a cast failure is not retried on a later callback.
            this.activity.injected = true;
            // Checks the component and activity types; nothing is injected.
            ComponentEntryPointY entryPoint = (ComponentEntryPointY) this.activity.generatedComponent();
            ProfileActivity profileActivity = (ProfileActivity) this.activity;
            entryPoint.getClass();
        }
    }
}
