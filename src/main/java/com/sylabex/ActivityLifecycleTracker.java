package com.sylabex;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Keeps ActivityHolder on the resumed activity and OfoApp.isForeground on the app's state. It
 * serves both as activity callbacks and as an app status listener; the app registers it as the latter,
 * which reports only the move to the foreground, so it also registers itself for every activity's resume.
 */
public final class ActivityLifecycleTracker extends Utils.ActivityLifecycleCallbacks
        implements Utils.OnAppStatusChangedListener {

    public ActivityLifecycleTracker() {
        ActivityUtils.addActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        ActivityHolder.onResumed(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityHolder.onDestroyed(activity);
    }

    @Override
    public void onForeground(Activity activity) {
        OfoApp.isForeground = true;
        if (activity != null) {
            ActivityHolder.onResumed(activity);
        }
    }

    /** The app left the screen: the server is told the app ended (it offers the room the user was in at the next start). */
    @Override
    public void onBackground(Activity activity) {
        OfoApp.isForeground = false;
        app.base.AppEndReporter.INSTANCE.reportAppEnd();
    }
}
