package app.category.actions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.home.category.Hilt_NearYouActivity;

/**
 * Resolves the activity's component once, the first time a context is available.
 */
public final class NearYouContextListener implements OnContextAvailableListener {

    public final Hilt_NearYouActivity activity;

    public NearYouContextListener(Hilt_NearYouActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_NearYouActivity hilt = this.activity;
        if (!hilt.injected) {
            // The flag is set before the component is resolved, so any later context callback
            // returns at once. No injector type is declared for this activity, so nothing is
            // injected; the component is only built.
            hilt.injected = true;
            hilt.generatedComponent();
        }
    }
}
