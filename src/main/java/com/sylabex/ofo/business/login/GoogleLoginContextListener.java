package com.sylabex.ofo.business.login;

import android.content.Context;

/**
 * Runs the Google login activity's one-time injection step once its context is available. It sets
 * the activity's injected flag and fetches the generated component as a GoogleLoginComponent.
 */
public final class GoogleLoginContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_GoogleLoginActivity activity;

    public GoogleLoginContextListener(Hilt_GoogleLoginActivity hilt_googleLoginActivity) {
        this.activity = hilt_googleLoginActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_GoogleLoginActivity activity = this.activity;
        // Only the first callback per activity instance gets past this check, because the flag is
        // set right away.
        if (!activity.injected) {
            activity.injected = true;
            GoogleLoginComponent component = (GoogleLoginComponent) activity.generatedComponent();
            GoogleLoginActivity googleLoginActivity = (GoogleLoginActivity) activity;
            // Nothing to inject; only checks that the component is present.
            component.getClass();
        }
    }
}
