/*
 * Performs the one-time injection for the change activity when its context becomes available. The
 * injected flag on the activity is tested and set. Then the generated component is cast to the
 * change injector and the activity to ChangeActivity.
 */
package app.hilt4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.more.ChangeActivity;
import com.sylabex.ofo.business.more.Hilt_ChangeActivity;

public final class ChangeContextListener implements OnContextAvailableListener {
    public final Hilt_ChangeActivity activity;

    public ChangeContextListener(Hilt_ChangeActivity hilt_ChangeActivity) {
        this.activity = hilt_ChangeActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ChangeActivity hilt_ChangeActivity = this.activity;
        // Repeated callbacks see the flag already set and skip the component lookup and casts.
        if (!hilt_ChangeActivity.injected) {
            hilt_ChangeActivity.injected = true;
            ChangeActivityInjector injector = (ChangeActivityInjector) hilt_ChangeActivity.generatedComponent();
            ChangeActivity changeActivity = (ChangeActivity) hilt_ChangeActivity;
            injector.getClass();
        }
    }
}
