/*
 * Sets up dependency injection for an activity on BaseCompatActivity. The constructor registers
 * PartyChatActivityInjector for when the context becomes available, and componentManager() lazily
 * creates the ActivityComponentManager used by generatedComponent() and onCreate. ViewModels are
 * created through a factory wrapped by DefaultViewModelFactories. onCreate obtains a
 * SavedStateHandleHolder from the manager and onDestroy clears it.
 */
package com.sylabex.party;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.party.PartyChatActivityInjector;

public abstract class Hilt_PartyChatActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_PartyChatActivity() {
        super();
        // The listener is registered in the constructor so it is ready before the context is
        // attached.
        addOnContextAvailableListener(new PartyChatActivityInjector(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // Under double-checked locking, the volatile field makes the fast path safe, and
        // componentLock serialises the one-time creation.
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
        // The superclass factory becomes the delegate of the wrapped factory, and final prevents
        // overrides from skipping that wrapping.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set only when the Application implements dagger.hilt.internal.GeneratedComponentManager, so it may stay null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Creation extras are set only while the holder is invalid, leaving a valid holder
            // untouched.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        // onDestroy is not final in this class, so an override must still call super.onDestroy(),
        // or the holder is never cleared.
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
