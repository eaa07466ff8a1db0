/*
 * Runs when the activity's context becomes available: it marks the activity injected and casts the
 * generated component and the activity to their expected types. The injected flag on the activity
 * limits this to one run, even if the listener fires again.
 */
package app.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity2;
import com.sylabex.ofo.business.home.tipsdialog.Hilt_GetNewFriendActivity2;

public final class GetNewFriendActivity2Injector implements OnContextAvailableListener {
    public final Hilt_GetNewFriendActivity2 activity;

    public GetNewFriendActivity2Injector(Hilt_GetNewFriendActivity2 hilt_getnewfriendactivity) {
        this.activity = hilt_getnewfriendactivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag belongs to the activity, so any second listener for the same activity also
        // finds it set and skips the casts.
        if (!this.activity.injected) {
            this.activity.injected = true;
            // Nothing to inject; the casts only check the component and activity types.
            GetNewFriendActivity2Component component = (GetNewFriendActivity2Component) this.activity.generatedComponent();
            GetNewFriendActivity2 target = (GetNewFriendActivity2) this.activity;
        }
    }
}
