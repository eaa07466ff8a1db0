/*
 * Context-available callback for PartyACRewardedAdActivity. The first call sets the activity's
 * injected flag, fetches its generated component and casts the activity to its concrete type. Any
 * later call sees the flag and returns without work.
 */
package app.ad.inject;

import android.content.Context;

import com.valdator.app.ad.ui.Hilt_PartyACRewardedAdActivity;
import com.valdator.app.ad.ui.PartyACRewardedAdActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PartyACRewardedAdActivityInjector implements OnContextAvailableListener {
    public final Hilt_PartyACRewardedAdActivity activity;

    public PartyACRewardedAdActivityInjector(Hilt_PartyACRewardedAdActivity activity) {
        this.activity = activity;
    }

    @Override public void onContextAvailable(Context context) {
        // 只注入一次
        if (!activity.injected) {
            // The flag is set before the lookup, so a lookup that throws is never retried by a
            // later callback.
            activity.injected = true;
            PartyACRewardedAdActivityComponent component =
                (PartyACRewardedAdActivityComponent) activity.generatedComponent();
            PartyACRewardedAdActivity target = (PartyACRewardedAdActivity) activity;
        }
    }
}
