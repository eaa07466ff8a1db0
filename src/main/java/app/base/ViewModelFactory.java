/*
 * Hilt view-model component builder used by ActivityComponent.getHiltInternalFactoryFactory().
 * Both setters discard their arguments and return this builder, so neither the SavedStateHandle
 * nor the lifecycle reaches the view models. Each build() creates a new AppBindingModule with
 * fresh providers.
 */
package app.base;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ViewModelFactory implements ViewModelComponentBuilder {
    public final ServiceHolder singletonImpl;
    public final ApplicationComponent applicationComponent;

    public ViewModelFactory(ServiceHolder singletonImpl, ApplicationComponent applicationComponent) {
        this.singletonImpl = singletonImpl;
        this.applicationComponent = applicationComponent;
    }

    @Override
    public final ViewModelFactory savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public final ViewModelFactory viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        return this;
    }

    @Override
    public final AppBindingModule build() {
        return new AppBindingModule(singletonImpl, applicationComponent);
    }
}
