/*
 * Runs the match host activity's one-time injection step when its context becomes available. The
 * activity's injected flag is set before any lookup, so later callbacks skip the block. The casts
 * only confirm that the generated component and the activity have the expected types.
 */
package app.match;

import android.content.Context;

import com.sylabex.ofo.business.match.Hilt_MatchHostActivity;
import com.sylabex.ofo.business.match.MatchHostActivity;

public final class MatchHostContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_MatchHostActivity activity;

    public MatchHostContextListener(Hilt_MatchHostActivity hiltActivity) {
        activity = hiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MatchHostActivity hiltActivity = activity;
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            // Nothing is injected; only the component and activity type checks remain.
            BaseMatchFragment component = (BaseMatchFragment) hiltActivity.generatedComponent();
            MatchHostActivity matchHostActivity = (MatchHostActivity) hiltActivity;
            component.getClass();
        }
    }
}
