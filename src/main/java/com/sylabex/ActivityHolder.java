package com.sylabex;

import android.app.Activity;

import com.sylabex.compat.BaseActivity;

import java.lang.ref.WeakReference;

/**
 * The activity the user sees now, kept up to date by ActivityLifecycleTracker. The references
 * are dropped when that activity is destroyed.
 */
public final class ActivityHolder {
    /** The last activity that was resumed. */
    public static Activity currentActivity;
    /** The last resumed activity that is a BaseActivity. */
    public static BaseActivity currentBaseActivity;
    /** Set by MainActivity when it is created. */
    public static WeakReference<Activity> mainActivityRef;

    private ActivityHolder() {
    }

    public static void onResumed(Activity activity) {
        currentActivity = activity;
        if (activity instanceof BaseActivity) {
            currentBaseActivity = (BaseActivity) activity;
        }
    }

    public static void onDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
        if (currentBaseActivity == activity) {
            currentBaseActivity = null;
        }
    }

    public static Activity currentActivity() {
        return currentActivity;
    }

    /** The activity the user sees, over which PaymentManager shows a purchase's success dialogs. */
    public static Activity get() {
        return currentActivity;
    }

    public static BaseActivity getCurrentBaseActivity() {
        return currentBaseActivity;
    }

    public static BaseActivity currentBaseActivity() {
        return currentBaseActivity;
    }

    public static BaseActivity getTopActivity() {
        return currentBaseActivity;
    }

    public static BaseActivity topActivity() {
        return currentBaseActivity;
    }

    public static BaseActivity top() {
        return currentBaseActivity;
    }

    public static BaseActivity current() {
        return currentBaseActivity;
    }

    public static BaseActivity getCurrent() {
        return currentBaseActivity;
    }
}
