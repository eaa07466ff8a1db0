/*
 * Fragment builder returned by ActivityComponent.fragmentComponentBuilder(). fragment() keeps
 * nothing and returns the same builder. Each build() wraps the one activity component in a new
 * ActivityComponentAdapter. The two holder arguments are not stored.
 */
package app.base;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

public final class ActivityScopeHolder implements FragmentComponentBuilder {
    public final ActivityComponent activityComponent;

    public ActivityScopeHolder(ServiceHolder singletonImpl, ApplicationComponent applicationComponent, ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final ActivityScopeHolder fragment(Fragment fragment) {
        return this;
    }

    @Override
    public final ActivityComponentAdapter build() {
        return new ActivityComponentAdapter(activityComponent);
    }
}
