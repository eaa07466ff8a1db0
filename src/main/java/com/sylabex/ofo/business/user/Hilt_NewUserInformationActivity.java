/*
 * Adds Hilt injection support to an activity that uses view binding. The constructor passes this
 * activity to an injector that runs once a context becomes available. The generatedComponent
 * method builds one activity component manager on first use and returns its component. View models
 * come from Hilt's activity factory.
 */
package com.sylabex.ofo.business.user;

import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

public abstract class Hilt_NewUserInformationActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB>
        implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_NewUserInformationActivity() {
        addOnContextAvailableListener(new inject.ContextAvailableInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked lazy creation of the component manager
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // This second check, made under the lock, stops two threads that both saw null
                // from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate that Hilt's factory wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
