package app.category.actions;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.sylabex.ofo.business.home.category.Hilt_SameGoalActivity;

/**
 * Resolves the activity's component once, the first time a context is available.
 */
public final class SameGoalContextListener implements OnContextAvailableListener {

    public final Hilt_SameGoalActivity activity;

    public SameGoalContextListener(Hilt_SameGoalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_SameGoalActivity hilt = this.activity;
        if (!hilt.injected) {
            // The flag is set before the component is resolved, so any later context callback
            // returns at once. No injector type is declared for this activity, so nothing is
            // injected; the component is only built.
            hilt.injected = true;
            hilt.generatedComponent();
        }
    }
}
