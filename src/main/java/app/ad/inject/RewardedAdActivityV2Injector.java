/*
 * Context-available callback for RewardedAdActivityV2. The first call sets the activity's injected
 * flag, fetches its generated component and casts the activity to its concrete type. Later calls
 * see the flag and skip all of this.
 */
package app.ad.inject;

import android.content.Context;

import com.valdator.app.ad.ui.Hilt_RewardedAdActivityV2;
import com.valdator.app.ad.ui.RewardedAdActivityV2;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class RewardedAdActivityV2Injector implements OnContextAvailableListener {
    public final Hilt_RewardedAdActivityV2 activity;

    public RewardedAdActivityV2Injector(Hilt_RewardedAdActivityV2 activity) {
        this.activity = activity;
    }

    @Override public void onContextAvailable(Context context) {
        // 只注入一次
        if (!activity.injected) {
            // The flag is set first, so a failing lookup is not retried.
            activity.injected = true;
            RewardedAdActivityV2Component component =
                (RewardedAdActivityV2Component) activity.generatedComponent();
            RewardedAdActivityV2 target = (RewardedAdActivityV2) activity;
        }
    }
}
