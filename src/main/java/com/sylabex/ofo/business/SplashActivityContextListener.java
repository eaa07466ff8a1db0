/*
 * Performs the splash activity's injection step once. On the first context callback, it sets
 * injected, casts the generated component to SplashComponent and casts the activity to
 * SplashActivity.
 */
package com.sylabex.ofo.business;

import android.content.Context;

public final class SplashActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_SplashActivity activity;

    public SplashActivityContextListener(Hilt_SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // The flag makes repeat context callbacks return at once, so the component is requested
        // only once per activity.
        if (activity.injected) {
            return;
        }

        activity.injected = true;
        // A ClassCastException is raised if the component does not implement SplashComponent.
        SplashComponent component = (SplashComponent) activity.generatedComponent();
        SplashActivity splashActivity = (SplashActivity) activity;
        // The injector has no members; only its null check is left.
        component.getClass();
    }
}
