/*
 * Runs the one-time injection step for the about-us activity once its context becomes available.
 * The activity's injected flag is checked and set first. Then the generated component is cast to
 * the about-us injector and the activity is cast to its concrete class.
 */
package app.hilt4;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.more.AboutUsActivity;
import com.sylabex.ofo.business.more.Hilt_AboutUsActivity;

public final class AboutUsContextListener implements OnContextAvailableListener {
    public final Hilt_AboutUsActivity activity;

    public AboutUsContextListener(Hilt_AboutUsActivity hilt_AboutUsActivity) {
        this.activity = hilt_AboutUsActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_AboutUsActivity hilt_AboutUsActivity = this.activity;
        // The flag is set before the component is fetched, so repeated context callbacks from this
        // listener do nothing.
        if (!hilt_AboutUsActivity.injected) {
            hilt_AboutUsActivity.injected = true;
            AboutUsActivityInjector injector = (AboutUsActivityInjector) hilt_AboutUsActivity.generatedComponent();
            AboutUsActivity aboutUsActivity = (AboutUsActivity) hilt_AboutUsActivity;
            injector.getClass();
        }
    }
}
