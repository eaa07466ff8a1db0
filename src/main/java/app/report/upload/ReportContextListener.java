package app.report.upload;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import report.ReportActivityInjector;
import com.sylabex.ofo.business.home.report.Hilt_ReportActivity;

/**
 * Resolves the activity's component once, the first time a context is available; the component
 * is cast to the activity's injector type, which declares nothing to inject.
 */
public final class ReportContextListener implements OnContextAvailableListener {

    public final Hilt_ReportActivity activity;

    public ReportContextListener(Hilt_ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ReportActivity hilt = this.activity;
        if (!hilt.injected) {
            // The flag is set before the component is resolved, so any later context callback
            // returns at once.
            hilt.injected = true;
            ReportActivityInjector component = (ReportActivityInjector) hilt.generatedComponent();
            // This throws NullPointerException if the component is null.
            component.getClass();
        }
    }
}
