package com.sylabex;

import android.app.Activity;

import com.blankj.utilcode.util.Utils;

/**
 * Keeps ActivityHolder on the resumed activity and OfoApp.isForeground on the app's state. It
 * serves both as activity callbacks and as an app status listener, so either registration feeds it.
 */
public final class ActivityLifecycleTracker extends Utils.ActivityLifecycleCallbacks
        implements Utils.OnAppStatusChangedListener {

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
