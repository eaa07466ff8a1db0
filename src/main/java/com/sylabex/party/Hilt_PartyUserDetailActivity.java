/*
 * Wires dependency injection into an activity on BaseCompatActivity. The constructor registers
 * PartyUserDetailInjector for when the context becomes available. componentManager() lazily builds
 * the ActivityComponentManager that generatedComponent() and onCreate rely on, and ViewModel
 * creation goes through a factory wrapped by DefaultViewModelFactories. The SavedStateHandleHolder
 * obtained in onCreate is cleared in onDestroy.
 */
package com.sylabex.party;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.party.PartyUserDetailInjector;

public abstract class Hilt_PartyUserDetailActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_PartyUserDetailActivity() {
        super();
        // The listener is added in the constructor so it is registered before the context is
        // attached.
        addOnContextAvailableListener(new PartyUserDetailInjector(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The outer null check skips the lock after creation. The inner one, under componentLock,
        // stops a second thread from building another manager during the first call.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Returns the generated component used to inject dependencies into this activity.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped as the delegate, and final keeps subclasses from
        // bypassing it.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only when the Application implements dagger.hilt.internal.GeneratedComponentManager; otherwise the holder remains null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Default creation extras go in only while the holder is invalid, so a valid holder is
            // kept as is.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers an activity whose onCreate never set the holder.
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
