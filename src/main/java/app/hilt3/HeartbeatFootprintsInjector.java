/*
 * Runs one-time member injection for the heartbeat footprints activity once its context becomes
 * available. The listener holds the activity. The first callback sets the activity's injected
 * flag, fetches its generated component and casts both to their concrete types; later callbacks
 * find the flag set and do nothing.
 */
package app.hilt3;

import android.content.Context;

import com.sylabex.ofo.business.home.heartfoot.HeartbeatFootprintsActivity;
import com.sylabex.ofo.business.home.heartfoot.Hilt_HeartbeatFootprintsActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class HeartbeatFootprintsInjector implements OnContextAvailableListener {
    public final Hilt_HeartbeatFootprintsActivity activity;

    public HeartbeatFootprintsInjector(Hilt_HeartbeatFootprintsActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_HeartbeatFootprintsActivity hilt_HeartbeatFootprintsActivity = this.activity;
        // Setting the flag before using the component keeps repeated context callbacks from
        // running this block twice.
        if (!hilt_HeartbeatFootprintsActivity.injected) {
            hilt_HeartbeatFootprintsActivity.injected = true;
            HeartbeatFootprintsActivityComponent component = (HeartbeatFootprintsActivityComponent) hilt_HeartbeatFootprintsActivity.generatedComponent();
            HeartbeatFootprintsActivity heartbeatFootprintsActivity = (HeartbeatFootprintsActivity) hilt_HeartbeatFootprintsActivity;
            component.getClass();
        }
    }
}
