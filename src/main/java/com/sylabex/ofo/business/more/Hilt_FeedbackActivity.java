/*
 * Adds a one-time injection step to a feedback activity built on BasicWebActivity, registering a
 * context-available listener at construction.
 */
package com.sylabex.ofo.business.more;

import com.sylabex.ofo.business.BasicWebActivity;

import app.hilt4.FeedbackComponent;
import app.hilt4.FeedbackContextListener;

public abstract class Hilt_FeedbackActivity extends BasicWebActivity {
    public boolean injected2 = false;

    public Hilt_FeedbackActivity() {
        addOnContextAvailableListener(new FeedbackContextListener(this));
    }

    @Override
    public final void inject() {
        // The flag makes repeat calls return at once, so the body runs at most once per instance.
        if (injected2) return;
        injected2 = true;
        FeedbackComponent component = (FeedbackComponent) generatedComponent();
        // This cast throws ClassCastException unless the instance is a FeedbackActivity.
        FeedbackActivity activity = (FeedbackActivity) this;
    }
}
