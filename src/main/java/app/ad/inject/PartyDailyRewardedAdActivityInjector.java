/*
 * Context-available callback for PartyDailyRewardedAdActivity. On its first call it sets the
 * activity's injected flag, fetches the activity's generated component and casts the activity to
 * its concrete type. Later calls find the flag already set and do nothing.
 */
package app.ad.inject;

import android.content.Context;

import com.valdator.app.ad.ui.Hilt_PartyDailyRewardedAdActivity;
import com.valdator.app.ad.ui.PartyDailyRewardedAdActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PartyDailyRewardedAdActivityInjector implements OnContextAvailableListener {
    public final Hilt_PartyDailyRewardedAdActivity activity;

    public PartyDailyRewardedAdActivityInjector(Hilt_PartyDailyRewardedAdActivity activity) {
        this.activity = activity;
    }

    @Override public void onContextAvailable(Context context) {
        // 只注入一次
        if (!activity.injected) {
            // The flag is set before the lookup, so a lookup that throws is not retried later.
            activity.injected = true;
            PartyDailyRewardedAdActivityComponent component =
                (PartyDailyRewardedAdActivityComponent) activity.generatedComponent();
            PartyDailyRewardedAdActivity target = (PartyDailyRewardedAdActivity) activity;
        }
    }
}
