package phoneinjection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.login.phone.Hilt_VerifyCodeActivity;

/**
 * Resolves the activity's component once, the first time a context is available.
 */
public final class VerifyCodeContextListener implements OnContextAvailableListener {

    public final Hilt_VerifyCodeActivity activity;

    public VerifyCodeContextListener(Hilt_VerifyCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_VerifyCodeActivity hilt = this.activity;
        if (!hilt.injected) {
            // The flag is set before the component is resolved, so any later context callback
            // returns at once. No injector type is declared for this activity, so nothing is
            // injected; the component is only built.
            hilt.injected = true;
            hilt.generatedComponent();
        }
    }
}
