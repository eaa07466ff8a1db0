/*
 * Runs the one-time injection step when the home activity's context becomes available. The first
 * call sets the activity's injected flag, fetches its generated Hilt component and casts the
 * activity to its concrete type. Later calls return at once.
 */
package app.hilt.base;

import android.content.Context;

import com.sylabex.party.findmyone.FindMyOneHomeActivity;
import com.sylabex.party.findmyone.Hilt_FindMyOneHomeActivity;

public final class HiltActivityContextCallback implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_FindMyOneHomeActivity activity;

    public HiltActivityContextCallback(Hilt_FindMyOneHomeActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        Hilt_FindMyOneHomeActivity hilt_FindMyOneHomeActivity = this.activity;
        // The flag makes repeated context-available callbacks no-ops, because injection must run
        // only once per activity instance.
        if (hilt_FindMyOneHomeActivity.injected) {
            return;
        }
        hilt_FindMyOneHomeActivity.injected = true;
        HiltFindMyOneComponent component = (HiltFindMyOneComponent) hilt_FindMyOneHomeActivity.generatedComponent();
        // This throws a ClassCastException unless the activity really is a FindMyOneHomeActivity.
        FindMyOneHomeActivity findMyOneHomeActivity = (FindMyOneHomeActivity) hilt_FindMyOneHomeActivity;
        // The component is only null-checked, and nothing is injected into the activity at this
        // point.
        component.getClass();
    }
}
