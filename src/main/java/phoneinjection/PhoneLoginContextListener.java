package phoneinjection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.login.phone.Hilt_PhoneLoginActivity;

/**
 * Resolves the activity's component once, the first time a context is available.
 */
public final class PhoneLoginContextListener implements OnContextAvailableListener {

    public final Hilt_PhoneLoginActivity activity;

    public PhoneLoginContextListener(Hilt_PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_PhoneLoginActivity hilt = this.activity;
        if (!hilt.injected) {
            // The flag is set before the component is resolved, so any later context callback
            // returns at once. No injector type is declared for this activity, so nothing is
            // injected; the component is only built.
            hilt.injected = true;
            hilt.generatedComponent();
        }
    }
}
