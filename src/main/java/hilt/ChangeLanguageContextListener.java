/*
 * Runs the change-language activity's one-time injection step when its context becomes available.
 * Setting the activity's injected flag first makes repeated callbacks skip the block. The two
 * casts only check that the generated component is a ChangeLanguageComponent and that the activity
 * is a ChangeLanguageActivity.
 */
package hilt;

import android.content.Context;

import com.sylabex.ofo.business.change.ChangeLanguageActivity;
import com.sylabex.ofo.business.change.Hilt_ChangeLanguageActivity;

public final class ChangeLanguageContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_ChangeLanguageActivity activity;

    public ChangeLanguageContextListener(Hilt_ChangeLanguageActivity hiltActivity) {
        activity = hiltActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ChangeLanguageActivity hiltActivity = activity;
        if (!hiltActivity.injected) {
            hiltActivity.injected = true;
            // Nothing is injected; only the component and activity type checks remain.
            ChangeLanguageComponent component = (ChangeLanguageComponent) hiltActivity.generatedComponent();
            ChangeLanguageActivity changeLanguageActivity = (ChangeLanguageActivity) hiltActivity;
            component.getClass();
        }
    }
}
