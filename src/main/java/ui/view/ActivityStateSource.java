package ui.view;

import app.lifecycle.ActivityTracker;
import app.provider.ValueSupplier;

/**
 * The source of a startup tracker's state pipe: the screen shown before the current one, i.e. the
 * activity last paused.
 */
public final class ActivityStateSource implements ValueSupplier<String> {

    public final ActivityTracker tracker;

    public ActivityStateSource(ActivityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public String get() {
        return tracker.pausedActivity.get();
    }
}
