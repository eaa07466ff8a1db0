package app.base;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ApplicationComponent extends ApplicationComponentBase {
    public final ApplicationComponent applicationComponent = this;
    public final ServiceHolder singletonImpl;
    public final Provider<ActivityRetainedLifecycle> viewModelProvider;

    public ApplicationComponent(ServiceHolder singletonImpl) {
        this.singletonImpl = singletonImpl;
        // Built once here, so every call to getActivityRetainedLifecycle() goes through this one provider.
        this.viewModelProvider = DoubleCheck.provider(new DefaultProvider<>());
    }

    @Override
    public final ActivityBuilder activityComponentBuilder() {
        return new ActivityBuilder(singletonImpl, applicationComponent);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return viewModelProvider.get();
    }

    /**
     * Each get() builds a new RetainedLifecycleImpl, and the cast to T is unchecked.
     */
    public static final class DefaultProvider<T> implements Provider<T> {
        @Override
        public final T get() {
            return (T) new RetainedLifecycleImpl();
        }
    }
}
