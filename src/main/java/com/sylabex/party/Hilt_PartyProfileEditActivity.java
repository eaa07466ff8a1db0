/*
 * Supplies dependency injection to an activity on BaseCompatActivity. The constructor registers
 * PartyProfileEditActivityInjector to run once the context is available. componentManager() lazily
 * builds the ActivityComponentManager that both generatedComponent() and onCreate use. The default
 * ViewModel factory goes through DefaultViewModelFactories. The SavedStateHandleHolder obtained in
 * onCreate is cleared again in onDestroy.
 */
package com.sylabex.party;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.party.PartyProfileEditActivityInjector;

public abstract class Hilt_PartyProfileEditActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_PartyProfileEditActivity() {
        super();
        // Registration happens at construction time so the injector is attached before any
        // lifecycle callback.
        addOnContextAvailableListener(new PartyProfileEditActivityInjector(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The manager is created at most once per activity through this method. The outer check
        // avoids locking on later calls, and the inner check under componentLock handles a race on
        // the first call.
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
        // The superclass factory is passed as the delegate, and final keeps subclasses from
        // bypassing the wrapper.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the Application does not implement dagger.hilt.internal.GeneratedComponentManager the holder stays null, which onDestroy
        // tolerates.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // The holder gets the default extras only while it reports itself invalid.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        // This override is not final, so a subclass overriding onDestroy has to call super to keep
        // the holder cleared.
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
