/*
 * Generic base for a BaseCompatActivity<VB> view-binding activity that joins it to Dagger Hilt. An
 * injector listener is registered at construction. componentManager() creates the one
 * ActivityComponentManager on first call; that manager provides generatedComponent() and the
 * SavedStateHandleHolder. onCreate saves the holder and onDestroy clears it, and
 * getDefaultViewModelProviderFactory wraps the superclass factory with Hilt's activity factory.
 */
package com.sylabex.ofo.business.user;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.ui.actions.MyMinorAgeLimitActivityInjector;

public abstract class Hilt_MyMinorAgeLimitActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasHolder;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_MyMinorAgeLimitActivity() {
        // Registered while constructing, so the listener is attached ahead of the context becoming
        // available.
        addOnContextAvailableListener(new MyMinorAgeLimitActivityInjector(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // A lock-free first read, a second read under componentManagerLock, and a volatile field
        // together ensure exactly one manager is created and safely shared.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Reached only when the application is a component manager; otherwise extrasHolder stays
        // null and clear() is skipped later.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder = componentManager().getSavedStateHandleHolder();
            this.extrasHolder = componentHolder;
            // Because the holder is invalid, the activity's default ViewModel creation extras are
            // set on it.
            if (componentHolder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dagger.hilt.android.internal.managers.SavedStateHandleHolder componentHolder = this.extrasHolder;
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }
}
