package app.lifecycle;

import android.app.Activity;
import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Which screen the user sees, by simple class name, for telemetry: the activity last resumed and
 * the one last paused, kept by the activity lifecycle callbacks, and the current and previous
 * fragment screens, kept by the fragment lifecycle callbacks.
 */
public final class ActivityTracker {

    public final Application application;
    public final AtomicReference<String> resumedActivity = new AtomicReference<>();
    public final AtomicReference<String> pausedActivity = new AtomicReference<>();
    public final AtomicReference<String> currentScreen = new AtomicReference<>();
    public final AtomicReference<String> previousScreen = new AtomicReference<>();

    public ActivityTracker(Application application) {
        this.application = application;
    }

    /**
     * Records an activity that is pausing: it becomes the paused activity, and it stops being the
     * resumed one unless another activity has resumed meanwhile.
     */
    public void setCurrentActivity(Activity activity) {
        String name = activity.getClass().getSimpleName();
        pausedActivity.set(name);
        resumedActivity.compareAndSet(name, null);
    }
}
