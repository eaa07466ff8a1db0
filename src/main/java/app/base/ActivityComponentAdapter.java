/*
 * Fragment-level component returned by ActivityScopeHolder.build(). It holds no factory of its own
 * and answers by asking the wrapped activity component, which rebuilds its key map on every call.
 */
package app.base;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ActivityComponentAdapter extends MainBaseMixin {
    public final ActivityComponent activityComponent;

    public ActivityComponentAdapter(ActivityComponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }
}
