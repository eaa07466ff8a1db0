/*
 * Performs the main activity's injection step once. On the first context callback, it marks the
 * activity as injected, takes its generated component as a MainComponent and casts the activity to
 * MainActivity.
 */
package com.sylabex.ofo.business;

import android.content.Context;

public final class MainActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_MainActivity activity;

    public MainActivityContextListener(Hilt_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        // Later callbacks on the same activity return here, without touching the component.
        if (activity.injected) {
            return;
        }

        activity.injected = true;
        // A ClassCastException is raised here if the generated component does not implement
        // MainComponent.
        MainComponent component = (MainComponent) activity.generatedComponent();
        MainActivity mainActivity = (MainActivity) activity;
        // The injector has no members; only its null check is left.
        component.getClass();
    }
}
