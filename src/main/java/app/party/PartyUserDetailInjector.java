/*
 * Context-available listener that runs the one-time injection step for a
 * Hilt_PartyUserDetailActivity: it checks the activity's injected flag, then fetches the generated
 * component and casts it and the activity to their expected types.
 */
package app.party;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.party.Hilt_PartyUserDetailActivity;
import com.sylabex.party.PartyUserDetailActivity;

/** Runs the Hilt injection of PartyUserDetailActivity once its context is available. */
public final class PartyUserDetailInjector implements OnContextAvailableListener {
    public final Hilt_PartyUserDetailActivity activity;

    public PartyUserDetailInjector(Hilt_PartyUserDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (activity.injected) return;
        // Set before the lookup so any later context callback returns early.
        activity.injected = true;
        ComponentInterface component = (ComponentInterface) activity.generatedComponent();
        PartyUserDetailActivity detailActivity = (PartyUserDetailActivity) activity;
        component.getClass();
    }
}
