/*
 * Adds dependency injection to an activity on BaseCompatActivity. The constructor attaches
 * PartyBlockListActivityInjector to run when the context becomes available. componentManager()
 * builds a single ActivityComponentManager on first use, and generatedComponent() and onCreate
 * both read from it. getDefaultViewModelProviderFactory routes ViewModel creation through
 * DefaultViewModelFactories. The SavedStateHandleHolder fetched in onCreate is cleared in
 * onDestroy.
 */
package com.sylabex.party;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.party.PartyBlockListActivityInjector;

public abstract class Hilt_PartyBlockListActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_PartyBlockListActivity() {
        super();
        // The listener is registered at construction so it exists before the context is attached
        // and any callback fires.
        addOnContextAvailableListener(new PartyBlockListActivityInjector(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The volatile read avoids locking after the first call. The re-check under componentLock
        // ensures concurrent first calls end with one shared manager.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set only when the Application implements
        // dagger.hilt.internal.GeneratedComponentManager. Otherwise it stays null, which is why
        // onDestroy tests it before clearing.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // A holder that is already valid keeps its state, and only an invalid one receives the
            // default creation extras.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
