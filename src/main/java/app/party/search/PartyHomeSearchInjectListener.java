/*
 * Runs the activity's one-time injection step when its context becomes available, using the
 * activity's injected flag so the step happens once.
 */
package app.party.search;

import android.content.Context;

import com.sylabex.party.search.Hilt_PartyHomeSearchActivity;
import com.sylabex.party.search.PartyHomeSearchActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PartyHomeSearchInjectListener implements OnContextAvailableListener {
    public final Hilt_PartyHomeSearchActivity activity;

    public PartyHomeSearchInjectListener(Hilt_PartyHomeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag is set before the casts, so a failing cast is not retried. getClass() only
        // null-checks the component, and the cast of the activity fails unless it is a
        // PartyHomeSearchActivity.
        if (!this.activity.injected) {
            this.activity.injected = true;
            // checks the component and activity types
            PartyHomeSearchActivity_GeneratedInjector injector =
                    (PartyHomeSearchActivity_GeneratedInjector) this.activity.generatedComponent();
            PartyHomeSearchActivity searchActivity = (PartyHomeSearchActivity) this.activity;
            injector.getClass();
        }
    }
}
