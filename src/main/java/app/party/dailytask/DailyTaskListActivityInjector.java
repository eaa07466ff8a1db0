/*
 * Acts as an OnContextAvailableListener for a Hilt_PartyDailyTaskListActivity. When the activity's
 * context becomes available, the first call sets the activity's injected flag, then casts the
 * activity's component and the activity itself to their concrete types.
 */
package app.party.dailytask;

import android.content.Context;

import com.sylabex.party.dailytask.Hilt_PartyDailyTaskListActivity;
import com.sylabex.party.dailytask.PartyDailyTaskListActivity;

public final class DailyTaskListActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_PartyDailyTaskListActivity activity;

    public DailyTaskListActivityInjector(Hilt_PartyDailyTaskListActivity hilt_PartyDailyTaskListActivity) {
        this.activity = hilt_PartyDailyTaskListActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_PartyDailyTaskListActivity hilt_PartyDailyTaskListActivity = this.activity;
        // The flag lives on the activity rather than in this listener, so a repeated callback or a
        // second listener for the same activity skips the casts.
        if (hilt_PartyDailyTaskListActivity.injected) {
            return;
        }
        // Runs once per instance; the component is only cast and checked for null.
        hilt_PartyDailyTaskListActivity.injected = true;
        DailyTaskListActivityComponent component = (DailyTaskListActivityComponent) hilt_PartyDailyTaskListActivity.generatedComponent();
        // Requires the activity to be a PartyDailyTaskListActivity; any other subclass throws
        // ClassCastException here.
        PartyDailyTaskListActivity partyDailyTaskListActivity = (PartyDailyTaskListActivity) hilt_PartyDailyTaskListActivity;
        component.getClass();
    }
}
