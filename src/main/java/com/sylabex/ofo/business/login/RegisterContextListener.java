package com.sylabex.ofo.business.login;

import android.content.Context;

/**
 * Runs the register activity's one-time injection step when its context becomes available. It
 * flips the injected flag and fetches the component as a RegisterComponent.
 */
public final class RegisterContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_RegisterActivity activity;

    public RegisterContextListener(Hilt_RegisterActivity hilt_registerActivity) {
        this.activity = hilt_registerActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_RegisterActivity activity = this.activity;
        // Setting the flag first makes any later callback on the same activity skip this block.
        if (!activity.injected) {
            activity.injected = true;
            RegisterComponent component = (RegisterComponent) activity.generatedComponent();
            RegisterActivity registerActivity = (RegisterActivity) activity;
            // Nothing to inject; only checks that the component is present.
            component.getClass();
        }
    }
}
