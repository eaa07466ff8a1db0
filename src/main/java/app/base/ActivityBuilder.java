/*
 * Activity-level builder that ApplicationComponent.activityComponentBuilder() hands out.
 * activity(Activity) records the activity and returns the same builder for chaining. build()
 * creates a new ActivityComponent from only the two holders received at construction, so each
 * build() call yields a separate component.
 */
package app.base;

import android.app.Activity;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityBuilder implements ActivityComponentBuilder {
    public final ApplicationComponent applicationImpl;
    public final ServiceHolder singletonImpl;
    /**
     * Not set by the constructor; activity(Activity) sets it.
     */
    public Activity activity;

    public ActivityBuilder(ServiceHolder singletonImpl, ApplicationComponent applicationImpl) {
        this.singletonImpl = singletonImpl;
        this.applicationImpl = applicationImpl;
    }

    @Override
    public final ActivityBuilder activity(Activity activity) {
        this.activity = activity;
        return this;
    }

    @Override
    public final ActivityComponent build() {
        return new ActivityComponent(singletonImpl, applicationImpl);
    }

}
