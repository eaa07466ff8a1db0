/*
 * Gives an activity on BaseCompatActivity its dependency injection. The constructor hooks
 * PartyAdminPermissionActivityInjector to the moment the context becomes available. All other
 * members go through one lazily created ActivityComponentManager: generatedComponent() asks it for
 * the component, and onCreate asks it for the SavedStateHandleHolder, which onDestroy clears. The
 * default ViewModel factory is wrapped by DefaultViewModelFactories.
 */
package com.sylabex.party;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.sylabex.compat.BaseCompatActivity;

import app.party.PartyAdminPermissionActivityInjector;

public abstract class Hilt_PartyAdminPermissionActivity<VB extends androidx.viewbinding.ViewBinding> extends BaseCompatActivity<VB> implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_PartyAdminPermissionActivity() {
        super();
        // Adding the listener here, before any lifecycle callback, ensures injection is not missed
        // when the context arrives.
        addOnContextAvailableListener(new PartyAdminPermissionActivityInjector(this));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists. The second, under componentLock,
        // keeps a racing thread from replacing a manager another thread just made.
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
        // The superclass factory is handed over as the delegate, and final stops subclasses from
        // returning a factory that skips the wrapping.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only runs when the Application implements dagger.hilt.internal.GeneratedComponentManager; otherwise the holder stays null, hence
        // the null check in onDestroy.
        if (getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            // Extras are supplied only while the holder reports itself invalid, so a holder
            // already valid is left unchanged.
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
