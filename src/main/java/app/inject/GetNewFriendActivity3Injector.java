/*
 * Runs when the activity's context becomes available: it marks the activity injected and casts the
 * generated component and the activity to their expected types. The activity's injected flag
 * limits this to one run, even if the listener fires again.
 */
package app.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity3;
import com.sylabex.ofo.business.home.tipsdialog.Hilt_GetNewFriendActivity3;

public final class GetNewFriendActivity3Injector implements OnContextAvailableListener {
    public final Hilt_GetNewFriendActivity3 activity;

    public GetNewFriendActivity3Injector(Hilt_GetNewFriendActivity3 hilt_getnewfriendactivity) {
        this.activity = hilt_getnewfriendactivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag belongs to the activity, so any second listener for the same activity also
        // finds it set and skips the casts.
        if (!this.activity.injected) {
            this.activity.injected = true;
            // Nothing to inject; the casts only check the component and activity types.
            GetNewFriendActivity3Component component = (GetNewFriendActivity3Component) this.activity.generatedComponent();
            GetNewFriendActivity3 target = (GetNewFriendActivity3) this.activity;
        }
    }
}
