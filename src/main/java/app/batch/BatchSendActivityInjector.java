/*
 * Runs Hilt injection for a BatchSendActivity once the activity's context becomes available, by
 * fetching the activity's generated component and checking its types.
 */
package app.batch;

import android.content.Context;

import com.sylabex.ofo.business.home.batch.BatchSendActivity;
import com.sylabex.ofo.business.home.batch.Hilt_BatchSendActivity;

public final class BatchSendActivityInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_BatchSendActivity activity;

    public BatchSendActivityInjector(Hilt_BatchSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_BatchSendActivity activity = this.activity;
        // The activity's injected flag is set before the component is fetched, so any later
        // context callback for the same activity instance does nothing.
        if (!activity.injected) {
            activity.injected = true;
            // Casts check that the component and activity have the expected types.
            BatchSendActivity_GeneratedInjector injector = (BatchSendActivity_GeneratedInjector) activity.generatedComponent();
            BatchSendActivity batchSendActivity = (BatchSendActivity) activity;
        }
    }
}
