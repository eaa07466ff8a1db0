/*
 * Performs the settings activity's one-time injection once its context is available. The
 * activity's injected flag is checked and set. Then the generated component is cast to the
 * settings injector and the activity to SettingActivity.
 */
package app.hilt4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.more.Hilt_SettingActivity;
import com.sylabex.ofo.business.more.SettingActivity;

public final class SettingContextListener implements OnContextAvailableListener {
    public final Hilt_SettingActivity activity;

    public SettingContextListener(Hilt_SettingActivity hilt_SettingActivity) {
        this.activity = hilt_SettingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SettingActivity hilt_SettingActivity = this.activity;
        // Because the flag is set before the lookup, any later context callback leaves the
        // activity untouched.
        if (!hilt_SettingActivity.injected) {
            hilt_SettingActivity.injected = true;
            SettingActivityInjector injector = (SettingActivityInjector) hilt_SettingActivity.generatedComponent();
            SettingActivity settingActivity = (SettingActivity) hilt_SettingActivity;
            injector.getClass();
        }
    }
}
