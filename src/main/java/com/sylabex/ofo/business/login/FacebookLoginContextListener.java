package com.sylabex.ofo.business.login;

import android.content.Context;

/**
 * Runs the Facebook login activity's one-time injection step when its context becomes available.
 * It sets the activity's injected flag and fetches the activity's generated component as a
 * FacebookLoginComponent.
 */
public final class FacebookLoginContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_FacebookLoginActivity activity;

    public FacebookLoginContextListener(Hilt_FacebookLoginActivity hilt_facebookLoginActivity) {
        this.activity = hilt_facebookLoginActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_FacebookLoginActivity activity = this.activity;
        // The flag turns repeat callbacks into no-ops. It is set before the component is fetched.
        if (!activity.injected) {
            activity.injected = true;
            FacebookLoginComponent component = (FacebookLoginComponent) activity.generatedComponent();
            FacebookLoginActivity facebookLoginActivity = (FacebookLoginActivity) activity;
            // Nothing to inject; only checks that the component is present.
            component.getClass();
        }
    }
}
