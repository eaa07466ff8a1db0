package app.category.actions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.home.category.Hilt_VerifiedActivity;

/**
 * Resolves the activity's component once, the first time a context is available.
 */
public final class VerifiedContextListener implements OnContextAvailableListener {

    public final Hilt_VerifiedActivity activity;

    public VerifiedContextListener(Hilt_VerifiedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_VerifiedActivity hilt = this.activity;
        if (!hilt.injected) {
            // The flag is set before the component is resolved, so any later context callback
            // returns at once. No injector type is declared for this activity, so nothing is
            // injected; the component is only built.
            hilt.injected = true;
            hilt.generatedComponent();
        }
    }
}
