/*
 * Gives an activity Hilt dependency injection. The constructor registers a
 * PartyHomeSearchInjectListener for when the context becomes available, and componentManager
 * lazily creates the ActivityComponentManager that generatedComponent exposes. Hilt's activity
 * factory wraps the default view-model factory. A SavedStateHandleHolder taken from the component
 * manager in onCreate is cleared in onDestroy.
 */
package com.sylabex.party.search;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.party.search.PartyHomeSearchInjectListener;

public abstract class Hilt_PartyHomeSearchActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Volatile so that the unlocked null check in componentManager sees a fully built manager once
     * another thread has published it.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public dagger.hilt.android.internal.managers.SavedStateHandleHolder extrasHolder;

    public Hilt_PartyHomeSearchActivity() {
        addOnContextAvailableListener(new PartyHomeSearchInjectListener(this));
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check under componentLock stops two racing threads from each building a manager.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that Hilt's activity factory wraps.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are handed over only when the application implements dagger.hilt.internal.GeneratedComponentManager. Otherwise
        // extrasHolder stays null, which is why onDestroy checks it.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            extrasHolder = componentManager().getSavedStateHandleHolder();
            if (extrasHolder.isInvalid()) {
                // Hand this activity's view-model creation extras to the holder
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
