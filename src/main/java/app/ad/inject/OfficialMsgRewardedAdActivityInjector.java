/*
 * Context-available callback for OfficialMsgRewardedAdActivity. On its first call it sets the
 * activity's injected flag, fetches the activity's generated component and casts the activity to
 * its concrete type. Later calls find the flag set and do nothing.
 */
package app.ad.inject;

import android.content.Context;

import com.valdator.app.ad.ui.Hilt_OfficialMsgRewardedAdActivity;
import com.valdator.app.ad.ui.OfficialMsgRewardedAdActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class OfficialMsgRewardedAdActivityInjector implements OnContextAvailableListener {
    public final Hilt_OfficialMsgRewardedAdActivity activity;

    public OfficialMsgRewardedAdActivityInjector(Hilt_OfficialMsgRewardedAdActivity activity) {
        this.activity = activity;
    }

    @Override public void onContextAvailable(Context context) {
        // 只注入一次
        if (!activity.injected) {
            // The flag is set before the component lookup, so a lookup that throws is not retried
            // on a later callback.
            activity.injected = true;
            OfficialMsgRewardedAdActivityComponent component =
                (OfficialMsgRewardedAdActivityComponent) activity.generatedComponent();
            OfficialMsgRewardedAdActivity target = (OfficialMsgRewardedAdActivity) activity;
        }
    }
}
