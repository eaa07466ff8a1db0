/*
 * Once the activity's context is available, sets the activity's injected flag and casts its
 * generated component to ActivityComponent and the activity to GetNewFriendActivity. The flag
 * limits this to one run, even if the listener fires again.
 */
package app.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.home.tipsdialog.GetNewFriendActivity;
import com.sylabex.ofo.business.home.tipsdialog.Hilt_GetNewFriendActivity;

public final class GetNewFriendActivityInjector implements OnContextAvailableListener {
    public final Hilt_GetNewFriendActivity activity;

    public GetNewFriendActivityInjector(Hilt_GetNewFriendActivity hilt_getnewfriendactivity) {
        this.activity = hilt_getnewfriendactivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag belongs to the activity, so any second listener for the same activity also
        // finds it set and skips the casts.
        if (!this.activity.injected) {
            this.activity.injected = true;
            // Nothing to inject; the casts only check the component and activity types.
            ActivityComponent component = (ActivityComponent) this.activity.generatedComponent();
            GetNewFriendActivity target = (GetNewFriendActivity) this.activity;
        }
    }
}
