/*
 * Provides dependency injection for an activity on BaseActivity, without a view-binding type
 * parameter. The constructor registers PartySettingActivityInjector as a context-available
 * listener. componentManager() lazily creates the ActivityComponentManager shared by
 * generatedComponent() and onCreate. The ViewModel factory is wrapped by
 * DefaultViewModelFactories, and onCreate and onDestroy respectively fetch and clear the
 * SavedStateHandleHolder.
 */
package com.sylabex.party;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseActivity;

import app.party.PartySettingActivityInjector;

public abstract class Hilt_PartySettingActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_PartySettingActivity() {
        super();
        // The injector is attached here so it is in place when the activity's context first
        // becomes available.
        addOnContextAvailableListener(new PartySettingActivityInjector(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // With double-checked locking, the volatile read is the fast path, and the repeated check
        // inside componentLock keeps two first callers from each building a manager.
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
        // The first call to this method triggers creation of the component manager through
        // componentManager().
        return componentManager().generatedComponent();
    }

    /**
     * Final, so subclasses cannot replace it; the superclass default factory is passed to
     * dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.a.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped unless the Application implements dagger.hilt.internal.GeneratedComponentManager, leaving the holder null.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives the default creation extras, and a valid one keeps
            // what it has.
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy() runs before the holder is cleared, and the null check covers the case
        // where onCreate never set it.
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
