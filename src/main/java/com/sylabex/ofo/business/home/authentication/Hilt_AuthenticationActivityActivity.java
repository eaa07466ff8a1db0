/*
 * Base activity that sets up Hilt injection for the authentication screen on top of
 * BaseCompatActivity. The constructor registers an AuthenticationActivityInjector to run once a
 * context is available. componentManager() builds a single ActivityComponentManager on first use,
 * and generatedComponent() and the view-model factory both go through it. onCreate keeps the
 * manager's saved-state holder only when the application is itself a component manager, and
 * onDestroy clears that holder if one was kept.
 */
package com.sylabex.ofo.business.home.authentication;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.certify.AuthenticationActivityInjector;

public abstract class Hilt_AuthenticationActivityActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasHolder;
    /**
     * Volatile so the unlocked null check in componentManager() sees a fully built manager that
     * another thread published.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_AuthenticationActivityActivity() {
        addOnContextAvailableListener(new AuthenticationActivityInjector(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Double-checked locking: the second null check inside the lock stops two threads that
        // both passed the first check from building two managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the superclass factory, so injected view models and plain
        // ones are both served by this one factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.extrasHolder = holder;
            // Hand the default creation extras to the holder when it needs them
            if (holder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null here when onCreate skipped the branch because the application is not
        // a component manager, so the null check is required.
        dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder = this.extrasHolder;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
