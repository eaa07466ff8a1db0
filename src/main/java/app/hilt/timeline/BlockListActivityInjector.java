/*
 * A listener tied to a Hilt_BlockListActivity that, the first time a context becomes available,
 * marks the activity injected and fetches its generated component as a BlockListActivityComponent.
 * The injected flag lives on the activity, so later callbacks do nothing.
 */
package app.hilt.timeline;

import android.content.Context;

import com.sylabex.ofo.business.timeline.BlockListActivity;
import com.sylabex.ofo.business.timeline.Hilt_BlockListActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class BlockListActivityInjector implements OnContextAvailableListener {

    public final Hilt_BlockListActivity activity;

    public BlockListActivityInjector(Hilt_BlockListActivity ignore) {
        this.activity = ignore;
    }

    // Resolves the activity's component once, the first time a context is available.
    @Override
    public final void onContextAvailable(Context context) {
        Hilt_BlockListActivity ignore = this.activity;
        boolean alreadyInjected = ignore.injected;
        if (!alreadyInjected) {
            ignore.injected = true;
            // The cast throws ClassCastException if the component is not a
            // BlockListActivityComponent. The getClass call throws NullPointerException if the
            // component is null.
            BlockListActivityComponent ignore2 = (BlockListActivityComponent) ignore.generatedComponent();
            BlockListActivity ignore3 = (BlockListActivity) ignore;
            ignore2.getClass();
        }
    }
}
